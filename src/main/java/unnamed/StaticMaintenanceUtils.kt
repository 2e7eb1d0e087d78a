package unnamed

import com.pelderio.carrepo.models.StaticMaintenance

object StaticMaintenanceUtils {

    /**
     * True when the plan has none of its texts: the backend's empty answer.
     */
    @JvmStatic
    fun isEmpty(maintenance: StaticMaintenance): Boolean = with(maintenance) {
        listOf(disclaimer, maintenancesHeading, serviceCopy, noteString, operationsHeading, fluidsHeading, fluidsDisclaimer)
                .all { it.isNullOrEmpty() }
    }
}
