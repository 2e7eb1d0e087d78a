// Stand-in for Play services' OssLicensesMenuActivity (oss-licenses 17.x API): a plain Activity
// that shows its title and the names of the open-source libraries bundled with the app.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The list comes from the raw resource {@code third_party_license_metadata} that the licences
 * Gradle plugin writes into an app (one "offset:length name" line per library). This Maven build
 * has no such plugin; when the resource is absent the screen says so instead of listing anything.
 */
public class OssLicensesMenuActivity extends Activity {

    private static volatile String activityTitle;

    /** Sets the title of the screens started after this call. */
    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = activityTitle;
        if (title != null) {
            setTitle(title);
        }

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setText(getTitle());
        column.addView(titleView);

        TextView listView = new TextView(this);
        listView.setPadding(0, padding, 0, 0);
        listView.setText(readLibraryNames());
        column.addView(listView);

        ScrollView scroller = new ScrollView(this);
        scroller.addView(column);
        setContentView(scroller);
    }

    /** One library name a line, or a note when the app carries no licence list. */
    private String readLibraryNames() {
        Resources resources = getResources();
        int id = resources.getIdentifier("third_party_license_metadata", "raw", getPackageName());
        if (id == 0) {
            return "No licence list is bundled with this build.";
        }
        StringBuilder names = new StringBuilder();
        try (InputStream in = resources.openRawResource(id);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                String name = space >= 0 ? line.substring(space + 1).trim() : line.trim();
                if (!name.isEmpty()) {
                    if (names.length() > 0) {
                        names.append('\n');
                    }
                    names.append(name);
                }
            }
        } catch (IOException | Resources.NotFoundException e) {
            return "The licence list could not be read.";
        }
        return names.length() == 0 ? "The licence list is empty." : names.toString();
    }
}
