/*
 * Validates one form field on demand and shows the outcome on its TextInputLayout: an error sets a
 * message and the error colour, while success clears the message and restores the original colour.
 * The TextWatcher callbacks do nothing. Validation runs through validate() or, after
 * attachFocusListener, on focus loss, and focus gain clears the error. The four-argument
 * constructor makes an optional field checked by RegexValidator, and the three-argument one makes
 * a mandatory field whose messages come from the wording config.
 */
package com.accenture.bradeza.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.accenture.bradeza.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.ContextCompat;
import unnamed.ConfigManager;
import unnamed.RegexValidator;
import unnamed.WordingUtils2;

/**
 * CustomTextWatcher for TextWatchers (Sign up and profile)
 */

public final class CustomTextWatcher implements TextWatcher {

    private EditText editText;
    private TextInputLayout inputLayout;
    private String fieldType;
    private boolean isMandatory;
    /**
     * Defaults to true and is kept by the four-argument constructor; the three-argument one turns
     * it off.
     */
    private boolean shouldCheckRegex = true;
    /**
     * Shown when a mandatory field is empty. It stays null in the four-argument constructor, where
     * the field is optional.
     */
    private String emptyMessage;
    private String regexMessage;
    /**
     * Captured from the field at construction and restored whenever the field is valid or focused.
     */
    private final int originalTextColor;
    private final int errorTextColor;

    /**
     * Leaves isMandatory at its default of false, so empty input passes and only non-empty text is
     * matched by RegexValidator against fieldType.
     */
    public CustomTextWatcher(String field, EditText text, TextInputLayout input, String regexMessage) {
        this.fieldType = field;
        this.editText = text;
        this.originalTextColor = editText.getCurrentTextColor();
        this.inputLayout = input;
		this.errorTextColor = ContextCompat.getColor(this.inputLayout.getContext(), R.color.textColorError);
        this.regexMessage = regexMessage;
		this.emptyMessage = null;
    }

    public CustomTextWatcher(String fieldType, EditText editText, TextInputLayout textInput) {

        this.fieldType = fieldType;
        this.editText = editText;
        this.originalTextColor = editText.getCurrentTextColor();
        this.inputLayout = textInput;
		this.errorTextColor = ContextCompat.getColor(this.inputLayout.getContext(), R.color.textColorError);

		// An unknown fieldType throws IllegalArgumentException here. Both switches list the same
		// cases, so the second switch's default is never reached.
		switch (fieldType) {
			case "firstname":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_empty_firstname", "profile_infos_empty_firstname");
				break;

			case "lastname":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_empty_lastname", "profile_infos_empty_lastname");
				break;

			case "email":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "signup_error_mail", "signup_error_mail");
				break;

			case "password":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "signup_error_password", "signup_error_password");
				break;

			case "mobile_phone":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_empty_phone", "profile_infos_empty_phone");
				break;

			case "vin":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "add_car_vin_regex_error", "add_car_vin_regex_error");
				break;

			case "registration_number":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "add_car_registration_number_regex_error", "add_car_registration_number_regex_error");
				break;

			case "national_id":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "signup_error_national_id", "signup_error_national_id");
				break;

			case "address":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_empty_address", "profile_infos_empty_address");
				break;

			case "postal_code":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_empty_postal_code", "profile_infos_empty_postal_code");
				break;

			case "city":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_empty_city", "profile_infos_empty_city");
				break;

			case "county":
				this.emptyMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_empty_region", "profile_infos_empty_region");
				break;

			default:
				throw new IllegalArgumentException("FormValidator.isValid method must implement one of FieldType.");
		}

		// For "vin" and "registration_number" both switches read the same key, so the empty and
		// pattern messages match.
		switch (fieldType) {
			case "firstname":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_regex_firstname", "profile_infos_regex_firstname");
				break;

			case "lastname":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_regex_lastname", "profile_infos_regex_lastname");
				break;

			case "email":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "signup_regex_error_mail", "signup_regex_error_mail");
				break;

			case "password":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "signup_regex_error_password", "signup_regex_error_password");
				break;

			case "mobile_phone":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "assistance_page_phone_regex_error", "assistance_page_phone_regex_error");
				break;

			case "vin":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "add_car_vin_regex_error", "add_car_vin_regex_error");
				break;

			case "registration_number":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "add_car_registration_number_regex_error", "add_car_registration_number_regex_error");
				break;

			case "national_id":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "signup_regex_error_national_id", "signup_regex_error_national_id");
				break;

			case "address":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_regex_address", "profile_infos_regex_address");
				break;

			case "postal_code":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_regex_postal_code", "profile_infos_regex_postal_code");
				break;

			case "city":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_regex_city", "profile_infos_regex_city");
				break;

			case "county":
				this.regexMessage = WordingUtils2.getValue(ConfigManager.Companion.getInstance(this.editText.getContext()).getWording(), "profile_infos_regex_region", "profile_infos_regex_region");
				break;

			default:
				throw new IllegalArgumentException("FormValidator.isValid method must implement one of FieldType.");
		}

		// With the pattern check off, validate() returns SUCCESS for any non-empty text, so
		// regexMessage is not shown for these fields.
		this.isMandatory = true;
		this.shouldCheckRegex = false;
    }

    /**
     * The three callbacks are empty, so typing triggers no validation.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Empty text is decided first: it gives EMPTY with emptyMessage when mandatory and SUCCESS
     * otherwise. Only non-empty text reaches the pattern check. Each outcome also updates the
     * colour and error, so the UI matches the returned value.
     */
    public Validation validate() {

        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            if (isMandatory) {
                    editText.setTextColor(errorTextColor);
                    inputLayout.setError(emptyMessage);
					return Validation.EMPTY;
            } else {
                editText.setTextColor(originalTextColor);
                // An empty string hides the error text on the TextInputLayout.
                inputLayout.setError("");
				return Validation.SUCCESS;
			}
        } else {
            boolean isValid = true;
            if (shouldCheckRegex) {
                isValid = RegexValidator.isValid(fieldType, text);
            }

            if (isValid) {
                editText.setTextColor(originalTextColor);
                inputLayout.setError("");
            } else {
                inputLayout.setError(regexMessage);
                editText.setTextColor(errorTextColor);
            }
			return isValid ? Validation.SUCCESS : Validation.REGEX;
        }
    }

    /**
     * isPassed is true only for SUCCESS, so callers can test a result without comparing constants.
     */
    public enum Validation {
		SUCCESS(true),
		REGEX(false),
		EMPTY(false);

		public boolean isPassed = true;

		Validation(boolean isPassed) {
			this.isPassed = isPassed;
		}
	}

	/**
	 * The colour reset on focus gain applies to the EditText passed here. validate() on focus loss
	 * always checks the one given to the constructor.
	 */
	public void attachFocusListener(EditText editText) {
        editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(editText, v, hasFocus));
    }

    private void onFocusChanged(EditText editText, View v, boolean hasFocus) {
        if (!hasFocus) {
            validate();
        } else {
            editText.setTextColor(originalTextColor);
            inputLayout.setError("");
        }
    }
}
