package com.pelderio.carrepo.models

import com.pelderio.shared.repository.DataApiSource
import unnamed.Cacheable2

/**
 * The car's static maintenance plan as the content backend sends it: the texts of its sections.
 * vin and lastUpdateTimeInMilli are set when it is stored.
 */
open class StaticMaintenance(
        val disclaimer: String? = null,
        val maintenancesHeading: String? = null,
        val serviceCopy: String? = null,
        val noteString: String? = null,
        val operationsHeading: String? = null,
        val fluidsHeading: String? = null,
        val fluidsDisclaimer: String? = null
) : Cacheable2 {
    var vin: String = ""

    override var lastUpdateTimeInMilli: Long = 0

    override val apiSource: DataApiSource
        get() = DataApiSource.StaticMaintenance
}
