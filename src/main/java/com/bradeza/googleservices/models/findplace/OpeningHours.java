/*
 * Whether a nearby place is open now; the boxed Boolean stays null when the answer gives no value.
 */
package com.bradeza.googleservices.models.findplace;

import com.squareup.moshi.Json;

public class OpeningHours {
    @Json(name = "open_now")
    private Boolean openNow;

    public OpeningHours(Boolean openNow) {
        this.openNow = openNow;
    }

    public Boolean getOpenNow() {
        return openNow;
    }
}
