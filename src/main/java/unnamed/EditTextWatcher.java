/*
 * Adapts Android's TextWatcher to a one-method TextChangeListener: on each change the whole
 * current text is handed over as a String, while the before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditTextWatcher implements TextWatcher {
    private final EditText editText;
    private final TextChangeListener listener;

    public EditTextWatcher(final EditText editText, final TextChangeListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(
            final CharSequence text, final int start, final int count, final int after) {
        // No-op.
    }

    @Override
    public final void onTextChanged(
            final CharSequence text, final int start, final int before, final int count) {
        // onTextChanged runs once the characters are replaced, so text already holds the new
        // content.
        listener.onTextChange(text.toString());
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // No-op.
    }

    public interface TextChangeListener {
        void onTextChange(final String value);
    }

}
