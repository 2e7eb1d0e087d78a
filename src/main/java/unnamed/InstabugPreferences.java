/*
 * Opens the app-private SharedPreferences file named "instabug" and keeps one editor for it. The
 * stored session count reads back as zero until that key has been written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class InstabugPreferences {
    public static InstabugPreferences instance;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public InstabugPreferences(Context context) {
        this.preferences = context.getSharedPreferences("instabug", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public final int getSessionsCount() {
        return this.preferences.getInt("ib_sessions_count", 0);
    }
}
