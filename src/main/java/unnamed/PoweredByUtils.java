/*
 * Shows or hides a "powered by" block inside an already inflated view. Binding makes the container
 * visible, sets its background from the context's theme attributes, loads the logo bitmap, and
 * tints logo and text by the current color theme; hiding only removes the container.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.InstabugLogoProvider;
import com.instabug.survey.R;
import androidx.core.content.ContextCompat;

public final class PoweredByUtils {

    /**
     * bind or show powered by view
     *
     * @param view inflated powered by view
     */
    public static void bindPoweredBy(Context context, View view) {
        // A null view is ignored; a view lacking these ids would fail on the first setVisibility
        // call.
        if (view != null) {
            view.findViewById(R.id.instabug_pbi_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.instabug_pbi_container).setBackgroundColor(AttrResolver.getBackgroundColor(context));
            TextView poweredByTextView = (TextView) view.findViewById(R.id.text_view_pb);
            ImageView poweredByImageView = (ImageView) view.findViewById(R.id.image_instabug_logo);

            poweredByImageView.setImageBitmap(InstabugLogoProvider.getInstabugLogo());
            // The dark theme tints both logo and text white; any other theme uses the survey color
            // resource for both.
            if (Instabug.getTheme() == InstabugColorTheme.InstabugColorThemeDark) {
                poweredByImageView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
                poweredByTextView.setTextColor(ContextCompat.getColor(context,android.R.color.white));
            } else {
                // Light theme
                poweredByImageView.setColorFilter(ContextCompat.getColor(context,R.color.instabug_survey_pbi_color), PorterDuff.Mode.SRC_ATOP);
                poweredByTextView.setTextColor(ContextCompat.getColor(context,R.color.instabug_survey_pbi_color));
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the container takes no layout space.
     */
    public static void hidePoweredBy(View view) {
        if (view != null) {
            View pbiView = view.findViewById(R.id.instabug_pbi_container);
            pbiView.setVisibility(View.GONE);
        }
    }
}
