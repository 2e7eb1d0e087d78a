package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Watches a field that must not be left empty: after each edit, [layout] shows [emptyMessage]
 * while the field is empty and no error once it holds text.
 */
class RequiredFieldTextWatcher(private val editText: EditText,
                               private val layout: TextInputLayout,
                               private val emptyMessage: String?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        layout.error = if (editText.text.isNullOrEmpty()) emptyMessage else null
    }
}
