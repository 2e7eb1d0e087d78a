/*
 * Formats numbers for display by unit kind. HOURS turns a count of minutes into hours and minutes,
 * while MILEAGE and CONSUMPTION print one decimal followed by the unit text taken from the Konfig
 * default units. Each format uses the locale from LocaleUtils for the build variant, and a
 * negative value becomes a placeholder instead.
 */
package com.accenture.bradeza.utils

import com.bradeza.configurator.central.model.configuration.Konfig
import unnamed.BuildVariantStore
import java.util.Locale

enum class UnitEnum {

    HOURS {
        override fun formatValue(value: Double, konfig: Konfig, buildUtils: BuildVariantStore): String {
            if (value < 0) {
                return "- H"
            } else {
                // The value is treated as minutes, and the fraction is truncated: 135.9 becomes
                // 135, which prints as "2H15".
                val hours: Long = value.toLong() / 60
                val minutes = value.toLong() % 60
                return String.format(
                    LocaleUtils.getLocale(buildUtils),
                    "%dH%02d", hours, minutes
                )
            }
        }

        override fun getUnit(konfig: Konfig): String {
            return "H"
        }
    },
    MILEAGE {
        override fun formatValue(value: Double, konfig: Konfig, buildUtils: BuildVariantStore): String {
            if (value < 0) {
                // A negative value prints as "< 0.1" followed directly by the unit, and the
                // decimal separator follows the locale.
                return String.format(LocaleUtils.getLocale(buildUtils), "< %.1f%s", MINIMUM_VALUE, getUnit(konfig))
            } else {
                // %.1f keeps one decimal, so 12.34 prints as "12.3" followed by the unit.
                return String.format(LocaleUtils.getLocale(buildUtils), "%.1f%s", value, getUnit(konfig))
            }
        }

        override fun getUnit(konfig: Konfig): String {
            // The unit text comes from configuration, so it changes with the Konfig passed in.
            return konfig.settings.defaultUnits.mileage.value
        }
    },
    CONSUMPTION {
        override fun formatValue(value: Double, konfig: Konfig, buildUtils: BuildVariantStore): String {
            if (value < 0) {
                // This uses the same placeholder rule as MILEAGE, but with the consumption unit.
                return String.format(LocaleUtils.getLocale(buildUtils), "< %.1f%s", MINIMUM_VALUE, getUnit(konfig))
            } else {
                return String.format(LocaleUtils.getLocale(buildUtils), "%.1f%s", value, getUnit(konfig))
            }
        }

        override fun getUnit(konfig: Konfig): String {
            return konfig.settings.defaultUnits.consumption.value
        }
    };

    abstract fun formatValue(value: Double, konfig: Konfig, buildUtils: BuildVariantStore): String

    abstract fun getUnit(konfig: Konfig): String


    companion object {
        /**
         * This is a Float, and %.1f prints it as 0.1.
         */
        const val MINIMUM_VALUE = 0.1f
    }
}
