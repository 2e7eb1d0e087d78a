/*
 * Shows a vehicle's mileage screen from the VIN in the launching intent: a chart pager with tabs,
 * two value labels filled by two separate asynchronous loads, an annual average read from an
 * intent extra, and a button that opens the trip history. Label B gets the cockpit's total mileage
 * through the view model's shared resource LiveData, and label A gets the sum of the year's
 * distances through loadDistances. Both loads are observed with this activity as lifecycle owner,
 * so their handlers only write to the binding while the screen is active. A missing or empty VIN
 * stops the setup after the toolbar and shows only an error snackbar.
 */
package com.accenture.bradeza.features.mileage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.accenture.bradeza.R;
import com.accenture.bradeza.features.mileage.history.TripHistoryActivity;
import com.accenture.bradeza.utils.LocaleUtils;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import dagger.android.DispatchingAndroidInjector;
import javax.inject.Inject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseActivity;
import unnamed.BuildVariantStore;
import unnamed.Cockpit2;
import unnamed.ConfigManager;
import com.annimon.stream.function.ToIntFunction;
import unnamed.FragmentLayoutBinder;
import dagger.android.support.HasSupportFragmentInjector;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import unnamed.MileageBinding;
import unnamed.MileagePagerAdapter;
import unnamed.MileageViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import unnamed.RankItem;
import unnamed.ResourceObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.SnackbarHelper;
import unnamed.ToolbarHelper;
import unnamed.BindingInflater;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import unnamed.WordingUtils;

public class MileageActivity extends BaseActivity implements HasSupportFragmentInjector {
   @Inject
   public DispatchingAndroidInjector<Fragment> fragmentInjector;

   @Inject
   public ViewModelProvider.Factory viewModelFactory;
   @Inject
   public Map<String, String> wording;
   MileageViewModel viewModel;
   @Inject
   public FragmentLayoutBinder activityHelper;
   MileagePagerAdapter pagerAdapter;
   MileageBinding binding;
   @Inject
   public BuildVariantStore buildUtils;
   String vin;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Injection runs before super.onCreate and before any injected field below
      // (viewModelFactory, wording, buildUtils) is read.
      AndroidInjection.inject(this);
      super.onCreate(savedInstanceState);
      this.binding = BindingInflater.inflate(this, R.layout.activity_mileage);
      // Both flags start false; showRecentDistance later sets loading and showTotalMileage sets
      // loaded, whether or not their loads succeed.
      this.binding.setLoading(false);
      this.binding.setLoaded(false);
      this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(MileageViewModel.class);
      ToolbarHelper.setup(this, this.binding.toolbar, this.wording.get("mileage_page_title"));
      // The VIN arrives under the "vin" extra; null and "" both take the snackbar branch below.
      this.vin = this.getIntent().getStringExtra("vin");
      if (TextUtils.isEmpty(this.vin)) {
         SnackbarHelper.showSnackbar(this.binding.root, R.string.edit_person_error_patch);
      } else {
         this.pagerAdapter = new MileagePagerAdapter(this.getSupportFragmentManager(), this.vin, this.wording);
         this.binding.contentBinding.chartPager.setAdapter(this.pagerAdapter);
         this.binding.contentBinding.chartTabs.setupWithViewPager(this.binding.contentBinding.chartPager);
         this.binding.contentBinding.chartPager.setCurrentItem(0);
         MileageViewModel viewModel = this.viewModel;
         // The LiveData is created on first use and then kept in the view model, so the cockpit
         // result goes to the same object on later calls.
         if (viewModel.resourceLiveData == null) {
            viewModel.resourceLiveData = new MutableLiveData<>();
         }

         LiveData cockpitData;
         if (this.vin == null) {
            viewModel.resourceLiveData.setValue(Resource.error("Invalid parameters", null));
            cockpitData = viewModel.resourceLiveData;
         } else {
            // The cockpit fetch runs on the IO scheduler and is delivered on the main thread,
            // where ResourceObserver writes each result into resourceLiveData; the subscription is
            // held in the view model's disposables.
            viewModel.disposables.add(viewModel.repository.fetchCockpit(this.vin).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResourceObserver(viewModel.resourceLiveData)));
            cockpitData = viewModel.resourceLiveData;
         }

         // Each cockpit result is passed to showTotalMileage, which writes label B.
         cockpitData.observe(this, (Observer<Resource>) resource -> showTotalMileage(resource));

