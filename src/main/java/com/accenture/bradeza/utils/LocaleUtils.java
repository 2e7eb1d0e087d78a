/*
 * Formats numbers, dates and mileages in the locale held by BuildVariantStore, and reads the
 * device locale separately through getCurrentLocale. The mileage helpers convert kilometres to the
 * user's unit with UnitsUtils, format the number and append the unit label. The date formatters
 * return null for null input, and formatStringToDate parses the FULL style that formatFullDate
 * writes.
 */
package com.accenture.bradeza.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.BuildVariantStore;

public class LocaleUtils {

	public static Locale getLocale(BuildVariantStore buildUtils) {
		return buildUtils.getLocale();
	}

	public static Locale getCurrentLocale(Context context) {
		Resources resources = context.getResources();
		if (resources == null) {
			return Locale.getDefault();
		}

		// API 24 and up expose a locale list, and its first entry is the primary locale.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//API >= 24
			return resources.getConfiguration().getLocales().get(0);
		} else {
			return resources.getConfiguration().locale;
		}
	}

	private static String formatNumber(double number, int decimalCount, BuildVariantStore buildUtils) {
		// A zero or negative count rounds half up with Math.round and prints an integer with
		// locale grouping, so 1234.5 gives "1,235" in English. A positive count prints exactly
		// that many decimals.
		if (decimalCount <= 0) {
			return NumberFormat.getIntegerInstance(getLocale(buildUtils)).format(Math.round(number));
		} else {
			NumberFormat formatterDecimal = NumberFormat.getInstance(getLocale(buildUtils));
			formatterDecimal.setMaximumFractionDigits(decimalCount);
			formatterDecimal.setMinimumFractionDigits(decimalCount);
			return formatterDecimal.format(number);
		}
	}

	public static String formatDate(Date date, BuildVariantStore buildUtils) {
		if (date == null) {
			return null;
		}
		return DateFormat.getDateInstance(DateFormat.LONG, getLocale(buildUtils)).format(date);
	}

	public static String formatDateMonth(Date date, BuildVariantStore buildUtils) {
		if (date == null) {
			return null;
		}
		// LLLL is the stand-alone month name, printed in full with a four-digit year.
		return new SimpleDateFormat("LLLL yyyy", getLocale(buildUtils)).format(date);
	}

	public static String formatFullDate(Date date, BuildVariantStore buildUtils) {
		if (date == null) {
			return null;
		}
		return DateFormat.getDateInstance(DateFormat.FULL, getLocale(buildUtils)).format(date);
	}

	public static Date formatStringToDate(String date, BuildVariantStore buildUtils) {
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		// Returns null for empty input and for text that does not parse in the FULL style of the
		// same locale.
		DateFormat formatter = DateFormat.getDateInstance(DateFormat.FULL, getLocale(buildUtils));
		Date dateD = null;
		try {
			dateD = formatter.parse(date);
		} catch (ParseException ignored) {
		}
		return dateD;
	}

	private static final double unIntervalle = 0.05; // SI le chiffre apres la virgule est entre [0 et 0.05] on affiche pas le chiffre apres la virgule


	/**
	 * Fonction sur le kilométrage qui renvoie le kilométrage formaté avec les bonnes unités
	 * le double et le label directement concaténés.
	 */
	public static String getRoundedMileageWithLimit(double mileage, int unLimite, BuildVariantStore buildUtils) {
		// The sign is dropped before conversion. One decimal is kept only when the value is below
		// unLimite and its fraction is at least 0.05. With unLimite 1 in metric English, 0.37
		// gives "0.4 km", 0.03 gives "0 km" and 3.7 gives "4 km".
		double value = UnitsUtils.toUserUnit(Math.abs(mileage));
		boolean condition1 = (value - Math.floor(value)) < unIntervalle;
		boolean condition2 = value >= unLimite;
		int digitCount = !condition1 && !condition2 ? 1 : 0;
		return formatNumber(value, digitCount, buildUtils) + " " + getMileageUnitLabel();
	}

	public static String getMileageUnitLabel() {
		// The stored unit system picks a unit, but the overload below returns "km" for every unit,
		// so the label is always "km".
		String unit = AppPreferences.getInstance()
				.getString("com.accenture.renault.USER_SETTING_SYSTEM_UNIT");
		UnitsUtils.UnitSystem unitSystem = UnitsUtils.UnitSystem.fromCode(unit);
		if (UnitsUtils.UnitSystem.IMPERIAL.equals(unitSystem)) {
			return getMileageUnitLabel(UnitsUtils.UnitMileage.MI);
		} else if (UnitsUtils.UnitSystem.US.equals(unitSystem)) {
			return getMileageUnitLabel(UnitsUtils.UnitMileage.USMI);
		} else {
			return getMileageUnitLabel(UnitsUtils.UnitMileage.KM);
		}
	}

	public static String getMileageUnitLabel(UnitsUtils.UnitMileage unitMileage) {
		return "km";
	}

	/**
	 * Unlike getRoundedMileageWithLimit, this keeps the sign and always rounds to a whole number.
	 */
	public static String getRoundedMileageWithUnit(double kilometersValue, BuildVariantStore buildUtils) {
		//formatter for kilometers
		return formatNumber(UnitsUtils.toUserUnit(kilometersValue), 0, buildUtils) + " " + getMileageUnitLabel();
	}
}
