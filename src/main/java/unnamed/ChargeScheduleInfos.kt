/*
 * Pairs an optional charge-mode resource with an optional charge-schedule resource, and exposes
 * each one's attributes, or null when that resource is absent.
 */
package unnamed

import renault.glue.kamareon.models.Kamereon2Resource
import renault.glue.kamareon.models.battery.ChargeMode
import renault.glue.kamareon.models.battery.ChargeSchedule

data class ChargeScheduleInfos(
  val chargeModeResource: Kamereon2Resource<ChargeMode>?,
  val chargeScheduleResource: Kamereon2Resource<ChargeSchedule>?
) {
  val chargeMode: ChargeMode?
    get() = chargeModeResource?.attributes

  val chargeSchedule: ChargeSchedule?
    get() = chargeScheduleResource?.attributes
}
