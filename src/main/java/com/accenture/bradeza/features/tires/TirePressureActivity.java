/*
 * Displays a tire pressure reading passed in the launching intent. onCreate binds the layout and
 * then takes one of two paths. If the reading is missing, it shows an error snackbar and finishes
 * once that snackbar is dismissed. Otherwise it fills the binding with the reading converted to
 * the pressure unit stored in preferences, and sets the toolbar title. The content's first button
 * closes the activity with an OK result. onStart records a screen view each time the activity
 * starts.
 */
package com.accenture.bradeza.features.tires;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.accenture.bradeza.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

import javax.inject.Inject;

import unnamed.ActivityLayoutBinder;
import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.CustomSnackbar;
import unnamed.FragmentLayoutBinder;
import unnamed.TirePressure;
import unnamed.TirePressureBinding;
import unnamed.ToolbarHelper;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

public class TirePressureActivity extends BaseActivity implements HasSupportFragmentInjector {

  @Inject
  DispatchingAndroidInjector<Fragment> fragmentInjector;

  @Inject
  public Map<String, String> strings;

    @Inject
    public AppPreferences settings;

  public FragmentLayoutBinder presenter;
  public ActivityLayoutBinder tireViewModel;

  TirePressureBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that settings and strings are populated before they
    // are read further down.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    binding = (TirePressureBinding) DataBindingUtil.setContentView(this, R.layout.activity_tire_pressure);
    TirePressure tirePressure = getIntent().getParcelableExtra("connected-last-data");
    // Nothing can be displayed without the reading, so the snackbar is anchored to the toolbar and
    // its dismissal closes the activity.
    if (tirePressure == null) {
      View root = binding.toolbar;
      CustomSnackbar snackbar = CustomSnackbar.make(root, 1500)
          .setMessageRes(R.string.edit_person_error_patch,
              ContextCompat.getColor(root.getContext(), R.color.textColorNotification)).setAction();
      snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<CustomSnackbar>() {
        @Override
        public void onDismissed(CustomSnackbar transientBottomBar, int event) {
          TirePressureActivity.this.finish();
        }
      });
      snackbar.getView().setBackgroundResource(R.color.colorError);
      snackbar.show();
    } else {
      // This preference value is used both as the displayed unit title and as the unit passed to
      // the conversion.
      String title = settings.getString("com.accenture.renault.USER_SETTING_PRESSURE_UNIT");
      binding.setTitle(title);
      binding.setModel(tirePressure.toRightUnit(title));
      // Applies the bindings immediately instead of waiting for the next frame.
      binding.executePendingBindings();
      ToolbarHelper.setUpToolbar(this, binding.toolbar, strings.get("tire_pressure_page_title"));
      // The click listener is attached only when the nested content binding and its first button
      // both exist.
      if(binding.contentBinding != null && binding.contentBinding.firstButton != null) {
        binding.contentBinding.firstButton.getRoot().setOnClickListener(v -> {
          finishWithResult(v);
        });
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    AnalyticsTracker.screenView(this, "advice menu", "my Car");
  }

  /**
   * Finish activity with an OK result.
   *
   * @param aView view.
   */
  private void finishWithResult(View aView) {
    final Intent returnIntent = new Intent();
    // The caller always receives this flag as false when the activity closes through the button.
    returnIntent.putExtra("show-error-message-in-dealer-page", false);
    setResult(RESULT_OK, returnIntent);
    finish();
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    // Hands fragments hosted by this activity the injected dispatcher so they can be injected.
    return fragmentInjector;
  }

}
