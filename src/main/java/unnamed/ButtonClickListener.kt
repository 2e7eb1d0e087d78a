/*
 * Callback for reporting a button press as a ButtonActionType.
 */
package unnamed

import com.accenture.bradeza.features.accesspairing.generic.ButtonActionType

interface ButtonClickListener {
    fun onClick(actionType: ButtonActionType)
}
