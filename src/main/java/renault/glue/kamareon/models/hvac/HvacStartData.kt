package renault.glue.kamareon.models.hvac

import renault.glue.kamareon.models.Kamereon2Data
import renault.glue.kamareon.models.Kamereon2Resource

/**
 * Body of an air-conditioning start: now, or at startDateTime (a car gateway UTC date).
 */
data class HvacStartData(
        val action: String?,
        val startDateTime: String? = null
) {
    companion object {
        @JvmStatic
        fun createInstantStart(): Kamereon2Resource<HvacStartData> =
                Kamereon2Resource(Kamereon2Data("HvacStart", null, HvacStartData("start")))

        @JvmStatic
        fun createProgramStart(startDateTime: String): Kamereon2Resource<HvacStartData> =
                Kamereon2Resource(Kamereon2Data("HvacStart", null, HvacStartData("start", startDateTime)))
    }
}
