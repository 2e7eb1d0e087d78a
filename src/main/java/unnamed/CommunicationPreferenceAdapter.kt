/*
 * Binds communication preferences to rows that each have a type icon, a label and a consent
 * switch. The fragment sets data, which redraws the list, and sets isElectric, which styles each
 * row's switch when it is bound. Flipping a switch writes YES or NO straight into that row's
 * preference object and calls onValueChangeListener. As a result, data always carries the user's
 * edits.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.accenture.bradeza.R
import com.pelderio.personrepo.models.CommunicationPreference

import kotlinx.android.synthetic.main.cell_communication_preferences.view.*

class CommunicationPreferenceAdapter(private val inflater: LayoutInflater,
                                     private val wording : Map<String,String>
) : RecyclerView.Adapter<CommunicationPreferenceAdapter.PreferenceViewHolder>() {
    var onValueChangeListener: OnValueChangeListener? = null
    // The setter redraws every row; items inside the list are still changed in place by the
    // switches.
    var data: List<CommunicationPreference> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Read only in onBindViewHolder, so a change shows on rows as they are bound again.
    var isElectric: Boolean = false

    interface OnValueChangeListener {
        fun onValueChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
        val view = inflater.inflate(R.layout.cell_communication_preferences, parent, false)
        return PreferenceViewHolder(view)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        holder.bindData(data[position], isElectric)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class PreferenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var data : CommunicationPreference


        fun bindData(data: CommunicationPreference, isElectric :Boolean) {
            this.data = data
            when (data.type) {
                "POSTAL_ADD" -> itemView.icon.setImageResource(R.drawable.ic_communication_mail)
                "EMAIL" -> itemView.icon.setImageResource(R.drawable.ic_communication_email)
                "PHONE" -> itemView.icon.setImageResource(R.drawable.ic_communication_phone)
                "SMS" -> itemView.icon.setImageResource(R.drawable.ic_communication_sms)
            }

            // Falls back to the raw type when the display value is null or empty.
            itemView.label.setText(
                    if (StringHelper.isNullOrEmpty(data.displayValue)) {data.type} else { data.displayValue })

            // Clearing the old listener first keeps the isChecked write below from firing a
            // recycled row's listener and changing another item.
            itemView.switch_button.setOnCheckedChangeListener(null)
            itemView.switch_button.isChecked = data.value == CommunicationPreference.Consent.YES
            itemView.switch_button.setElectric(isElectric)
            // Writes into the preference object this row was bound to and notifies the fragment.
            itemView.switch_button.setOnCheckedChangeListener { _, isChecked: Boolean ->

                    data.value =
                            if (isChecked) CommunicationPreference.Consent.YES else CommunicationPreference.Consent.NO

                    onValueChangeListener?.onValueChanged()

            }
        }
    }
}
