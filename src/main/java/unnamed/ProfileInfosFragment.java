/*
 * Shows the signed-in person's profile and account actions. onCreateView inflates the binding,
 * sets field hints from the strings map, anchors the shy edit button to the scroll view, and wires
 * the change-email, change-password and logout rows. onActivityCreated then gets a fragment-scoped
 * ProfileInfosViewModel, observes its logoutResult and, when GigyaApiService.isEnabled(), loads
 * the person by the stored PERSON_ID. Logout shows a progress dialog, logs out the remote session
 * and calls clearAll; a successful result clears the session and sends the user to LoginActivity.
 * The edit and password screens report back through onActivityResult with request codes 100 and 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.accenture.bradeza.CustomApplication;
import com.accenture.myrenault.R;
import com.accenture.bradeza.activities.ProfileModifyEmailActivity;
import com.accenture.bradeza.features.changepassword.ChangePasswordActivity;
import com.accenture.myrenault.features.profileinfo.AraProfileEditionActivity;
import com.accenture.bradeza.features.unloggedhome.LoginActivity;
import com.accenture.bradeza.ui.shybutton.ShyButton;
import com.accenture.myrenault.utils.MessageEvent;
import com.google.android.material.textfield.TextInputLayout;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.personrepo.models.GPerson;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import dagger.android.support.AndroidSupportInjection;

public class ProfileInfosFragment extends BaseFragment implements ShyButton.ShyListener {

    private static final String TAG = "aoq";
    /**
     * Taken from the AppPreferences singleton when the fragment is constructed; onLogoutResult
     * clears the session through it.
     */
    private final AppPreferences sessionStore = AppPreferences.getInstance();

    public FragmentLayoutBinder navigator;

    public AppPreferences personStore;

    public Konfig config;

    /**
     * Must be populated before onCreateView, which reads every hint and label from it.
     */
    public Map<String, String> strings;

    public ViewModelProvider.Factory viewModelFactory;

    public GigyaApiService featureToggles;

    ProfileInfosViewModel viewModel;
    ProfileInfosBinding binding;
    PersonBoundView personView;
    /**
     * Found in onCreateView, kept hidden by onActivityCreated until a person loads, and used as
     * the anchor of the load error snackbar.
     */
    ShyButton editButton;

    private ProgressDialog2 loadingDialog;
    private NestedScrollView scrollContainer;
    /**
     * Header picture height minus half the shy button height, both truncated to int pixels. For
     * example, 200 and 24 give 176, which is used as the button's top position and top margin
     * limit, with 181 as the shy position.
     */
    private int pictureHeightOffset;

    public static ProfileInfosFragment newInstance() {
        return new ProfileInfosFragment();
    }

    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach so the public fields are filled before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so it is a different instance from the activity-scoped one
        // ProfileSettingsFragment uses, and logout results from one do not reach the other.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileInfosViewModel.class);
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again on the next onActivityCreated.
        viewModel.logoutResult.observe(getViewLifecycleOwner(), resource -> onLogoutResult(resource));

        // Preparing button shy
        editButton.setVisibility(View.GONE);
        // The edit button was just hidden and becomes visible only in onPersonLoaded, so with the
        // feature off it stays hidden.
        if (GigyaApiService.isEnabled()) {
            // A missing PERSON_ID gives null, which getPersonById turns into an error resource, so
            // the error snackbar appears.
            String personId = personStore.getString("PERSON_ID");
            viewModel.getPersonById(personId).observe(getViewLifecycleOwner(), resource -> onPersonLoaded(resource));
        }
    }

    private void onPersonLoaded(Resource<GPerson> resource) {
        // A null resource or any status other than SUCCESS shows the error snackbar anchored on
        // editButton and leaves the screen unbound.
        if (resource == null || !resource.getStatus().equals(Status.SUCCESS)) {
            SnackbarHelper.showError(editButton, R.string.edit_person_error_patch);
            return;
        }
        // A successful load with no data leaves the button hidden and the binding as it was.
        if (resource.getData() != null) {
            personView = resource.getData().toBoundView();
            editButton.setVisibility(View.VISIBLE);
            binding.setPerson(personView);
        }
    }

    private void onLogoutResult(Resource<Boolean> resource) {
        // On failure the session is kept and only a snackbar is shown, and even that is skipped
        // when the view is already gone.
        if (resource == null || !resource.getStatus().equals(Status.SUCCESS)) {
            if (getView() != null) {
                SnackbarHelper.showError(getView(), R.string.edit_person_error_patch);
            }
        } else {
            // On success, local state is reset in order: clear the session, drop the TabRegistry
            // instance, post an unread count of "0" for MESSAGE_CENTER_UNREAD_COUNT subscribers,
            // then open LoginActivity with auto-login and finish the host activity.
            sessionStore.clearSession();
            TabRegistry.instance = null;
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EventType.MESSAGE_CENTER_UNREAD_COUNT, "0"));
            final Intent restartIntent = new Intent(requireContext(), LoginActivity.class);
            restartIntent.putExtra("auto-login", true);
            requireActivity().startActivity(restartIntent);
            requireActivity().finish();
        }
        // The dialog is dismissed on both outcomes; it is null only if onLogoutClicked never ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ProfileInfosBinding) BindingInflater.inflate(inflater, R.layout.fragment_tab_profile_infos, container);
        final View view = binding.getRoot();

        final ImageView profileHeader = view.findViewById(R.id.iv_header_profile);
        // Dimensions are cast to int, which drops any fractional pixel.
        final int pictureHeight = (int) getResources().getDimension(R.dimen.profile_picture_height);
        final int buttonHalfHeight = (int) getResources().getDimension(R.dimen.profile_shy_button_half_height);
        pictureHeightOffset = pictureHeight - buttonHalfHeight;
        profileHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
        profileHeader.setImageResource(R.drawable.header_profile);

        ((TextInputLayout) view.findViewById(R.id.input_layout_civility))
                .setHint(strings.get("profile_infos_fields_title"));
        ((TextInputLayout) view.findViewById(R.id.input_layout_firstname))
                .setHint(strings.get("profile_infos_fields_firstname"));
        ((TextInputLayout) view.findViewById(R.id.input_layout_lastname))
                .setHint(strings.get("profile_infos_fields_lastname"));
        ((TextInputLayout) view.findViewById(R.id.input_layout_birthday))
                .setHint(strings.get("profile_infos_fields_birthdate"));
        ((TextInputLayout) view.findViewById(R.id.input_layout_national_id))
                .setHint(strings.get("profile_infos_fields_national_id"));
        ((TextInputLayout) view.findViewById(R.id.input_layout_mobile_phone))
                .setHint(strings.get("profile_infos_fields_mobile_phone"));
        ((TextInputLayout) view.findViewById(R.id.input_layout_landline_phone))
                .setHint(strings.get("profile_infos_fields_landline_phone"));

        ((TextInputLayout) view.findViewById(R.id.profile_menu_infos_address_line1_layout))
                .setHint(strings.get("profile_infos_fields_address"));
        ((TextInputLayout) view.findViewById(R.id.profile_menu_infos_cp_layout))
                .setHint(strings.get("profile_infos_fields_postal_code"));
        ((TextInputLayout) view.findViewById(R.id.profile_menu_infos_city_layout))
                .setHint(strings.get("profile_infos_fields_city"));
        ((TextInputLayout) view.findViewById(R.id.profile_menu_infos_region_layout))
                .setHint(strings.get("profile_infos_fields_region"));

        ((TextInputLayout) view.findViewById(R.id.input_layout_marital_status))
                .setHint(strings.get("profile_infos_fields_marital_status"));
        ((TextInputLayout) view.findViewById(R.id.input_layout_children_number))
                .setHint(strings.get("profile_infos_fields_children_number"));

        scrollContainer = view.findViewById(R.id.container_scrollable_profile);
        editButton = view.findViewById(R.id.edit_view_profile);
        editButton.setText(strings.get("profile_edit_button"));
        editButton.setShyListener(this);
        // Shown here, but onActivityCreated hides it again until the person loads.
        editButton.setVisibility(View.VISIBLE);
        editButton.setPositionTop(pictureHeightOffset);
        // The button's own scroll listener drives its shy behaviour from this container, using the
        // values getScrollView, getShyPosition and getTopMarginLimit supply.
        scrollContainer.setOnScrollChangeListener(editButton.getScrollChangeListener());
        editButton.setVisibility(View.VISIBLE);

        ((LinearLayout) view.findViewById(R.id.profile_layout_buttons)).setVisibility(View.GONE);

        // Button change email
        final View changeEmailItem = binding.emailItem.getRoot();
        binding.emailItem.titleView.setText(strings.get("profile_infos_button_change_email"));
        binding.emailItem.iconView.setImageResource(R.drawable.ic_mail_profile);
        changeEmailItem.setOnClickListener(v -> onModifyEmailClicked(v));

        // Button change password
        final View changePasswordItem = binding.passwordItem.getRoot();
        changePasswordItem.setVisibility(View.VISIBLE);
        binding.passwordItem.titleView.setText(strings.get("profile_infos_button_change_password"));
        binding.passwordItem.iconView.setImageResource(R.drawable.ic_password_icon);
        changePasswordItem.setOnClickListener(v -> onChangePasswordClicked(v));

        // Button logout
        final View logout = binding.logoutItem.getRoot();
        logout.setVisibility(View.VISIBLE);
        binding.logoutItem.titleView.setText(strings.get("profile_infos_button_sign_off"));
        binding.logoutItem.iconView.setImageResource(R.drawable.ic_logout_profile);
        logout.setOnClickListener(v -> onLogoutClicked(v));

        // Restores the button state saved in onSaveInstanceState; the keys must match those
        // written there.
        if (savedInstanceState != null) {
            editButton.setButtonTopMargin(savedInstanceState.getInt("topMargin"));
            editButton.setFloatingButtonState(savedInstanceState.getBoolean("isFloatingButtonStretched"));
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isShy is saved under the stretched key and restored through setFloatingButtonState.
        outState.putBoolean("isFloatingButtonStretched", editButton.isShy);
        outState.putInt("topMargin", editButton.getButtonTopMargin());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from onButtonClicked and 0 from onChangePasswordClicked; other
        // codes or cancelled results show nothing. Missing wording falls back through
        // WordingUtils.getOrKey.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            SnackbarHelper.showSnackbar(binding.getRoot(), WordingUtils.getOrKey(strings, "profile_success_update"), R.color.colorSuccess);
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            SnackbarHelper.showSnackbar(binding.getRoot(), WordingUtils.getOrKey(strings, "profil_success_update_password"), R.color.colorSuccess);
        }
    }

    private void onLogoutClicked(View view) {
        TrackingManager.trackEvent(CustomApplication.getInstance(), "My Profile", "Log out");

        // The dialog is kept in a field so onLogoutResult can dismiss it when the clear finishes.
        loadingDialog = ProgressDialog2.newInstance(getActivity());
        loadingDialog.show();

        // The remote logout starts before local data is cleared; the clear result arrives in
        // onLogoutResult through logoutResult.
        GigyaLogout.logOut(config, requireContext());

        viewModel.clearAll();
    }

    private void onModifyEmailClicked(View view) {
        TrackingManager.trackEvent(CustomApplication.getInstance(), "Profile", "Edit profile", "Modify email");
        final Intent modifyEmailIntent = new Intent(view.getContext(), ProfileModifyEmailActivity.class);

        // Started without a request code, so no result comes back to onActivityResult and no
        // success snackbar appears.
        requireActivity().startActivity(modifyEmailIntent);
    }

    private void onChangePasswordClicked(View view) {
        TrackingManager.trackEvent(CustomApplication.getInstance(), "Profile", "Edit profile", "Modify password");
        final Intent modifyPasswordIntent = new Intent(view.getContext(), ChangePasswordActivity.class);
        // Request code 0 selects the password success message in onActivityResult.
        startActivityForResult(modifyPasswordIntent, 0);
    }

    @Override
    public final NestedScrollView getScrollView() {
        return scrollContainer;
    }

    @Override
    public final int getShyPosition() {
        // Five pixels below the top margin limit; with an offset of 176 this is 181.
        return pictureHeightOffset + 5;
    }

    @Override
    public final int getTopMarginLimit() {
        return pictureHeightOffset;
    }

    @Override
    public final void onButtonClicked() {
        TrackingManager.trackEvent(
                CustomApplication.getInstance(),
                "Profile",
                "Edit profile");

        final Intent modifyProfileInfoIntent = new Intent(getContext(), AraProfileEditionActivity.class);
        // Passes the same stored PERSON_ID used to load the person; the result returns with code
        // 100.
        modifyProfileInfoIntent.putExtra("ID_PERSON", personStore.getString("PERSON_ID"));
        startActivityForResult(modifyProfileInfoIntent, 100);
    }
}
