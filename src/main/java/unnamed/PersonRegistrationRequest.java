package unnamed;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.pelderio.personrepo.sharedmodels.request.Purpose;

import java.util.List;

/**
 *
 * POJO that sends body for POST 'register()'
 *
 */

public final class PersonRegistrationRequest
        implements Observable {

    @dtu(value = "civility")
    public String civility;

    @dtu(value = "firstName")
    public String firstName;

    @dtu(value = "lastName")
    public String lastName;

    @dtu(value = "subApiKey")
    public String subApiKey;

    @dtu(value = "locale")
    public String locale;

    @dtu(value = "loginType")
    public String loginType;

    @dtu(value = "login")
    public String login;

    @dtu(value = "password")
    public String password;

    @dtu(value = "termsConditionAcceptance")
    public boolean termsConditionAcceptance;

    @dtu(value = "purposes")
    public List<Purpose> purposes;

    /**
     * Registered property change callbacks, recreated when missing.
     */
    private transient PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    /**
     * All three callback methods synchronize on this object, so lazy creation of the registry
     * cannot race. The registry is transient and may be null when the object is built without
     * running field initializers, so each method checks it first.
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
        // A missing registry means no callbacks were ever added. There is nothing to remove, so no
        // registry is created.
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }
}
