/*
 * Converts kilometre values into the unit system stored in app preferences. The enums name the
 * systems, the mileage units and the conversion kinds.
 */
package com.accenture.bradeza.utils;

import unnamed.AppPreferences;
import unnamed.UnitsBase;

public final class UnitsUtils extends UnitsBase {

	public enum MileageConversion {
		KM,
		MI,
		MITOKM,
		USMI,
		USMITOKM
	}

	public enum UnitSystem {

		METRIC("Metric"), IMPERIAL("Imperial"), US("us");
		public final String code;

		UnitSystem(String code) {
			this.code = code;
		}

		/**
		 * Matches the code exactly and case-sensitively; a null or unknown code returns null.
		 */
		public static UnitSystem fromCode(String code) {
			for (UnitSystem unitSystem : UnitSystem.values()) {
				if (unitSystem.code.equals(code)) {
					return unitSystem;
				}
			}
			return null;
		}
	}

	public enum UnitMileage {
		KM("km"),
		M("m"),
		MI("mi"),
		USMI("usmi");

		public final String code;

		UnitMileage(String code) {
			this.code = code;
		}
	}

	/**
	 * KM, and any kind without a branch, returns the input unchanged. MI divides by 1.609344, so
	 * 160.9344 km gives 100, and MITOKM multiplies by it.
	 */
	private static double convertMileage(MileageConversion conversion, double mileage) {
		if(MileageConversion.KM.equals(conversion)){ return mileage; }
		else if(MileageConversion.MITOKM.equals(conversion)){ return mileage * 1.609344; }
		else if(MileageConversion.MI.equals(conversion)){ return  mileage / 1.609344; }
		else { return mileage; }
	}

	/**
	 * A null input returns 0. Only METRIC keeps kilometres, while IMPERIAL, US and a missing or
	 * unknown setting all divide by 1.609344.
	 */
	public static double toUserUnit(final Double mileageKm) {
		if (mileageKm == null) {
			//NO DATA CASE
			return 0;
		} else {
			String systemUnit = AppPreferences.getInstance().getString("com.accenture.renault.USER_SETTING_SYSTEM_UNIT");
			UnitSystem unitSystem = UnitSystem.fromCode(systemUnit);
			if (UnitSystem.METRIC.equals(unitSystem)) {
				return convertMileage(MileageConversion.KM, mileageKm);
			} else {
				return convertMileage(MileageConversion.MI, mileageKm);
			}
		}
	}

}
