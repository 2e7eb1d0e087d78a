/*
 * Screen for editing a person's name, phone and postal address. onCreate loads the person by the
 * id passed in the intent and fills the static texts from wording. When the load reports,
 * onPersonLoaded binds the data and places a PostcodeFragment under the tag "address".
 * onSendClicked checks the input errors and that fragment, copies the address into the bound view
 * and sends the update; onSaveResult then closes the screen on success or shows an error. A
 * progress dialog covers both the load and the save.
 */
package com.accenture.myrenault.features.profileinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.accenture.myrenault.R;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.personrepo.models.GPerson;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import dagger.android.DispatchingAndroidInjector;

import java.util.Map;

import unnamed.ActivityLayoutBinder;
import unnamed.ActivityUtils;
import dagger.android.AndroidInjector;
import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BindingInflater;
import unnamed.ContextUtilsKt;
import androidx.fragment.app.FragmentTransaction;
import dagger.android.support.HasSupportFragmentInjector;
import unnamed.PersonBoundView;
import unnamed.PostalAddress;
import unnamed.PostcodeFragment;
import unnamed.ProfileEditBindingBase;
import unnamed.ProfileInfosViewModel;
import unnamed.ProgressDialog2;
import unnamed.SnackbarHelper;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

public class AraProfileEditionActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * These public dependencies are never assigned in this class; onCreate reads them just after
     * ActivityUtils.inject(this).
     */
    public AppPreferences preferences;

    public Konfig konfig;

    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    public Map<String, String> wording;

    public ViewModelProvider.Factory viewModelFactory;

    ProfileInfosViewModel viewModel;
    GPerson person;
    PersonBoundView boundPerson;

    public ActivityLayoutBinder profileStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because fragments restored there can request fragmentInjector
        // through supportFragmentInjector.
        ActivityUtils.inject(this);
        super.onCreate(savedInstanceState);

        binding = BindingInflater.inflate(this, R.layout.activity_profile_edition2);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileInfosViewModel.class);

        // May be null when the intent has no such extra; it is passed unchanged to both the load
        // and the update.
        personId = getIntent().getStringExtra("ID_PERSON");
        showProgressDialog();
        // Each emission runs onPersonLoaded, which dismisses the dialog shown just above.
        viewModel.getPersonById(personId).observe(this, this::onPersonLoaded);

        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.setKonfig(konfig);

        binding.activityTitle.setText(wording.get("profile_update_title"));

        binding.fieldsInclude.fieldsTitle.setText(wording.get("profile_infos_fields_title"));
        binding.fieldsInclude.firstNameInput.setHint(wording.get("profile_infos_fields_firstname"));
        binding.fieldsInclude.lastNameInput.setHint(wording.get("profile_infos_fields_lastname"));
        binding.fieldsInclude.phoneInput.setHint(wording.get("profile_infos_fields_phone"));

        binding.recordTitle.setText(wording.get("profile_update_save_function"));
    }

    /**
     * On failure boundPerson keeps any earlier value, so a first load that fails leaves it null
     * and the fragment gets no arguments.
     */
    private void onPersonLoaded(Resource<GPerson> personResource) {
        // If we are unable to retrieve the person, the update cannot be made.
        if (personResource != null && personResource.getStatus().equals(Status.SUCCESS) && personResource.getData() != null) {
            person = personResource.getData();
            boundPerson = person.toBoundView();
            binding.setProfileEdit(boundPerson);
        } else {
            SnackbarHelper.showSnackbar(binding.recordTitle, R.string.edit_person_error_patch);
        }

        PostcodeFragment postcodeFragment = new PostcodeFragment();

        if (boundPerson != null) {
            Bundle args = new Bundle();
            args.putString("arg_address", boundPerson.address);
            args.putString("arg_city", boundPerson.city);
            args.putString("arg_postcode", boundPerson.postcode);
            postcodeFragment.setArguments(args);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Replace rather than add, so repeated emissions keep a single fragment; the tag is how
        // onSendClicked finds it again.
        transaction.replace(R.id.fragment_postcode, postcodeFragment, "address");
        transaction.commit();

        // Also stored as a PostalAddress, which onSendClicked reads to copy the street, city and
        // postcode.
        addressForm = postcodeFragment; //Keep an access to the address fragment

        hideProgressDialog();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private PostalAddress addressForm = null;

    public void onSendClicked(View view) {
        // If no fragment carries the tag, the address is treated as valid.
        Fragment address = getSupportFragmentManager().findFragmentByTag("address");
        boolean isAddressValid = true;

        if (address instanceof PostcodeFragment) {
            PostcodeFragment addressForm = (PostcodeFragment) address;
            isAddressValid = addressForm.isFormValid();
        }

        // A field passes only when its error text is null or empty; for example, an error on the
        // phone field alone blocks the save.
        boolean validated = TextUtils.isEmpty(binding.fieldsInclude.firstNameInput.getError()) &&
                TextUtils.isEmpty(binding.fieldsInclude.lastNameInput.getError()) &&
                TextUtils.isEmpty(binding.fieldsInclude.phoneInput.getError()) &&
                isAddressValid;
        if (!validated) {
            SnackbarHelper.showColoredSnackbar(binding.recordTitle, wording.get("regex_error_general"), R.color.colorError);
            return;
        }

        showProgressDialog();
        AnalyticsTracker.trackEvent(this, "Profile", "Edit profile", "Save");

        // Skipped when the person never loaded, because boundPerson is then null.
        if (addressForm != null && boundPerson != null) {
            boundPerson.setHomeAddress(addressForm.getAddress());
            boundPerson.setCity(addressForm.getCity());
            boundPerson.setZip(addressForm.getPostcode());
        }

        // Each click starts a new request and a new observer, and onSaveResult receives every
        // emission.
        viewModel.updatePerson(personId, preferences.getString("WIRED_COUNTRY"), boundPerson, person)
                .observe(this, resource -> AraProfileEditionActivity.this.onSaveResult(view, resource));
    }

    private void onSaveResult(View view, Resource<PersonBoundView> resource) {
        hideProgressDialog();
        if (resource != null && resource.getStatus().equals(Status.SUCCESS)) {
            setResult(RESULT_OK);
            finish();
        } else {
            String message;
            // The message tells a server-side failure apart from having no connection.
            if (ContextUtilsKt.isConnectivityActive(view.getContext())) {
                message = getString(R.string.edit_person_error_patch);
            } else {
                message = wording.get("generic_connection_error");
            }
            SnackbarHelper.showColoredSnackbar(view, message, R.color.colorError);
        }
    }

    private String personId;
    private ProgressDialog2 progressDialog;

    /**
     * Guards the case where no dialog was ever shown.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // Only the latest dialog is kept, and it is the one hideProgressDialog dismisses.
        progressDialog = ProgressDialog2.newInstance(this);
        progressDialog.show();
    }

    ProfileEditBindingBase binding;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
