/*
 * Validates a TextInputEditText against a Validator and a Konfig, then shows or clears an error
 * message. createWatcher returns a TextWatcher that calls validate after each edit. validate picks
 * the error text and sets it on the field's grandparent when that is a TextInputLayout, otherwise
 * on the field itself. The grandparent is checked because TextInputLayout holds its EditText
 * inside an inner FrameLayout.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradeza.configurator.central.model.configuration.Konfig;

public final class InputValidation {
    public static void validate(final Konfig konfig, TextInputEditText text, final Validator validator, final Editable editable) {
        final Context context = text.getContext();
        // Stays null when the input passes, so the setError calls below clear any earlier error.
        String errorMessage = null;
        // An empty required field shows the error; every other value, empty or not, goes through
        // isValid.
        if ((validator.isRequired() && TextUtils.isEmpty(editable)) || !validator.isValid(konfig, editable.toString())) {
            errorMessage = validator.getErrorMessage(context);
        }
        // Show the error on the enclosing TextInputLayout when there is one
        if (text.getParent().getParent() instanceof TextInputLayout) {
            ((TextInputLayout) text.getParent().getParent()).setError(errorMessage);
        } else {
            text.setError(errorMessage);
        }
    }


    /**
     * The caller must attach the returned watcher to text. Validation runs only in
     * afterTextChanged, when the Editable holds the final text.
     */
    public static <T extends TextInputEditText> TextWatcher createWatcher(final Konfig konfig, final T text, final Validator validator) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no op
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validate(konfig, text, validator, editable);
            }
        };
    }

    /**
     * For a required, empty field isValid is skipped by short-circuiting. getErrorMessage is
     * called only when the input fails.
     */
    public interface Validator {
        boolean isRequired();
        boolean isValid(final Konfig konfig, final String value);
        String getErrorMessage(final Context context);

    }
}