         //укажем среднегодовой пробег
         AppCompatTextView averageTitle = findViewById(R.id.mileage_page_average_title);
         averageTitle.setText(WordingUtils.getWordingValue(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "mileage_annual_distance", "mileage_annual_distance"));
         AppCompatTextView averageValue = findViewById(R.id.mileage_page_average_value);
         // The average comes from the "average-mileage-value" long extra and falls back to 0 when
         // the caller did not set it, then is rounded and given a unit.
         averageValue.setText(LocaleUtils.getRoundedMileageWithUnit(getIntent().getLongExtra("average-mileage-value", 0L), buildUtils));

         //вешаем кнопочку для перехода к истории посдених 30 дней
         AppCompatTextView button = this.findViewById(R.id.mileage_page_appointment_button);
         button.setText(WordingUtils.getWordingValue(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "mileage_last_30_days_history", "mileage_last_30_days_history"));
         final Intent intent = new Intent(this, TripHistoryActivity.class);
         if (!TextUtils.isEmpty(this.vin)) {
            // "my-x-vin" is the key TripHistoryActivity reads its VIN from.
            intent.putExtra("my-x-vin", this.vin);
         }

            button.setOnClickListener(new android.view.View.OnClickListener() {
               public final void onClick(View it) {
                  launchIntent(intent, it);
               }
            });

         Locale currentLocale = LocaleUtils.getCurrentLocale(this.getApplicationContext());
         // Requests the "year" distances in the device's current locale; showRecentDistance sums
         // them into label A.
         this.viewModel.loadDistances(this.vin, "year", currentLocale).observe(this, resource -> showRecentDistance(resource));
         // Both labels show the no-data wording until their loads answer.
         this.binding.contentBinding.valueLabelA.setText(this.wording.get("mileage_no_data"));
         this.binding.contentBinding.valueLabelB.setText(this.wording.get("mileage_no_data"));

      }
   }

   private void showTotalMileage(Resource resource) {
      // The total is shown only on SUCCESS with non-null data, inner data and attributes; a
      // failure or any null level shows no-data and a snackbar instead.
      if (resource != null && resource.getStatus().equals(Status.SUCCESS) && resource.getData() != null && ((Cockpit2)resource.getData()).getData() != null && ((Cockpit2)resource.getData()).getData().getAttributes() != null) {
         String roundedMileage = LocaleUtils.getRoundedMileageWithUnit(((Cockpit2)resource.getData()).getData().getAttributes().getTotalMileage(), this.buildUtils);

         this.binding.contentBinding.valueLabelB.setText(roundedMileage);
      } else {
         this.binding.contentBinding.valueLabelB.setText(this.wording.get("mileage_no_data"));
         SnackbarHelper.showSnackbar(this.binding.contentBinding.firstBlock, R.string.edit_person_error_patch);
      }

      this.binding.setLoaded(true);
   }

   /**
    * Writes the summed year distance to label A, or the no-data wording plus a snackbar when the
    * load failed or returned no data.
    */
   private void showRecentDistance(Resource resource) {
      if (resource != null && resource.getStatus().equals(Status.SUCCESS) && resource.getData() != null) {
         // sum the distances of all returned items
         Stream<RankItem> recentDistances = Stream.of((List<RankItem>)resource.getData());
         ToIntFunction<RankItem> distanceGetter = RankItem::getDistance;
         IntStream distances = recentDistances.mapToInt(distanceGetter);
         // The sum is kept in an int; for example, items with distances 120 and 80 give 200, which
         // is rounded and given a unit before display.
         int total = 0;
         while (distances.iterator().hasNext()) {
            total += distances.iterator().nextInt();
         }
         String roundedMileage = LocaleUtils.getRoundedMileageWithUnit(total, this.buildUtils);

         this.binding.contentBinding.valueLabelA.setText(roundedMileage);
      } else {
         this.binding.contentBinding.valueLabelA.setText(this.wording.get("mileage_no_data"));
         SnackbarHelper.showSnackbar(this.binding.contentBinding.firstBlock, R.string.edit_person_error_patch);
      }

      this.binding.setLoading(true);
   }

   @Override
   public AndroidInjector<Fragment> supportFragmentInjector() {
      return this.fragmentInjector;
   }

   /**
    * Starts the history intent built in onCreate, which carries the VIN.
    */
   private void launchIntent(Intent intent, View container) {
      this.startActivity(intent);
   }
}
