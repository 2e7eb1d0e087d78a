/*
 * Carries the JSON body of a registration request, with each public field mapped by Gson's
 * SerializedName to a key of the same name. It implements data binding's Observable so UI
 * listeners can register for property-change notices. The callback registry is transient, so Gson
 * leaves it out of the JSON, and it is rebuilt on demand when null. All three callback methods
 * synchronize on the instance, so registering, removing and notifying never interleave.
 */
package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.pelderio.personrepo.sharedmodels.request.Purpose;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 *
 * POJO that sends body for POST 'register()'
 *
 */

public final class PersonRegistrationRequest
        implements Observable {

    @SerializedName(value = "civility")
    public String civility;

    @SerializedName(value = "firstName")
    public String firstName;

    @SerializedName(value = "lastName")
    public String lastName;

    @SerializedName(value = "subApiKey")
    public String subApiKey;

    @SerializedName(value = "locale")
    public String locale;

    @SerializedName(value = "loginType")
    public String loginType;

    @SerializedName(value = "login")
    public String login;

    @SerializedName(value = "password")
    public String password;

    /**
     * Being primitive, this is always written to the JSON, as false when never set, whereas null
     * String fields are left out by Gson's default settings.
     */
    @SerializedName(value = "termsConditionAcceptance")
    public boolean termsConditionAcceptance;

    @SerializedName(value = "purposes")
    public List<Purpose> purposes;

    /**
     * Registered property change callbacks, recreated when missing.
     */
    private transient PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    /**
     * The field id is passed unchanged to every registered callback, which runs synchronously on
     * the calling thread while the lock is held.
     */
    public final synchronized void notifyPropertyChanged(int fieldId) {
        if (callbacks == null) {
            callbacks = new PropertyChangeRegistry();
        }
        callbacks.notifyChange(this, fieldId);
    }

    @Override
    public final synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new PropertyChangeRegistry();
        }
        callbacks.add(callback);
    }

    @Override
    public final synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // With no registry there is nothing to remove, so none is created here.
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }
}
