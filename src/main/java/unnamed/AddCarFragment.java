/*
 * Lets the user add a car by entering either a VIN or a registration number, chosen with a two-way
 * switch, and submits it through the activity-scoped CarViewModel3. A submit validates only the
 * visible field. An invalid value attaches a live-validation watcher and stops; a valid one shows
 * a loading dialog tagged "Progress" and observes the add request. onAddCarResponse closes that
 * dialog and passes the response to a CarResponseDispatcher built with this fragment as its
 * CarResponseCallback. handleSuccess passes the car list to the host's CarAddListener, the other
 * handlers show banners or a logout popup, and the window stays FLAG_SECURE while the fragment
 * exists.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.R;
import com.accenture.bradeza.ui.PoweredEdit;
import com.accenture.bradeza.widget.binding.ValidationManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.shared.facades.WiredErrorResponse;
import dagger.android.support.AndroidSupportInjection;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

public class AddCarFragment extends BaseFragment implements CarResponseCallback {

  public CarListManager carInfo;
  public Konfig        konfig;

  public AppPreferences preferences;

  public ViewModelProvider.Factory viewModelFactory;

  private CarAddListener       listener;
  /**
   * Watcher that validateField last attached to the VIN input; it is kept so a later failed submit
   * can remove it before adding a new one, leaving one watcher per field.
   */
  TextWatcher                  vinWatcher;
  TextWatcher                  regWatcher;
  public AppDatabases appDatabases;
  public Map<String, String> wordings;

  public Tracker tracker;

  public ResourceProvider settings;

  AddCarFragmentBinding binding;

  private ErrorPopupHelper errorPopup = new ErrorPopupHelper();
  private CarViewModel3   viewModel;

  /**
   * Created in onCreate, so it exists before any add response can arrive through onAddCarResponse.
   */
  private CarResponseDispatcher      responseDispatcher;
  private CompositeDisposable disposables = new CompositeDisposable();

  public static AddCarFragment newInstance() {
    return new AddCarFragment();
  }

  @Override
  public void onAttach(final Context context) {
    // Injection runs before super.onAttach so the injected fields are filled before any later
    // lifecycle step reads them.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
    AnalyticsTracker.screenView(requireContext(), "add a car", "my Car");

    // The host activity must implement CarAddListener; any other host fails at once with
    // IllegalStateException.
    if (!(context instanceof CarAddListener)) {
      throw new IllegalStateException(String.format("%s must implement %s interface.", context, CarAddListener.class.getSimpleName()));
    }
    listener = (CarAddListener) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so handleSuccess drops results that arrive after detach instead of calling the old
    // host.
    listener = null;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    responseDispatcher = new CarResponseDispatcher(this);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // Scoped to the activity, so this is the same CarViewModel3 instance that CarStatusFragment
    // feeds with setVin.
    viewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
            .get(CarViewModel3.class);
    binding = BindingInflater.inflate(inflater, R.layout.fragment_add_car, container);
    binding.headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    binding.headerImage.setImageResource(R.drawable.header_profile_add_car);
    // Caps the VIN input at 17 characters and upper-cases what is typed.
    binding.vinInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17), new InputFilter.AllCaps()});

    binding.switchContainer.setVisibility(View.VISIBLE);
    // Each side of the switch shows only the first three characters of its wording; when the
    // wording is missing, the fallback key yields, for example, "add" for the VIN side.
    binding.vinRegSwitch.setText(
            WordingUtils2.getOrDefault(ConfigManager.instanceProvider.getInstance(getContext()).getWording(), "add_car_switch_vin", "add_car_switch_vin")
                    .substring(0, 3),
            WordingUtils2.getOrDefault(ConfigManager.instanceProvider.getInstance(getContext()).getWording(), "add_car_switch_reg", "add_car_switch_reg")
                    .substring(0, 3));
    binding.vinRegSwitch.setThumbRangeRatio(2);
    // Starts checked, which updateFieldsVisibility treats as the VIN side; it is set before the
    // listener is attached, so onResume lays out the fields instead.
    binding.vinRegSwitch.setCheckedImmediately(true);

    binding.vinRegSwitch.setOnCheckedChangeListener(this::updateFieldsVisibility);
    binding.submitButton.setElectric(carInfo.isElectric());
    binding.submitButton.setText(wordings.get("generic_validate"));
    binding.submitButton.setOnClickListener(this::onSubmitClicked);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
  }

  /**
   * Checked shows the VIN field and hides the registration field; unchecked does the reverse.
   */
  private void updateFieldsVisibility(CompoundButton compoundButton, boolean checked) {
    setupField(checked, binding.vinLayout, binding.vinInput, binding.vinHintView, wordings.get("add_car_vin_placeholder"));
    setupField(!checked, binding.regLayout, binding.regInput, binding.regHintView, wordings.get("add_car_registration_number_placeholder"));
  }

  private void onSubmitClicked(final View v) {
    String vin;

    // Only the visible field is validated and sent, and its text goes into vin even when it is a
    // registration number.
    if (binding.vinLayout.getVisibility() == View.VISIBLE) {
      vin = validateField(konfig, binding.vinInput, ValidationManager.VIN, vinWatcher);
    }
    else {
      vin = validateField(konfig, binding.regInput, ValidationManager.REG_NUMBER, regWatcher);
    }

    // validateField returns null on a failed check, so this stops there; a valid but empty string
    // stops here too.
    if (TextUtils.isEmpty(vin)) {
      return;
    }

    AnalyticsTracker.trackEvent(CustomApplication.getInstance(), "Car data", "Add a car validated");
    FragmentManager fragmentManager = getChildFragmentManager();
    LoadingDialogFragment dialog = LoadingDialogFragment.newInstance();
    // The "Progress" tag is how onAddCarResponse finds this dialog again to dismiss it.
    dialog.show(fragmentManager, "Progress");

    // The VIN is captured here so the response handler can pass it on to the success callback;
    // the previous submit's observer goes, so the page has one.
    LiveData<Resource2<List<com.pelderio.carrepo.models.cars.Car>>> added = viewModel.addCar(vin);
    added.removeObservers(this);
    added.observe(this, result -> onAddCarResponse(vin, result));
  }

  @Override
  public void handleWiredError(final String payload) {
    // parse payload JSON to find the correct wording to use
    if (payload == null) {
      handleGenericError();
      return;
    }
    Object[] args = new Object[1];
    args[0] = payload;
    // A payload that does not parse leaves errorResponse null; that case and a missing wordingKey
    // both fall back to the generic add-car error title.
    WiredErrorResponse errorResponse = JsonParser2.fromJson(WiredErrorResponse.class, payload);
    String wordingKey = null;
    if (errorResponse != null) {
      wordingKey = errorResponse.getWordingKey();
    }
    String key = wordingKey == null ? "add_car_error_popup_title" : wordingKey;
    SnackbarHelper.showBanner(binding.submitButton, WordingUtils.getOrKey(wordings, key), R.color.colorError);
  }

  @Override
  public void handleSuccess(final Object data, final String vin) {

    // The data is cast to a raw List without a check and forwarded with the VIN captured at
    // submit.
    List cars = (List) data;
    if (listener != null) {
      listener.onAddCarResult(vin, cars);
    }
  }

  @Override
  public void handleNoNetwork() {
    SnackbarHelper.showBanner(binding.submitButton, WordingUtils.getOrKey(wordings, "generic_connection_error"), R.color.colorError);
  }

  @Override
  public void handleGenericError() {
    SnackbarHelper.showBanner(binding.submitButton, WordingUtils.getOrKey(wordings, "add_car_error_popup_title"), R.color.colorError);
  }

  @Override
  public void handleCertificateError() {
    // On a certificate error the popup's action is logout, which ends the session through
    // LogoutHelper.
    this.errorPopup.popupError(
            requireActivity(),
            WordingUtils.getOrKey(wordings, "security_alert_title"),
            WordingUtils.getOrKey(wordings, "certificate_error"),
            this::logout);
  }

  /**
   * Returns null because the popup callback's type demands a Unit value.
   */
  private kotlin.Unit logout() {
    LogoutHelper.logoutAndFinish(konfig, appDatabases, requireActivity());

    return null;
  }

  /**
   * On failure it removes the field's previous watcher, validates once so the error shows now,
   * then adds a fresh watcher that revalidates while the user types. It stores that watcher in
   * vinWatcher or regWatcher by comparing the field reference. It returns the raw text when valid
   * and null otherwise.
   */
  private String validateField(Konfig konfig, TextInputEditText editText, ValidationManager rule, TextWatcher textWatcher) {
    String value = editText.getEditableText().toString();

    if (!rule.isValid(konfig, value)) {
      if (textWatcher != null) {
        editText.removeTextChangedListener(textWatcher);
      }
      InputValidation.validate(konfig, editText, rule, editText.getEditableText());
      TextWatcher watcher = InputValidation.createWatcher(konfig, editText, rule);
      editText.addTextChangedListener(watcher);
      if (editText == binding.vinInput) {
        vinWatcher = watcher;
      }
      else {
        regWatcher = watcher;
      }

      return null;
    }
    else {
      return value;
    }
  }

  /**
   * Inactive fields use GONE so they take no layout space, and only the active field requests
   * focus; the icon on each field toggles that field's hint view.
   */
  private static void setupField(boolean active, TextInputLayout layout, PoweredEdit field, TextView hintView, String placeHolder) {
    IntentHelper.requireNonNull(layout);
    IntentHelper.requireNonNull(field);
    layout.setVisibility(active ? View.VISIBLE : View.GONE);
    layout.setHint(placeHolder);
    field.setOnIconClickedListener(event -> toggleVisibilityOnTouch(hintView, event));
    if (active) {
      field.requestFocus();
    }

  }

  /**
   * Reacts only to ACTION_DOWN, so one press toggles once: GONE becomes VISIBLE, and any other
   * state, INVISIBLE included, becomes GONE.
   */
  private static void toggleVisibilityOnTouch(TextView texLabel, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (texLabel.getVisibility() == View.GONE) {
        texLabel.setVisibility(View.VISIBLE);
        return;
      }
      texLabel.setVisibility(View.GONE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume lays the page out in VIN mode, with the VIN field shown and focused and the
    // registration field hidden.
    setupField(true, binding.vinLayout, binding.vinInput, binding.vinHintView, wordings.get("add_car_vin_placeholder"));
    setupField(false, binding.regLayout, binding.regInput, binding.regHintView, wordings.get("add_car_registration_number_placeholder"));
  }

  @Override
  public void onStop() {
    super.onStop();
    // clear disposes any held subscriptions but, unlike dispose, leaves the container usable after
    // a restart.
    disposables.clear();
  }

  private void onAddCarResponse(String vin, Resource2<List<com.pelderio.carrepo.models.cars.Car>> response) {
    // The dialog is looked up by tag because it may no longer exist; dismissAllowingStateLoss
    // avoids an exception if the state has already been saved.
    if (getChildFragmentManager().findFragmentByTag("Progress") != null) {
      LoadingDialogFragment fragment = (LoadingDialogFragment) getChildFragmentManager().findFragmentByTag("Progress");
      fragment.dismissAllowingStateLoss();
    }
    // The VIN captured at submit travels with the response so the success path can report which
    // car was added.
    responseDispatcher.handleResponse(response, vin);
  }
}
