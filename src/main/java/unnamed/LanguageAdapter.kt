/*
 * Shows language variants in a spinner, using one layout and one view builder for both the closed
 * spinner and its dropdown rows.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.accenture.bradeza.R
import com.bradeza.configurator.central.helpers.BuildLangVariant

class LanguageAdapter(
    context: Context,
    items: List<BuildLangVariant>
) : ArrayAdapter<BuildLangVariant>(
    context,
    R.layout.spinner_parameter_lang_item,
    items
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        generateView(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        generateView(position, convertView, parent)

    /**
     * Reuses convertView when one is given, otherwise inflates without attaching it to the parent.
     * The text is the capitalized languageDisplay, for example "english" becomes "English", and it
     * is null when the item or its display value is null.
     */
    private fun generateView(position: Int, convertView: View?, parent: ViewGroup): View =
        (convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.spinner_parameter_lang_item, parent, false)).apply {
            findViewById<TextView>(R.id.tv_language).text =
                getItem(position)?.let { buildLang ->
                    buildLang.languageDisplay?.capitalize()
                }
        }

}
