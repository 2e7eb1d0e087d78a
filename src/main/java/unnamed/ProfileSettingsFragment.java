/*
 * Builds the settings tab: an optional language spinner, legal notice, credits, rating and
 * delete-account rows, and a version line. onCreate takes LanguageViewModel and
 * ProfileInfosViewModel from the activity scope, and onViewCreated observes them. Choosing a
 * different language calls changeLanguage; a successful result stores the variant, logs out the
 * remote session and calls clearAll. Whatever logoutResult then emits restarts the process at
 * SplashScreenActivity. Opening the spinner shows LanguageWarningDialog unless the
 * hide_language_warning preference is true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.accenture.myrenault.R;
import com.accenture.myrenault.activities.splashscreen.SplashScreenActivity;
import com.accenture.myrenault.features.profilesettings.LegalInfoActivity;
import com.accenture.myrenault.features.profilesettings.StateAwareSpinner;
import com.accenture.myrenault.features.profilesettings.deleteaccount.DeleteAccountActivity;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.bradeza.configurator.central.helpers.BuildLangVariant;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import dagger.android.support.AndroidSupportInjection;

public class ProfileSettingsFragment extends BaseFragment {

    public AppPreferences prefsStore;
    public BuildVariantStore buildUtils;
    public FragmentLayoutBinder routerHelper;
    public ViewModelProvider.Factory viewModelFactory;
    public Konfig config;
    public Map<String, String> strings;

    /**
     * Assigned in onCreateView; onResume and the bind helpers search it, so they run only after
     * the view exists.
     */
    private View rootView;
    LanguageViewModel languageViewModel;

    ProfileInfosViewModel accountViewModel;

    StateAwareSpinner languageSpinner;

    public static ProfileSettingsFragment newInstance() {
        return new ProfileSettingsFragment();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Read on each resume, so the click handler uses the notice link current at that time.
        final String linkNotice = config.getSettings().getLinks().getNotice();
        // Also called from onCreateView; rebinding on resume only resets the same texts and
        // listeners.
        bindRateAndVersionItems();
        final View mentionsTab = rootView.findViewById(R.id.item_mentions);
        // Without a mentions row in the layout, the notice binding is skipped.
        if (mentionsTab != null) {
            final ImageView mentionsIcon = mentionsTab.findViewById(R.id.ic_generic_item_line);
            TextViewAnimator.setIconResource(mentionsIcon, R.drawable.ic_mentions);
            TextViewAnimator.setText(mentionsTab.findViewById(R.id.tv_generic_item_line),
                    WordingUtils.getOrKey(strings, "settings_notice"));
            final ImageView chevron = mentionsTab.findViewById(R.id.ic_generic_item_line_chevron);
            final ImageView download = mentionsTab.findViewById(R.id.ic_generic_item_line_download_icon);
            TextViewAnimator.setVisibility(chevron, View.VISIBLE);
            TextViewAnimator.setVisibility(download, View.GONE);
            TextViewAnimator.setVisibility(mentionsTab.findViewById(R.id.pdf_size), View.GONE);
            mentionsTab.setOnClickListener(v -> onNoticeClicked(linkNotice, v));

        }
    }

    @Override
    public void onAttach(final Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity-scoped, so these instances are shared with other fragments of the same activity
        // that use activity scope. They differ from the fragment-scoped ProfileInfosViewModel in
        // ProfileInfosFragment.
        final ViewModelProvider vmProvider = ViewModelProviders.of(requireActivity(), viewModelFactory);
        languageViewModel = vmProvider.get(LanguageViewModel.class);
        accountViewModel = vmProvider.get(ProfileInfosViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (languageSpinner != null) {
            // Removing the listener releases the anonymous listener that refers back to this
            // fragment.
            languageSpinner.setSpinnerEventsListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle; the view models outlive the view, so the observers are
        // added again for each new view.
        accountViewModel.logoutResult.observe(getViewLifecycleOwner(), resource -> onRestartRequested(resource));
        languageViewModel.languageResult.observe(getViewLifecycleOwner(), resource -> onLanguageChanged(resource));
    }

    private void onRestartRequested(Resource<Boolean> resource) {
        // Runs on every logoutResult value, whatever its status, and restarts the app process into
        // SplashScreenActivity.
        ProcessPhoenix.triggerRebirth(requireContext(), new Intent(getContext(), SplashScreenActivity.class));
    }

    private void onLanguageChanged(Resource<BuildLangVariant> resource) {
        // The variant is stored before clearAll starts the chain whose result triggers the
        // restart. A failed or empty result only shows the oops snackbar, and only when a view
        // exists.
        if (resource != null && resource.getStatus() == Status.SUCCESS && resource.getData() != null) {
            buildUtils.storeBuildVariant(resource.getData());
            GigyaLogout.logOut(config, requireContext());
            accountViewModel.clearAll();
        } else if (getView() != null) {
            SnackbarHelper.showSnackbar(getView(), WordingUtils.getOrKey(strings, "banner_title_oups"), R.color.error_color);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_profile_settings, container, false);

        // Show/Hide "Language" spinner depending on build variant and bind its label
        if (!buildUtils.hasSeveralLangVariants()) {
            ((LinearLayout) rootView.findViewById(R.id.spinner_container)).setVisibility(View.GONE);
        } else {
            // Only reached when several language variants exist; otherwise the container is hidden
            // and languageSpinner stays null, which onDestroy checks.
            final TextView languageLabel = rootView.findViewById(R.id.language_label);
            languageSpinner = rootView.findViewById(R.id.spinner_language);
            languageLabel.setText(WordingUtils.getOrKey(strings, "settings_language"));

            final List<BuildLangVariant> availableLangVariants = buildUtils.getAvailableBuildLangVariants();
            // Captured once when the view is created and compared in the selection listener.
            final BuildLangVariant currVariant = buildUtils.retrieveBuildVariant();

            final LanguageAdapter langAdapter = new LanguageAdapter(this.getContext(), availableLangVariants);
            languageSpinner.setAdapter(langAdapter);
            // Preselects the stored variant before the listener is attached.
            languageSpinner.setSelection(langAdapter.getPosition(currVariant));
            languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> parentView, final View selectedItemView, final int position, final long id) {
                    final BuildLangVariant val = (BuildLangVariant) languageSpinner.getSelectedItem();
                    // Spinners also report the initial selection, so comparing with currVariant
                    // keeps the preselected item from starting a language change. Picking the
                    // original variant again also does nothing.
                    if (val != null && !val.equals(currVariant)) {
                        languageViewModel.changeLanguage(val);
                    }
                }

                @Override
                public void onNothingSelected(final AdapterView<?> parentView) {
                    // Nothing to do here
                }
            });

            languageSpinner.setSpinnerEventsListener(new StateAwareSpinner.SpinnerEventsListener() {
                @Override
                public void onSpinnerOpened(AppCompatSpinner spinner) {
                    // The warning shows on every opening until the hide_language_warning
                    // preference becomes true.
                    if (!prefsStore.getBoolean("hide_language_warning")) {
                        new LanguageWarningDialog().show(getFragmentManager(), LanguageWarningDialog.getTAG());
                    }
                }

                @Override
                public void onSpinnerClosed(AppCompatSpinner spinner) {
                    // Nothing to do here
                }
            });
        }

        final View credits = rootView.findViewById(R.id.item_credits);
        if (credits != null) {
            credits.setOnClickListener(v -> onCreditsClicked(v));
            TextViewAnimator.setIconResource(credits.findViewById(R.id.ic_generic_item_line), R.drawable.ic_icon_credit);
            TextViewAnimator.setText(credits.findViewById(R.id.tv_generic_item_line), WordingUtils.getOrKey(strings, "settings_credits_block"));
        }
        bindRateAndVersionItems();

        return rootView;
    }

    private void onNoticeClicked(final String link, final View v) {
        // TextUtils.isEmpty covers both null and empty links; either one posts the oops banner
        // instead of opening the page.
        if (TextUtils.isEmpty(link)) {
            EventBus.getDefault().post(MessageBanner.oops());
        } else {
            // The link only decides whether the page opens; it is not passed to LegalInfoActivity.
            startActivity(new Intent(requireContext(), LegalInfoActivity.class));
        }
    }

    private void onCreditsClicked(final View v) {
        // The title is set on OssLicensesMenuActivity before it starts, so it applies to this
        // launch.
        OssLicensesMenuActivity.setActivityTitle(WordingUtils.getOrKey(strings, "credits_page_title"));
        startActivity(new Intent(getActivity(), OssLicensesMenuActivity.class));
    }

    /**
     * Binds the rate row, the delete-account row and the version line, which is the trimmed
     * wording followed by one space and a fixed version string.
     */
    private void bindRateAndVersionItems() {
        // Bind Rate tab
        final View rate = rootView.findViewById(R.id.item_rate);
        // A rate row missing from the layout is skipped; a present one is forced visible.
        if (rate != null) {
            TextViewAnimator.setIconResource(rate.findViewById(R.id.ic_generic_item_line), R.drawable.ic_rate);
            TextViewAnimator.setText(rate.findViewById(R.id.tv_generic_item_line), WordingUtils.getOrKey(strings, "settings_opinion"));
            rate.setOnClickListener(v -> onRateClicked(v));
            rate.setVisibility(View.VISIBLE);
        }

        // Delete-account binding also runs again on each resume.
        bindDeleteAccountItem();

        // Show version
        TextViewAnimator.setText(rootView.findViewById(R.id.tv_settings_version), WordingUtils.getOrKey(strings, "settings_version").trim() +
                " 2.2.10"
        );
    }

    private void onRateClicked(View v) {
        RatingDialog.show(requireActivity(), strings, config);
    }

    /**
     * Called from bindRateAndVersionItems, so it runs on view creation and on each resume.
     */
    private void bindDeleteAccountItem() {
        final View deleteAccount = rootView.findViewById(R.id.profile_menu_settings_delete_cta);
        TextViewAnimator.setIconResource(deleteAccount.findViewById(R.id.ic_generic_item_line), R.drawable.ic_delete);
        TextViewAnimator.setText(deleteAccount.findViewById(R.id.tv_generic_item_line), WordingUtils.getOrKey(strings, "settings_delete_account"));
        deleteAccount.setOnClickListener(this::onDeleteAccountClicked);
    }

    private void onDeleteAccountClicked(View v) {
        startActivity(new Intent(requireActivity(), DeleteAccountActivity.class));
    }
}
