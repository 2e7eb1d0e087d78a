/*
 * Shows an app-rating dialog with a star bar and routes the chosen score. Four stars or more go to
 * the store. Lower scores go to a feedback e-mail, else to a feedback web page, else to the store.
 * The validate button stays disabled until the bar reports a rating above zero, and every
 * validation is logged to analytics with a score band.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.accenture.myrenault.R;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.Map;

public final class RatingDialog extends BaseDialog {

    public static void show(Context context, Map<String, String> wording, Konfig config) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.dialog_application_rating, null);
        ScaleRatingBar ratingBar = root.findViewById(R.id.ratingBar);
        ratingBar.setStarPadding((int) context.getResources().getDimension(R.dimen.lay_12));

        AlertDialog rateDialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle(wording.get("rate_application_title"))
                .setNegativeButton(wording.get("generic_cancel"), null)
                .setPositiveButton(wording.get("generic_validate"),
                        (dialog, which) -> handleRating(ratingBar, context, config, wording, dialog, which))
                .create();
        rateDialog.setView(root);
        // The positive button is fetched and disabled only after show(), because AlertDialog
        // creates its buttons when it is shown.
        rateDialog.show();
        AnalyticsTracker.screenView(context, "Notation page", "My Profile");

        // Button state change
        Button positiveButton = rateDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
        ratingBar.setOnRatingChangeListener((ratingBar1, rating) -> {
            updateButtonState(positiveButton, ratingBar1, rating);
        });
    }

    private static void handleRating(ScaleRatingBar ratingBar, Context context,
                                     Konfig konfig, Map<String, String> wording,
                                     DialogInterface dialog, int which
    ) {
        // Get rating
        float rating = 0;
        // If reading the bar fails, the rating stays 0 and takes the low-score feedback path.
        try {
            rating = ratingBar.getRating();
        } catch (NullPointerException e) {
        }

        String label;
        // For example, 4.5 stars counts as "Grades 4 to 5" and opens the store, while 3 stars
        // takes the feedback path.
        if (rating >= 4) {
            label = "Grades 4 to 5";
            StoreUtils.openStore(context);
        } else {
            label = "Grades 1 to 3";
            String mailTo = konfig.getPages().getRatingApplication().getMail();

            String objectMail = wording.get("rate_application_mail_object");
            // A configured e-mail address takes precedence; the web page is used only without an
            // address, and the store is the last fallback.
            if (!TextUtils.isEmpty(mailTo)) {
                IntentHelper.sendEmail(context, mailTo, objectMail);
            } else {
                String url = konfig.getPages().getRatingApplication().getUrl();
                if (!TextUtils.isEmpty(url)) {
                    IntentHelper.openWebView(context, objectMail, url);
                } else {
                    StoreUtils.openStore(context);
                }
            }
        }
        AnalyticsTracker.trackEvent(context, "Profile", "Notation", label);
    }

    private static void updateButtonState(Button button, BaseRatingBar baseRatingBar, float rating) {
        // Zero stars keeps validation disabled, and any positive rating enables it.
        button.setEnabled(rating > 0);
    }


}
