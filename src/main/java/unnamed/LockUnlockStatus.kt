/*
 * Immutable lock state for one VIN, with action and optional update time.
 */
package unnamed

import com.accenture.myrenault.fragments.carstatus.ivi.model.RemoteAction

data class LockUnlockStatus(val vin: String, val locked: Boolean, val action: RemoteAction, val lastUpdateTime: String?) {

}
