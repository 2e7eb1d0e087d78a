// Stand-in for IntlPhoneWidget's IntlPhoneLayout: a country calling-code picker next to a phone
// number field, which says whether the number looks valid for the chosen code.
package com.boloorian.android.intlphonewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker lists the calling codes of the regions below (France first, selected at start);
 * setting a prefix that isn't listed adds it as an entry without a region. The number field
 * holds the number as typed, national ("06 12 34 56 78") or international ("+33 6 12 34 56 78").
 * The layout needs an AppCompat theme (the field is a material TextInputLayout).
 */
public class IntlPhoneLayout extends LinearLayout {

    private static final Object[][] REGIONS = {
            {"FR", 33}, {"BE", 32}, {"LU", 352}, {"CH", 41}, {"MC", 377}, {"DE", 49}, {"AT", 43},
            {"NL", 31}, {"GB", 44}, {"IE", 353}, {"ES", 34}, {"PT", 351}, {"IT", 39}, {"DK", 45},
            {"SE", 46}, {"NO", 47}, {"FI", 358}, {"PL", 48}, {"CZ", 420}, {"SK", 421}, {"HU", 36},
            {"SI", 386}, {"HR", 385}, {"RO", 40}, {"BG", 359}, {"GR", 30}, {"TR", 90}, {"MA", 212},
            {"DZ", 213}, {"TN", 216}, {"US", 1}, {"BR", 55}, {"AR", 54}, {"CO", 57}, {"RU", 7},
            {"IN", 91}, {"KR", 82}, {"JP", 81}, {"CN", 86}, {"AU", 61},
    };

    private final List<Country> countries = new ArrayList<>();
    private final ArrayAdapter<Country> countryAdapter;
    private final Spinner countryPicker;
    private final TextInputLayout inputLayout;
    private final TextInputEditText numberField;

    public IntlPhoneLayout(Context context) {
        this(context, null);
    }

    public IntlPhoneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntlPhoneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (Object[] region : REGIONS) {
            countries.add(new Country((String) region[0], (Integer) region[1]));
        }

        countryPicker = new Spinner(context);
        countryAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, countries);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countryPicker.setAdapter(countryAdapter);
        addView(countryPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        inputLayout = new TextInputLayout(context);
        numberField = new TextInputEditText(inputLayout.getContext());
        numberField.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
        inputLayout.addView(numberField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The layout around the number field (its hint is the field's floating label). */
    public TextInputLayout getInputLayout() {
        return inputLayout;
    }

    /** The calling code of the chosen country. */
    public int getPrefix() {
        return getSelectedCountry().getPrefix();
    }

    /** Chooses the first country with calling code {@code prefix}, adding one if none is listed. */
    public void setPrefix(int prefix) {
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getPrefix() == prefix) {
                countryPicker.setSelection(i);
                return;
            }
        }
        countryAdapter.add(new Country(null, prefix));
        countryPicker.setSelection(countries.size() - 1);
    }

    public Country getSelectedCountry() {
        int position = countryPicker.getSelectedItemPosition();
        return countries.get(position == AdapterView.INVALID_POSITION ? 0 : position);
    }

    /** The number as typed, or null when the field is empty. */
    public String getNumber() {
        CharSequence text = numberField.getText();
        return text == null || text.length() == 0 ? null : text.toString();
    }

    /** Puts {@code number} in the field as is; null empties it. */
    public void setNumber(String number) {
        numberField.setText(number);
    }

    /**
     * True when the number, read with the chosen calling code, has a plausible length: only
     * digits and the separators space . - ( ); when it starts with "+" or "00" the calling code
     * that follows must be the chosen one; the national part, after a leading trunk 0, has 4 to
     * 14 digits, and with the calling code at most 15 (the ITU limit).
     */
    public boolean isValid() {
        String number = getNumber();
        if (number == null) {
            return false;
        }
        String trimmed = number.trim();
        boolean international = trimmed.startsWith("+");
        StringBuilder digits = new StringBuilder();
        for (int i = international ? 1 : 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c != ' ' && c != '.' && c != '-' && c != '(' && c != ')') {
                return false;
            }
        }
        String code = String.valueOf(getPrefix());
        String national = digits.toString();
        if (!international && national.startsWith("00")) {
            international = true;
            national = national.substring(2);
        }
        if (international) {
            if (!national.startsWith(code)) {
                return false;
            }
            national = national.substring(code.length());
        }
        if (national.startsWith("0")) {
            national = national.substring(1);
        }
        return national.length() >= 4 && national.length() <= 14
                && national.length() + code.length() <= 15;
    }
}
