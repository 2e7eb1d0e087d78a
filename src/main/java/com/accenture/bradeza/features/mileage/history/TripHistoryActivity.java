/*
 * Shows one vehicle's trips for a chosen day: a list of the trips that started on that date, a
 * daily summary of distance, consumption and driving time, and a swipe selector of dates. onCreate
 * runs injection first and creates the binding, view model and adapter before starting any load,
 * because every result handler writes into them. The first loads use the current date, and each
 * later pick in the selector reloads both the trip list and the summary for that date. A separate
 * trip fetch, made only when the VIN is non-empty, just turns on the empty-state flag when it
 * answers.
 */
package com.accenture.bradeza.features.mileage.history;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.accenture.bradeza.utils.LocaleUtils;
import com.accenture.bradeza.utils.UnitEnum;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import io.reactivex.subjects.AsyncSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import dagger.android.AndroidInjection;
import unnamed.BaseActivity;
import unnamed.BindingInflater;
import unnamed.BuildVariantStore;
import unnamed.DateOption;
import unnamed.DateParserKt;
import io.reactivex.disposables.Disposable;
import unnamed.FragmentLayoutBinder;
import com.annimon.stream.Stream;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import unnamed.ResourceObserver;
import unnamed.SnackbarHelper;
import unnamed.ToolbarHelper;
import unnamed.TripAdapter;
import unnamed.TripHistoryBinding;
import unnamed.TripHistoryViewModel;
import unnamed.TripSummary;
import unnamed.TripsItem;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

public class TripHistoryActivity extends BaseActivity {
   public ViewModelProvider.Factory viewModelFactory;
   public Map<String, String> wording;
   public Konfig configuration;
   TripHistoryViewModel viewModel;
   public FragmentLayoutBinder activityHelper;
   TripAdapter tripAdapter;
   TripHistoryBinding binding;
   public BuildVariantStore buildUtils;

   private String vin;

   @Override
   public void onCreate(Bundle savedInstanceState) {

      AndroidInjection.inject(this);
      super.onCreate(savedInstanceState);
      this.binding = BindingInflater.inflate(this, R.layout.activity_trip_history);
      // The wording map is handed to the layout binding, which reads its texts from it.
      this.binding.setWordingMap(this.wording);
      viewModel = ViewModelProviders.of(this, viewModelFactory).get(TripHistoryViewModel.class);
      ToolbarHelper.setup(this, binding.toolbar, wording.get("history_page_title"));
      // The VIN is read under the key MileageActivity writes; it may be null and is passed on to
      // every load as it is.
      this.vin = getIntent().getStringExtra("my-x-vin");
      Date date = new Date();
      RecyclerView tripList = this.binding.contentBinding.tripHistoryRecycler;
      tripList.setLayoutManager(new LinearLayoutManager(tripList.getContext()));
      // With nested scrolling off, the list does not take part in nested scrolling with a parent
      // view.
      tripList.setNestedScrollingEnabled(false);
      // The adapter starts with an empty list; showTrips replaces its contents on each successful
      // load.
      this.tripAdapter = new TripAdapter(new ArrayList<>(), this.configuration, this.buildUtils);
      tripList.setAdapter(this.tripAdapter);
      this.loadTrips(date);
      TripHistoryViewModel viewModel = this.viewModel;
      String tripVin = this.vin;
      Date fetchDate = new Date();
      if (viewModel.tripsLiveData == null) {
         viewModel.tripsLiveData = new MutableLiveData<>();
      }
      LiveData tripsData;
      // With an empty VIN no fetch is made, and only the existing LiveData is wrapped and
      // observed.
      if (TextUtils.isEmpty(tripVin)) {
         tripsData = TripHistoryViewModel.toLiveData(viewModel.tripsLiveData);
      } else {
         AsyncSubject<List<TripsItem>> subject = viewModel.fetchTrips(tripVin, fetchDate);
         // Results are delivered on the view model's UI scheduler and written into tripsLiveData
         // by ResourceObserver; the subscription is held in the view model's disposables.
         viewModel.disposables.add((Disposable) subject.observeOn(TripHistoryViewModel.uiScheduler()).subscribeWith(new ResourceObserver(viewModel.tripsLiveData)));
         tripsData = viewModel.tripsLiveData;
      }

      // The 30-day answer is a trip list, not a TripSummary: it only reveals the daily block, whose
      // values loadSummary sets.
      tripsData.observe(this, (Observer<Resource>) resource -> this.binding.setShowEmptyState(true));
      // Date options are built around the current date, and showDateOptions fills the selector
      // with them.
      this.viewModel.getDateOptions(date).observe(this, resource -> showDateOptions(resource));
      this.loadSummary(date);
   }

