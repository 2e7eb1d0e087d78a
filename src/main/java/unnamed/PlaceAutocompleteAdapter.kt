/*
 * Supplies rows for an address autocomplete list from a fixed list of place-detail responses,
 * showing each result's formatted address. When the list is empty and a no-result message is
 * given, the adapter reports one row that shows that message instead. The overrides read data, not
 * the list kept inside ArrayAdapter.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.accenture.bradeza.R
import com.bradeza.googleservices.models.placedetails.PlaceDetailsResponse

class PlaceAutocompleteAdapter(
    context: Context,
    val data: List<PlaceDetailsResponse?>,
    val noResultMsg: String?
) :
    ArrayAdapter<PlaceDetailsResponse?>(context, android.R.layout.select_dialog_item) {

    override fun getCount(): Int {
        // With empty data and a message the count is 1. With empty data and a null message it is
        // 0.
        return if (data.isEmpty() && noResultMsg != null) 1 else data.size
    }

    override fun getItem(position: Int): PlaceDetailsResponse? {
        // A position past the end, such as the message row at position 0 on empty data, yields
        // null instead of throwing.
        return if (data.size > position) data[position] else null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_autocomplete_adress, parent, false)
        }
        // In-range rows set the address view, and any other position sets the error view to
        // noResultMsg.
        if (data.size > position) {
            val textView = convertView!!.findViewById<TextView>(R.id.adress_textview)
            val placeDetailsResponse: PlaceDetailsResponse? = data[position]
            textView.text = placeDetailsResponse?.getResult()?.getFormattedAddress()
        } else {
            val errorView = convertView!!.findViewById<TextView>(R.id.error_textview)
            errorView.text = noResultMsg
        }
        return convertView
    }
}
