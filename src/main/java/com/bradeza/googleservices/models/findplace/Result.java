/*
 * Moshi fills the JSON fields through the no-argument constructor, and the app adds distance
 * afterwards. To pass a Result between Android components, writeToParcel flattens geometry to its
 * Location and openingHours to its open-now flag. The Parcel constructor then reads the same seven
 * values back in the same order and rebuilds both wrappers. Adding a field means changing both
 * methods at the same position.
 */
package com.bradeza.googleservices.models.findplace;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * A place found near a position (a gas station). distance is in metres from the user, set by the
 * app once the distance matrix is known; 0 when unknown.
 */
public class Result implements Parcelable {
    @Json(name = "place_id")
    private String placeId;
    private String name;
    private String vicinity;
    @Json(name = "formatted_address")
    private String formattedAddress;
    private Geometry geometry;
    @Json(name = "opening_hours")
    private OpeningHours openingHours;
    /**
     * Moshi skips transient fields, so JSON never fills this; only setDistance and the Parcel
     * carry it.
     */
    private transient double distance;

    public Result() {
    }

    protected Result(Parcel in) {
        placeId = in.readString();
        name = in.readString();
        vicinity = in.readString();
        formattedAddress = in.readString();
        // Only the Location is parcelled, so a Geometry is rebuilt around it; a null written for a
        // missing geometry comes back as a null geometry.
        Location location = in.readParcelable(Location.class.getClassLoader());
        geometry = location == null ? null : new Geometry(location);
        // Null comes back both when openingHours was missing and when its openNow was null; in
        // either case openingHours ends up null.
        Object openNow = in.readValue(Boolean.class.getClassLoader());
        openingHours = openNow == null ? null : new OpeningHours((Boolean) openNow);
        distance = in.readDouble();
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public OpeningHours getOpeningHours() {
        return openingHours;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor one for one.
        dest.writeString(placeId);
        dest.writeString(name);
        dest.writeString(vicinity);
        dest.writeString(formattedAddress);
        // Writes null when there is no geometry; writeParcelable stores that null and
        // readParcelable returns it.
        dest.writeParcelable(geometry == null ? null : geometry.getLocation(), flags);
        // writeValue records the type, so null and a Boolean can both be written and told apart on
        // reading.
        dest.writeValue(openingHours == null ? null : openingHours.getOpenNow());
        dest.writeDouble(distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel source) {
            return new Result(source);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
