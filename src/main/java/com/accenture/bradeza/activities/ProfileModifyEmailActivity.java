/*
 * Screen for changing the account email. It shows an email field prefilled from stored preferences
 * and a password field, each paired with a text watcher built with an error message. Every visible
 * label is fetched from the configured wording by key. While the screen is resumed, it listens on
 * a shared event bus for color-state events and restyles the submit button. The subscription is
 * cleared on stop and again before each resubscribe.
 */
package com.accenture.bradeza.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.accenture.bradeza.utils.CustomTextWatcher;
import com.accenture.bradeza.widget.ClearableTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelderio.shared.bus.ColorState;

import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.ConfigManager;
import unnamed.EventBus2;
import unnamed.RequiredFieldTextWatcher;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.WordingUtils2;
import io.reactivex.schedulers.Schedulers;

public class ProfileModifyEmailActivity extends AbstractTopImageActivity {

    public static final String TAG = ProfileModifyEmailActivity.class.getSimpleName();

    /**
     * Kept as a field so the color-state subscriber in onResume can restyle it after onCreate has
     * run.
     */
    private MyrRoundedButton submitButton;

    /**
     * Holds the bus subscription; because onResume clears it before adding, it never holds more
     * than one subscriber.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the window is secure from its first
        // frame: its content is kept out of screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_modify_email);

        TextInputLayout emailLayout = findViewById(R.id.input_layout_email);
        ClearableTextInputEditText email = findViewById(R.id.input_email);
        // The key doubles as the fallback argument, so when no wording exists for it the key
        // string itself is shown; every label below follows the same pattern.
        emailLayout.setHint(
                WordingUtils2.getWordingOrDefault(
                        ConfigManager.INSTANCE_HOLDER.getInstance(getApplicationContext()).getWording(),
                        "email_update_current_email",
                        "email_update_current_email"
                )
        );
        // When the preference is absent (null), the email field keeps whatever the layout gives
        // it.
        String tmp = AppPreferences.getInstance().getString("com.accenture.renault.LAST_LOGIN_ID");
        if (tmp != null) {
            email.setText(tmp);
        }
        CustomTextWatcher emailCTW = new CustomTextWatcher(
                "email",
                email, emailLayout,
                WordingUtils2.getWordingOrDefault(
                        ConfigManager.INSTANCE_HOLDER.getInstance(getApplicationContext()).getWording(),
                        "email_update_email_invalid",
                        "email_update_email_invalid"
                )
        );

        TextInputLayout passwordLayout = findViewById(R.id.input_layout_password);
        TextInputEditText password = findViewById(R.id.input_password);
        passwordLayout.setHint(
                WordingUtils2.getWordingOrDefault(
                        ConfigManager.INSTANCE_HOLDER.getInstance(getApplicationContext()).getWording(),
                        "email_update_confirm_pwd",
                        "email_update_confirm_pwd"
                )
        );
        RequiredFieldTextWatcher passwordMCTW = new RequiredFieldTextWatcher(
                password, passwordLayout,
                WordingUtils2.getWordingOrDefault(
                        ConfigManager.INSTANCE_HOLDER.getInstance(getApplicationContext()).getWording(),
                        "email_update_password_empty",
                        "email_update_password_empty"
                )
        );

        submitButton = findViewById(R.id.profile_modify_email_submit);
        submitButton.setText(
                WordingUtils2.getWordingOrDefault(
                        ConfigManager.INSTANCE_HOLDER.getInstance(getApplicationContext()).getWording(),
                        "email_update_button_validation",
                        "email_update_button_validation"
                )
        );
        submitButton.setOnClickListener(view -> {
            Toast.makeText(view.getContext(), "Not implemented.", Toast.LENGTH_SHORT).show();
        });

        setTitle(
                WordingUtils2.getWordingOrDefault(
                        ConfigManager.INSTANCE_HOLDER.getInstance(getApplicationContext()).getWording(),
                        "email_update_title",
                        "email_update_title"
                )
        );
        // Both back and close actions are configured, then the toolbar's navigation button gets a
        // grey left chevron and is wired directly to onBackPressed.
        setActionButton(Action.BACK);
        setActionButton(Action.CLOSE);
        AppCompatImageButton toolbarBackButton = findViewById(R.id.toolbar_navigationupclose);
        toolbarBackButton.setImageResource(R.drawable.ic_chevron_left_grey_24dp);
        toolbarBackButton.setOnClickListener(view -> onBackPressed());
        TextView toolbarTitleTextView = findViewById(R.id.toolbar_title);
        toolbarTitleTextView.setTextColor(Color.BLACK);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.screenView(this, "Modify Email", "My Profile");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first means a resume that follows a pause without a stop does not stack a
        // second subscriber on the bus.
        disposables.clear();

        // Subscription work runs on the io scheduler, while each event is delivered on the main
        // thread, which setElectric needs because it changes a view.
        disposables.add(EventBus2.INSTANCE.listen(ColorState.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The raw observer receives Object, so each item is cast back to the
                        // ColorState type it was requested as.
                        ColorState colorState = (ColorState) o;
                        submitButton.setElectric(colorState.isElectric());
                    }

                    // An error ends the stream with no visible effect; the button keeps its last
                    // style until a later resume subscribes again.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes the subscription so no events reach the button while the screen is not visible.
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home (up) item is handled here; it finishes the activity and returns true to
        // mark the item consumed.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

}
