/*
 * Spinner adapter whose entries are replaced by the display labels of the deletion reasons.
 */
package unnamed

import android.content.Context
import android.widget.ArrayAdapter
import com.accenture.bradeza.R

class CancelReasonAdapter (context: Context, reasons: List<String>, val selectReasonLabel: String)
    : ArrayAdapter<String>(context, R.layout.spinner_cancel_reasons, reasons)
{
    init {
        setDropDownViewResource(R.layout.spinner_cancel_reasons_list)
    }

    fun setReasons(reasons: List<DeletionReason>?) {
        val reasonLbls = getReasonLbls(reasons)
        // The prompt label goes at position 0 only when there are reasons, so a null or empty list
        // leaves the spinner empty rather than showing the prompt alone.
        if (reasonLbls.isNotEmpty()) {
            reasonLbls.add(0, selectReasonLabel)
        }
        clear()
        addAll(reasonLbls)
        notifyDataSetChanged()
    }


    private fun getReasonLbls(reasons: List<DeletionReason>?) : MutableList<String> {
        return reasons?.map { it.displayValue }?.toMutableList() ?: ArrayList()
    }
}
