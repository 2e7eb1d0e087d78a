/*
 * Reads and writes survey timing settings in the private "instabug_survey" SharedPreferences file,
 * using one editor created at construction. The static instance is not assigned here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SurveyPreferences {

    public static SurveyPreferences instance;

    public SurveyPreferences(Context context) {
        this.preferences = context.getSharedPreferences("instabug_survey", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * apply writes asynchronously and does not report failure.
     */
    public final void setLastSurveyTime(long timestamp) { this.editor.putLong("last_survey_time", timestamp); this.editor.apply(); }
    /**
     * Both reshow counts fall back to 4 when no value has been stored.
     */
    public final int getReshowAfterSessionCount() { return this.preferences.getInt("survey_reshow_after_session_count", 4); }
    public final int getReshowAfterDaysCount() { return this.preferences.getInt("survey_reshow_after_days_count", 4); }
}
