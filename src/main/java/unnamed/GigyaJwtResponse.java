package unnamed;

import com.accenture.bradeza.models.gigya.JGigya;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An answer of the sign-in service's accounts API: its error code and status, and for
 * accounts.getJWT the signed token.
 */
public class GigyaJwtResponse extends JGigya {

    private static final long serialVersionUID = 304477777790852654L;

    /**
     * id_token: the JWT that the commerce API takes as x-gigya-id_token.
     */
    @Expose
    @SerializedName(value = "id_token")
    public String idToken;
}
