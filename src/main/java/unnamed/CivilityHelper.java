/*
 * Maps civility values to stored prefixes and keeps a CivilitySpinner in step with them, with
 * everything read from AppPreferences. getCivilities builds a sorted list from the
 * CIVILITIES_CODES string set. selectCivility looks up a value's prefix through getCivilityPrefix
 * and selects the spinner position equal to that prefix's index in the list. getSelectedCivility
 * reads back the prefix for the current item, and setOnSelectionChanged forwards selections to a
 * data-binding inverse listener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.InverseBindingListener;

import com.accenture.bradeza.widget.binding.CivilitySpinner;

import java.util.HashSet;
import java.util.List;

public final class CivilityHelper {

    /**
     * A missing CIVILITIES_CODES set is replaced by an empty one, so the result is an empty list,
     * not null.
     */
    public static List<String> getCivilities() {
        AppPreferences userPreferences = AppPreferences.getInstance();
        return ListWrapper.wrap(userPreferences.getStringSet("CIVILITIES_CODES") != null
                ? userPreferences.getStringSet("CIVILITIES_CODES")
                : new HashSet<String>()).sorted(ListComparator.create());
    }

    /**
     * An empty value looks up ""; a prefix absent from the list gives index -1 and leaves the
     * current selection as it was.
     */
    public static void selectCivility(CivilitySpinner spinner, String value) {
        int selected = getCivilities().indexOf(getCivilityPrefix(value));
        if (selected != -1)
            spinner.setSelection(selected);
    }

    public static String getCivilityPrefix(String value) {
        AppPreferences userPreferences = AppPreferences.getInstance();
        if (TextUtils.isEmpty(value)) return "";
        return userPreferences.getString("CIVILITY_PREFIX_" + value);
    }

    /**
     * The key uses the selected item's string form; a null or empty stored prefix comes back as
     * "".
     */
    public static String getSelectedCivility(CivilitySpinner spinner) {
        AppPreferences userPreferences = AppPreferences.getInstance();
        String civilityPrefix = userPreferences.getString("CIVILITY_PREFIX_" + spinner.getSelectedItem());
        return TextUtils.isEmpty(civilityPrefix) ? "" : civilityPrefix;
    }

    /**
     * A null listener detaches selection handling; otherwise each selection calls onChange, and a
     * cleared selection does nothing.
     */
    public static void setOnSelectionChanged(final CivilitySpinner spinner, final InverseBindingListener listener) {
        if (listener == null) {
            spinner.setOnItemSelectedListener(null);
        } else {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    listener.onChange();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

}
