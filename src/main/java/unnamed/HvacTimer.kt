package unnamed

import com.pelderio.carrepo.models.cars.hvac.TimerStatus

/**
 * The air-conditioning countdown of one car.
 */
data class HvacTimer(val vin: String, val timerStatus: TimerStatus)
