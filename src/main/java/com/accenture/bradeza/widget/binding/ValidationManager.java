/*
 * Checks form input against patterns taken from a Konfig and supplies the localized error text for
 * each kind of field. Each constant implements the same three Validator methods. isValid trims the
 * input and tests it against a regex, getErrorMessage fetches a wording entry through the
 * ConfigManager obtained for the given Context, and isRequired returns a fixed flag. The regex is
 * read from the configuration passed in on every call, and it is compiled anew each time. When a
 * rule is null or empty, every field except the two phone fields accepts any input; the phone
 * fields fall back to a built-in pattern instead.
 */
package com.accenture.bradeza.widget.binding;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.bradeza.configurator.central.model.configuration.Konfig;

import java.util.regex.Pattern;

import unnamed.ConfigManager;
import unnamed.InputValidation;
import unnamed.WordingUtils2;

/**
 * Each constant overrides all three methods with its own body, and the bodies differ only in the
 * regex getter, the wording key and the required flag they use.
 */
public enum ValidationManager implements InputValidation.Validator {
    /**
     * PASSWORD reports isRequired as false and is checked against the configured password regex.
     */
    PASSWORD {
        // Trimming comes first, so surrounding spaces never fail a match, and matches() then
        // requires the whole trimmed string to fit; example: with regex .{8,} the input "
        // secret12 " trims to secret12, eight characters, and returns true.
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getPassword();
            // TextUtils.isEmpty treats null as empty, so a configuration without a password rule
            // accepts anything; a non-empty but invalid regex throws PatternSyntaxException when
            // compiled here.
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "signup_regex_error_password", "signup_regex_error_password");
        }

        // The flag is fixed per constant: PASSWORD, EMAIL, FIRSTNAME, LASTNAME, VIN and REG_NUMBER
        // return false, and ADDRESS, CITY, REGION, ZIP, PHONE and MOBILE_PHONE return true.
        @Override
        public final boolean isRequired() {
            return false;
        }
    },
    /**
     * EMAIL uses the same trim-and-match check with the configured email regex, and an absent rule
     * accepts any text.
     */
    EMAIL {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getEmail();
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "signup_regex_error_mail", "signup_regex_error_mail");
        }

        @Override
        public final boolean isRequired() {
            return false;
        }
    },
    /**
     * FIRSTNAME reads the name regex, which LASTNAME reads too, so changing that rule affects both
     * fields; only the wording key differs.
     */
    FIRSTNAME {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getName();
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "signup_regex_error_firstname", "signup_regex_error_firstname");
        }

        @Override
        public final boolean isRequired() {
            return false;
        }
    },
    LASTNAME {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getName();
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "signup_regex_error_lastname", "signup_regex_error_lastname");
        }

        @Override
        public final boolean isRequired() {
            return false;
        }
    },
    /**
     * ADDRESS is a required field whose isValid ignores the configuration, so only its wording and
     * required flag distinguish it.
     */
    ADDRESS {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            // no address rule is configured, so every input is accepted
            final String regex = "";
            // With the regex fixed at empty, isEmpty short-circuits before Pattern.compile or
            // input.trim() run, so even a null input returns true here instead of throwing.
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "profile_infos_regex_address", "profile_infos_regex_address");
        }

        @Override
        public final boolean isRequired() {
            return true;
        }
    },
    /**
     * CITY is a required field checked against the configured city regex.
     */
    CITY {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getCity();
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "profile_infos_regex_city", "profile_infos_regex_city");
        }

        @Override
        public final boolean isRequired() {
            return true;
        }
    },
    /**
     * REGION behaves like ADDRESS, with a constant empty regex, a required flag of true and its
     * own wording key.
     */
    REGION {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            // no region rule is configured, so every input is accepted
            final String regex = "";
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "profile_infos_regex_region", "profile_infos_regex_region");
        }

        @Override
        public final boolean isRequired() {
            return true;
        }
    },
    /**
     * Example: with a postal-code regex of [0-9]{5}, the input " 75001" trims to 75001 and returns
     * true, while 7500 returns false because matches() needs the full string.
     */
    ZIP {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getPostalCode();
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "profile_infos_regex_postal_code", "profile_infos_regex_postal_code");
        }

        @Override
        public final boolean isRequired() {
            return true;
        }
    },
    PHONE {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getPhone();
            // Unlike the other fields, a missing phone regex does not accept everything: Android's
            // Patterns.PHONE is used instead, so text such as abc still returns false.
            final Pattern pattern = TextUtils.isEmpty(regex) ? Patterns.PHONE : Pattern.compile(regex);
            return pattern.matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "profile_infos_regex_phone", "profile_infos_regex_phone");
        }

        @Override
        public final boolean isRequired() {
            return true;
        }
    },
    /**
     * MOBILE_PHONE mirrors PHONE but reads the mobile-phone regex, with the same Patterns.PHONE
     * fallback when that rule is unset.
     */
    MOBILE_PHONE {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getMobilePhone();
            final Pattern pattern = TextUtils.isEmpty(regex) ? Patterns.PHONE : Pattern.compile(regex);
            return pattern.matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "profile_infos_regex_mobile_phone", "profile_infos_regex_mobile_phone");
        }

        @Override
        public final boolean isRequired() {
            return true;
        }
    },
    /**
     * VIN is not required, is checked against the configured VIN regex, and accepts any input when
     * no rule is set.
     */
    VIN {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getVin();
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "add_car_vin_regex_error", "add_car_vin_regex_error");
        }

        @Override
        public final boolean isRequired() {
            return false;
        }
    },
    /**
     * REG_NUMBER uses the registration-number regex and an add_car wording key, like VIN, and
     * accepts anything when the rule is empty.
     */
    REG_NUMBER {
        @Override
        public final boolean isValid(final Konfig configuration, final String input) {
            final String regex = configuration.getRegex().getRegistrationNumber();
            return TextUtils.isEmpty(regex) || Pattern.compile(regex).matcher(input.trim()).matches();
        }

        @Override
        public final String getErrorMessage(final Context context) {
            final ConfigManager configurationManager = ConfigManager.FACTORY.getInstance(context);
            return WordingUtils2.getText(configurationManager.getWording(), "add_car_registration_number_regex_error", "add_car_registration_number_regex_error");
        }

        @Override
        public final boolean isRequired() {
            return false;
        }
    };
}