   private void loadTrips(Date date) {
      this.viewModel.getTrips(this.vin, date).observe(this, resource -> showTrips(date, resource));
   }

   /**
    * Keeps only the trips whose start date falls on the same day as the given date, so a trip that
    * started the day before is dropped, then replaces the adapter's whole list and redraws it.
    */
   private void showTrips(Date date, Resource<List<TripsItem>> resource) {
      if (resource != null && resource.getStatus().equals(Status.SUCCESS) && resource.getData() != null) {
        // If trip is on selected date
         List tripsList = Stream.of(resource.getData()).filter(item -> TripHistoryActivity.isTripOnDate(date, item)).toList();
         this.tripAdapter.trips.clear();
         this.tripAdapter.trips.addAll(tripsList);
         this.tripAdapter.notifyDataSetChanged();
      } else {
         SnackbarHelper.showSnackbar(this.binding.contentBinding.getRoot(), R.string.edit_person_error_patch);
      }

      // The progress flag is set after every answer, whether it succeeded or failed.
      this.binding.setShowProgress(true);
   }

   private void loadSummary(Date date) {
      this.viewModel.getSummary(this.vin, date).observe(this, resource -> showRangeSummary(resource));
   }

   private void showRangeSummary(Resource<TripSummary> resource) {
      if (resource != null && resource.getStatus().equals(Status.SUCCESS) && resource.getData() != null) {
         TripSummary summary = resource.getData();
         this.binding.contentBinding.dailyDistanceValue.setText(UnitEnum.MILEAGE.formatValue(summary.mileage, this.configuration, this.buildUtils));
         this.binding.contentBinding.drivingConsumedValue.setText(UnitEnum.CONSUMPTION.formatValue(summary.consumption, this.configuration, this.buildUtils));
         // The duration arrives in milliseconds and is converted to whole minutes for the HOURS
         // formatter; for example, 5,400,000 ms becomes 90.
         this.binding.contentBinding.dailyTimeValue.setText(UnitEnum.HOURS.formatValue(TimeUnit.MILLISECONDS.toMinutes(summary.durationMillis), this.configuration, this.buildUtils));
      } else {
         SnackbarHelper.showSnackbar(this.binding.contentBinding.getRoot(), R.string.edit_person_error_patch);
      }

      this.binding.setShowError(true);
   }

   private void showDateOptions(Resource<List<DateOption>> resource) {
      if (resource != null && resource.getStatus().equals(Status.SUCCESS) && resource.getData() != null) {
         List list = (List)resource.getData();
         this.binding.contentBinding.swipeSelector.setItems((DateOption[])list.toArray(new DateOption[list.size()]));
         // The last option is selected at first; with 7 options that is index 6.
         this.binding.contentBinding.swipeSelector.selectItemAt(list.size() - 1, true);
         // From then on, each choice in the selector reloads the summary and the trips for that
         // date.
         this.binding.contentBinding.swipeSelector.setOnItemSelectedListener(option -> onDateSelected((DateOption) option));
      } else {
         SnackbarHelper.showSnackbar(this.binding.contentBinding.getRoot(), R.string.edit_person_error_patch);
      }

   }

   private void onDateSelected(DateOption option) {
      // The option's title text is parsed back into a Date, which then drives both reloads.
      Date date = LocaleUtils.formatStringToDate(option.title, this.buildUtils);
      this.loadSummary(date);
      this.loadTrips(date);
   }

   private static boolean isTripOnDate(Date date, TripsItem trip) {
      // The trip's start date string is parsed and compared with the given date by calendar day,
      // not by exact time.
      return DateParserKt.isSameDay(DateParserKt.parseDate(trip.getStartDate()), date);
   }
}
