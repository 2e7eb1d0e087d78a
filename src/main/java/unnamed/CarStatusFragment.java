/*
 * Shows the status page for the selected car and launches its detail screens. Two activity-scoped
 * sources drive the page. The CarSelectionViewModel vehicle resource fills the bound car, the
 * shared VIN and the pairing offer. carInfo's current car data rebuilds the child fragments.
 * bindCar picks fragments by whether the car is electric and driver-connected, and registers the
 * refreshable ones with RefreshManager. RefreshManager follows this fragment's lifecycle from
 * onAttach and reports back through onRefreshEnded and onRefreshCancelled, which stop the
 * pull-to-refresh spinner. Delete and disconnect screens are started for a result, and
 * onActivityResult turns a success into a banner.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.EcoAdvicesActivity;
import com.accenture.bradeza.features.accesspairing.DisconnectVehicleActivity;
import com.accenture.bradeza.features.accesspairing.PairingPresentationActivity;
import com.accenture.bradeza.features.autonomy.AutonomyActivity;
import com.accenture.bradeza.features.carmileage.StaticMileageFragment;
import com.accenture.bradeza.features.characteristics.CharacteristicsActivity;
import com.accenture.bradeza.features.deletevehicle.DeleteVehicleActivity;
import com.accenture.bradeza.features.mileage.MileageActivity;
import com.accenture.bradeza.features.initpin.InitPinPresentationActivity;
import com.accenture.bradeza.features.tires.TirePressureActivity;
import com.accenture.bradeza.ui.MyrRoundedButton;
import com.accenture.bradeza.ui.refresh.RefreshManager;
import com.airbnb.lottie.LottieDrawable;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.batteryui.history.ChargeHistoryActivity;
import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import dagger.android.support.AndroidSupportInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

@SuppressLint("VisibleForTests")
public class CarStatusFragment extends BaseFragment implements RefreshManager.RefreshListener {

  public CarListManager       carInfo;
  public RefreshManager       refreshManager;
  public ViewModelProvider.Factory viewModelFactory;
  public AppPreferences       preferences;
  public Map<String, String>  wordings;

  /**
   * Activity-scoped, shared with AddCarFragment; handleCarResource pushes the selected car's VIN
   * into it.
   */
  private CarViewModel3       vinViewModel;
  private CarSelectionViewModel vehicleViewModel;
  private OffersScreenBinding   binding;
  /**
   * Rebuilt for each successful vehicle resource; a null value means no pairing offer is shown.
   */
  private Intent                pairingIntent                = null;
  /**
   * Kept from onAttach and used as the base context for the intents that open other screens.
   */
  private Context               context;
  private CarAddListener        listener;
  public Konfig konfig;
  public KamareonRepository kamareonRepository;

  /**
   * View model of the last successfully loaded car; onCharacteristicsClicked and onMileageClicked
   * read it and cope with it still being null.
   */
  private BoundCar                       boundCar;
  private MyrRoundedButton addButton;
  private final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Bound as the layout's loading variable and set from the car's electric flag in bindCar.
   */
  private final ObservableBoolean electricObservable        = new ObservableBoolean(false);
  /**
   * Bound as the layout's offline variable, set from the driver-connected flag in bindCar and
   * forced false after a successful disconnect.
   */
  private final ObservableBoolean driverConnectedObservable = new ObservableBoolean(false);

  @Override
  public void onAttach(final Context context) {
    AndroidSupportInjection.inject(this);

    this.context = context;
    super.onAttach(context);

    if (!(context instanceof CarAddListener)) {
      throw new IllegalStateException(String.format("%s must implement %s interface.", context, CarAddListener.class.getSimpleName()));
    }
    listener = (CarAddListener) context;

    // Added after injection so refreshManager is set, making the refresh manager follow this
    // fragment's lifecycle.
    getLifecycle().addObserver(refreshManager);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  public static CarStatusFragment newInstance() {
    return new CarStatusFragment();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    binding = BindingInflater.inflate(inflater, R.layout.ara_fragment_tab_car_status, container);
    binding.setWording(wordings);
    View contentView = binding.getRoot();

    TextView status = contentView.findViewById(R.id.tv_action_remove_vehicle);
    status.setText(WordingUtils2.getOrDefault(ConfigManager.instanceProvider.getInstance(this.getContext()).getWording(), "carpage_vehicle_remove", "carpage_vehicle_remove"));

    status = contentView.findViewById(R.id.tv_action_disconnect_vehicle);
    status.setText(WordingUtils2.getOrDefault(ConfigManager.instanceProvider.getInstance(this.getContext()).getWording(), "unpairing_title", "unpairing_title"));

    // The tag names the wording key used for the pressure summary's extra view.
    binding.summaryStatus.extraView.setTag("car_menu_status_pressure");

    addButton = contentView.findViewById(R.id.btn_action);
    addButton.setText(WordingUtils2.getOrDefault(ConfigManager.instanceProvider.getInstance(this.getContext()).getWording(), "carpage_vehicle_add", "carpage_vehicle_add"));
    addButton.setOnClickListener(this::onAddButtonClicked);

    // Registers this fragment as the RefreshListener whose callbacks stop the spinner when a
    // refresh ends or is cancelled.
    refreshManager.setRefreshListener(this);
    binding.refreshLayout.setOnRefreshListener(this::onRefresh);

    binding.setLoading(electricObservable);
    binding.setOffline(driverConnectedObservable);

    // Applies the variables set above right away instead of on the next frame, so the returned
    // view is already populated.
    binding.executePendingBindings();

    return contentView;
  }

  private void onAddButtonClicked(final View v) {
    if (listener != null) {
      listener.onAddButtonClicked();
    }
  }

  /**
   * Without a stored account id, pull-to-refresh only stops the spinner.
   */
  private void onRefresh() {
    String wiredId = preferences.getString("WIRED_ACCOUNT_ID");

    if (wiredId != null) {
      refreshManager.refresh(wiredId, true);
    }
    else {
      binding.refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Both view models come from the activity, so they outlive this fragment's view and are shared
    // with sibling fragments.
    ViewModelProvider viewModelProvider = ViewModelProviders.of(requireActivity(), viewModelFactory);
    vinViewModel = viewModelProvider.get(CarViewModel3.class);
    vehicleViewModel = viewModelProvider.get(CarSelectionViewModel.class);

    binding.getRoot().findViewById(R.id.autonomyButton).setOnClickListener(this::onAutonomyClicked);
    binding.getRoot().findViewById(R.id.charButton).setOnClickListener(this::onCharacteristicsClicked);
    binding.getRoot().findViewById(R.id.pressureButton).setOnClickListener(this::onTyrePressureClicked);
    binding.getRoot().findViewById(R.id.ecoButton).setOnClickListener(this::onEcoAdviceClicked);
    binding.getRoot().findViewById(R.id.noPairingButton).setOnClickListener(this::onPairingClicked);
    binding.getRoot().findViewById(R.id.tv_action_remove_vehicle).setOnClickListener(this::onDeleteVehicleClicked);
    binding.getRoot().findViewById(R.id.car_status_quotation).setOnClickListener(this::onQuotationClicked);
    binding.getRoot().findViewById(R.id.pinCodeButton).setOnClickListener(this::onPinCodeClicked);
    binding.getRoot().findViewById(R.id.tv_action_disconnect_vehicle).setOnClickListener(this::onDisconnectVehicleClicked);
    binding.getRoot().findViewById(R.id.chargeHistoryButton).setOnClickListener(this::onChargeHistoryClicked);
    binding.getRoot().findViewById(R.id.frame_layout_mileage).setOnClickListener(this::onMileageClicked);

    // Observed with the view lifecycle owner, so the observers go away when the view is destroyed
    // and are not doubled when it is rebuilt.
    vehicleViewModel.getCurrentVehicle().observe(getViewLifecycleOwner(), this::handleCarResource);
    carInfo.getCurrentCarData().observe(getViewLifecycleOwner(), this::bindCar);
  }

  private void bindCar(final Car currentCar) {

    // Drops every refreshable registered for the previous car, so each bind starts from an empty
    // set; a null car leaves it empty.
    refreshManager.clear();

    if (currentCar != null) {
      Object[] logArgs = new Object[1];
      logArgs[0] = currentCar.getVin();

      addButton.setElectric(currentCar.isElectric());
      electricObservable.set(currentCar.isElectric());
      driverConnectedObservable.set(currentCar.isDriverConnected());

      // True only for an electric car whose driver is connected. For example, electric but not
      // connected gives false: refresh is disabled, the HVAC, schedule and lock fragments are
      // hidden and unregistered, the static mileage and CarHeaderFragment are used, and no
      // automatic refresh runs.
      boolean colorRes = currentCar.isElectric() && currentCar.isDriverConnected();

      binding.refreshLayout.setEnabled(colorRes);
      binding.refreshLayout.setColorSchemeResources(currentCar.isElectric() ? R.color.colorZe : R.color.colorRenault);

      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

      showHideFragment(R.id.hvacFragment, transaction, colorRes);
      showHideFragment(R.id.chargeSchedulefragment, transaction, colorRes);
      showHideFragment(R.id.carLockStatusFragment, transaction, colorRes);

      if (colorRes) {
        // An existing dynamic mileage fragment is reused by tag rather than replaced, and it is
        // registered whether it is new or reused.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("DYNAMIC_MILEAGE_TAG");
        if (fragment == null) {
          fragment = new DynamicMileageFragment();
          // Add the fragment in a dedicated container
          transaction.replace(R.id.frame_layout_mileage, fragment, "DYNAMIC_MILEAGE_TAG");
        }
        refreshManager.register((DynamicMileageFragment) fragment);
      }
      else if (getChildFragmentManager().findFragmentByTag("STATIC_MILEAGE_TAG") == null) {
        // We must add the static mileage
        transaction.replace(R.id.frame_layout_mileage, new StaticMileageFragment(), "STATIC_MILEAGE_TAG");
      }
      // The header is always a new instance; only the battery header is registered for refresh.
      Fragment headerFragment;
      if (currentCar.isElectric() && currentCar.isDriverConnected()) {
        headerFragment = new BatteryStatusFragment();
        refreshManager.register((BatteryStatusFragment)headerFragment);
      } else
      {
        headerFragment = new CarHeaderFragment();
      }

      transaction.replace(R.id.carHeaderContainer, headerFragment);
      // commitNow runs the transaction synchronously, so the child fragments are in place before
      // the refresh below starts.
      transaction.commitNow();

      String wiredId = preferences.getString("WIRED_ACCOUNT_ID");
      // The automatic refresh needs both a connected electric car and a non-empty stored account
      // id; the spinner is started here because the refresh is started by code, not by a pull.
      if (colorRes && !TextUtils.isEmpty(wiredId)) {
        binding.refreshLayout.setRefreshing(true);
        refreshManager.refresh(wiredId);
      }
    }
  }

  private void handleCarResource(Resource<Car> resource) {
    // A null or unsuccessful resource shows an error banner; a successful one with no car returns
    // without a message.
    if (resource == null || !resource.getStatus().equals(Status.SUCCESS)) {
      SnackbarHelper.showBannerResource(binding.contentLayout, R.string.edit_person_error_patch);

      return;
    }

    Car car = resource.getData();

    if (car == null) {
      return;
    }

    boundCar = car.toBoundView();
    binding.setViewModel(boundCar);

    vinViewModel.setVin(car.getVin());

    Car currentCar = carInfo.getCurrentCar();
    // A null intent from generateIntent means no pairing offer; otherwise the looping animation
    // depends on whether carInfo's current car, not the car in the resource, is electric.
    pairingIntent = PairingPresentationActivity.generateIntent(context, konfig, car);
    boolean nodrivingIVI = pairingIntent == null;
    boolean onDrivingModule = currentCar == null ? false : currentCar.isElectric();
    int animationResource = 0;

    if (!nodrivingIVI) {
      if (onDrivingModule) {
        animationResource = R.raw.wifi_bleu;
      }
      else {
        animationResource = R.raw.wifi_jaune;
      }
      // The previous animation is cleared before the new one is set, so switching cars does not
      // leave the old one running.
      binding.iconStatus.animationView.clearAnimation();
      binding.iconStatus.animationView.setAnimation(animationResource);
      binding.iconStatus.animationView.setRepeatCount(LottieDrawable.INFINITE);
      binding.iconStatus.animationView.playAnimation();
      binding.setOffer(new CarItem(
              animationResource,
              com.pelderio.carrepo.R.drawable.ic_arrow_right,
              WordingUtils.getOrKey(wordings, "carpage_pairing"),
              WordingUtils.getOrKey(wordings, "carpage_pairing_show")));
    }
    else {
      binding.setOffer((CarItem) null);
    }
  }

  /**
   * Does nothing when no fragment sits in the container. A hidden refreshable is unregistered so
   * refreshes skip it, and a shown one is registered again. The changes are only queued on the
   * caller's transaction.
   */
  private void showHideFragment(int resId, FragmentTransaction transaction, boolean show) {
    boolean mustHide = !show;
    Fragment fragment = getChildFragmentManager().findFragmentById(resId);

    if (fragment == null) {
      return;
    }

    if (mustHide) {
      transaction.hide(fragment);

      if (fragment instanceof RefreshManager.Refreshable) {
        refreshManager.unregister((RefreshManager.Refreshable) fragment);
      }
    }
    else {
      transaction.show(fragment);
      if (fragment instanceof RefreshManager.Refreshable) {
        refreshManager.register((RefreshManager.Refreshable) fragment);
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Disposes a pending tyre-pressure fetch, so its callback cannot start an activity after the
    // fragment stops.
    disposables.clear();
  }

  private void onAutonomyClicked(final View v) {
    AnalyticsTracker.trackEvent(CustomApplication.getInstance(), "Car data", "Autonomy");
    startActivity(new Intent(context, AutonomyActivity.class));
  }

  private void onCharacteristicsClicked(final View v) {
    AnalyticsTracker.trackEvent(CustomApplication.getInstance(), "Car data", "Characteristics");
    Intent intent = new Intent(getContext(), CharacteristicsActivity.class);

    if (boundCar != null) {
      // The extras are added only when a car has loaded; otherwise the screen opens without them.
      intent.putExtra("char-vin", boundCar.vin);
      intent.putExtra("char-image", boundCar.imageCar);
    }
    startActivity(intent);
  }

  private void onTyrePressureClicked(final View v) {
    AnalyticsTracker.trackEvent(CustomApplication.getInstance(), "Car data", "Tyre pressure");
    // The screen shows the car's last tyre pressures, handed on in the extra it reads; without
    // them it shows its error.
    disposables.add(kamareonRepository.fetchPressure(preferences.getString("com.accenture.renault.CURRENT_CAR_VIN"))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pressure -> startActivityForResult(new Intent(getContext(), TirePressureActivity.class).putExtra("connected-last-data", pressure), 1),
            error -> startActivityForResult(new Intent(getContext(), TirePressureActivity.class), 1)));
  }

  private void onEcoAdviceClicked(final View v) {
    AnalyticsTracker.trackEvent(CustomApplication.getInstance(), "Car data", "Ecodrive");
    startActivity(new Intent(context, EcoAdvicesActivity.class).putExtra("car.energy", carInfo.isElectric()));
  }

  private void onPairingClicked(final View v) {
    // The analytics label depends on the energy type, and the vehicle_IVI extra is the inverse of
    // the electric flag.
    String customAction = carInfo.isElectric() ? "Pairing ZE" : "Pairing OTP";
    AnalyticsTracker.trackEvent(CustomApplication.getInstance(), customAction, "Car data", "Synchronize my vehicle");
    Intent intent = new Intent(context, PairingPresentationActivity.class);
    intent.putExtra("vehicle_IVI", !carInfo.isElectric());

    startActivity(intent);
  }

  private void onDeleteVehicleClicked(final View v) {
    AnalyticsTracker.trackEvent(CustomApplication.getInstance(), "Car data", "Delete a car request");
    Intent intent = new Intent(getActivity(), DeleteVehicleActivity.class);
    String vin = preferences.getString("com.accenture.renault.CURRENT_CAR_VIN");
    String wiredId = preferences.getString("WIRED_ACCOUNT_ID");

    // Without a current VIN the screen is not opened and an error banner shows instead; the
    // account id is passed even when it is null.
    if (TextUtils.isEmpty(vin)) {
      SnackbarHelper.showBanner(binding.contentLayout, WordingUtils.getOrKey(wordings, "banner_title_oups"), R.color.colorError);
    }
    else {
      intent.putExtra("vin", vin);
      intent.putExtra("accountId", wiredId);
      // Request code 428 ties this screen's result to the deletion banner in onActivityResult.
      startActivityForResult(intent, 428);
    }
  }

  private void onDisconnectVehicleClicked(final View v) {
    Intent intent = new Intent(getActivity(), DisconnectVehicleActivity.class);
    String vin = preferences.getString("com.accenture.renault.CURRENT_CAR_VIN");
    String wiredId = preferences.getString("WIRED_ACCOUNT_ID");

    if (TextUtils.isEmpty(vin)) {
      SnackbarHelper.showBanner(binding.contentLayout, wordings.get("banner_title_oups"), R.color.colorError);
    }
    else {
      intent.putExtra("vin", vin);
      intent.putExtra("accountId", wiredId);
      // Request code 555 ties this screen's result to the disconnect handling in onActivityResult.
      startActivityForResult(intent, 555);
    }
  }

  private void onMileageClicked(final View v) {
    Intent intent = new Intent(getContext(), MileageActivity.class);
    intent.putExtra("vin", preferences.getString("com.accenture.renault.CURRENT_CAR_VIN"));
    // The average is sent only when the annual mileage is all digits: "12000" becomes 12000L,
    // while an empty value or "12 000" sends no extra.
    if (boundCar != null && boundCar.annualMileage != null && boundCar.annualMileage.matches("\\d+")) {
      intent.putExtra("average-mileage-value", Long.parseLong(boundCar.annualMileage));
    }
    startActivity(intent);
  }

  private void onChargeHistoryClicked(final View v) {
    Intent intent = new Intent(getActivity(), ChargeHistoryActivity.class);
    startActivity(intent);
  }

  private void onQuotationClicked(final View v) {
    AnalyticsTracker.trackEvent(CustomApplication.getInstance(), "Car data", "Ask for a quotation");
    String normalizedQuotationUrl = konfig.getPages().getCar().getCotation();
    // The configured quotation address is normalized, then encoded, before it is opened in the
    // in-app web view with its wording title.
    normalizedQuotationUrl = UrlEncoder.normalize(normalizedQuotationUrl);
    String encodedUrl = UrlEncoder.encode(normalizedQuotationUrl).toString();
    String title = WordingUtils2.getOrDefault(ConfigManager.instanceProvider.getInstance(this.getContext()).getWording(), "quotation_webview_title", "quotation_webview_title");
    IntentHelper.openWebView(getContext(), title, encodedUrl);
  }

  private void onPinCodeClicked(final View v) {
    Intent intent = new Intent(getActivity(), InitPinPresentationActivity.class);

    startActivity(intent);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a RESULT_OK from the delete or disconnect screen has an effect; any other code or
    // result is ignored.
    if (requestCode == 428) {
      if (resultCode == Activity.RESULT_OK) {
        SnackbarHelper.showBanner(binding.contentLayout, wordings.get("vehicle_suppression_success_popup_title"), R.color.colorSuccess);
      }
    }
    else if (requestCode == 555) {
      if (resultCode == Activity.RESULT_OK) {
        // Setting the flag updates the offline binding at once, without waiting for new car data.
        driverConnectedObservable.set(false);
        SnackbarHelper.showBanner(binding.contentLayout, WordingUtils.getOrKey(wordings, "unpairing_confirmation_banner"), R.color.colorSuccess);
      }
    }
  }

  @Override
  public void onRefreshEnded() {
    binding.refreshLayout.setRefreshing(false);
  }

  @Override
  public void onRefreshCancelled() {
    binding.refreshLayout.setRefreshing(false);
    // A cancelled refresh also re-enables pull-to-refresh, even if bindCar had disabled it.
    binding.refreshLayout.setEnabled(true);
  }
}
