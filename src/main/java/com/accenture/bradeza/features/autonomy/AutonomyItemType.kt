/*
 * Builds the label and value shown for each autonomy metric. Each constant looks up its own
 * wording key for the title and formats one AutonomyData field with its unit.
 */
package com.accenture.bradeza.features.autonomy

import android.content.Context
import unnamed.AutonomyData
import unnamed.AutonomyItem
import unnamed.WordingUtils

enum class AutonomyItemType {

    AverageSpeed {
        override fun with(context: Context, trad: Map<String, String>, data: AutonomyData?): AutonomyItem {
            val title =  WordingUtils.getOrKey(trad, "autonomy_page_average_speed")
                // A null data or field falls back to "--", so missing speed shows "-- Km/h" while
                // "90" shows "90 Km/h". The other constants format the same way.
                val value = (data?.averageSpeed ?: "--") + " Km/h"
                return AutonomyItem(title, value)
        }
    },
    Distance {
        override fun with(context: Context, trad: Map<String, String>, data: AutonomyData?): AutonomyItem {
            val title =  WordingUtils.getOrKey(trad, "autonomy_page_distance")
                val value = (data?.mileage ?: "--") + " Km"
                return AutonomyItem(title, value)
        }
    },
    AverageFuelConsumption {
        override fun with(context: Context, trad: Map<String, String>, data: AutonomyData?): AutonomyItem {
            val title =  WordingUtils.getOrKey(trad, "autonomy_page_average_consumption")
                val value = (data?.averageFuelConsumption ?: "--") + " L/100 Km"
                return AutonomyItem(title, value)
        }
    },
    FuelConsumption {
        override fun with(context: Context, trad: Map<String, String>, data: AutonomyData?): AutonomyItem {
            val title =  WordingUtils.getOrKey(trad, "autonomy_page_consumption")
                val value = (data?.fuelConsumption ?: "--") + " L"
                return AutonomyItem(title, value)
        }
    };

    /**
     * Each call returns a new AutonomyItem; nothing is cached between calls.
     */
    abstract fun with(context: Context, trad: Map<String, String>, data: AutonomyData?): AutonomyItem
}
