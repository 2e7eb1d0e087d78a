package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks before leaving the charge planner with schedule changes not yet saved: save them, or quit
 * without them. The hosting activity hears the answer as its Callback.
 */
class ListItem : DialogFragment() {

    interface Callback {
        fun onDialogSave()
        fun onDialogQuit()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ListItem()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val wording = ConfigManager.getInstance(requireContext()).wording ?: emptyMap()
        return AlertDialog.Builder(requireContext())
                .setTitle(WordingUtils.getOrKey(wording, "charge_schedule_unsaved_title"))
                .setMessage(WordingUtils.getOrKey(wording, "charge_schedule_unsaved_message"))
                .setPositiveButton(WordingUtils.getOrKey(wording, "generic_save")) { _, _ -> (activity as? Callback)?.onDialogSave() }
                .setNegativeButton(WordingUtils.getOrKey(wording, "generic_quit")) { _, _ -> (activity as? Callback)?.onDialogQuit() }
                .create()
    }
}
