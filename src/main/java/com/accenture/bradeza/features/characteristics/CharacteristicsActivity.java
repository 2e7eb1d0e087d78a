/*
 * Shows a vehicle's characteristics and equipment list for the VIN passed in the launching intent,
 * and lets the user export them as an email body. onCreate builds the screen in a fixed order:
 * view model, car picture, toolbar and list, then the data request. Each result of that request
 * goes to handleResource, which binds it to the layout and adapter and then closes the loading
 * dialog. While the screen is resumed, a bus subscription pushes the electric flag into the
 * adapter. The share menu item rebuilds an HTML string in the shared htmlBuilder field from the
 * loaded characteristics and hands it to an email chooser. If the VIN or account id is empty, an
 * error snackbar is shown and the screen closes when it is dismissed.
 */
package com.accenture.bradeza.features.characteristics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.accenture.bradeza.R;
import com.pelderio.carrepo.models.characteristics.Characteristics;
import com.pelderio.shared.bus.ColorState;
import com.pelderio.shared.facades.Resource;
import com.pelderio.shared.facades.Status;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Analytics;
import unnamed.ActivityUtils;
import unnamed.BaseActivity;
import unnamed.CharacteristicsBinding;
import unnamed.CharacteristicsViewModel;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ConfigManager;
import androidx.core.content.ContextCompat;
import unnamed.ContextUtilsKt;
import unnamed.CustomSnackbar;
import androidx.databinding.DataBindingUtil;
import io.reactivex.observers.DisposableObserver;
import unnamed.EquipmentHeaderAdapter;
import unnamed.EquipmentItem;
import unnamed.EquipmentsFamily;
import unnamed.ErrorEvents;
import com.bumptech.glide.Glide;
import unnamed.KeyValue;
import com.annimon.stream.Stream;
import unnamed.LoadingDialogFragment;
import unnamed.WordingUtils2;
import unnamed.PreferenceStore;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import unnamed.RxBus;
import io.reactivex.schedulers.Schedulers;
import unnamed.SessionStore;
import unnamed.SettingsStore;
import unnamed.SnackbarUtils;
import unnamed.ToolbarHelper;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import unnamed.WordingUtils;

public class CharacteristicsActivity extends BaseActivity {

    CharacteristicsBinding binding;
    CharacteristicsViewModel viewModel;
    LoadingDialogFragment loadingDialog;
    /**
     * Holds the last successfully loaded data. The share action reads it, so it stays null until
     * handleResource succeeds.
     */
    Characteristics characteristics;
    EquipmentHeaderAdapter adapter;

    /**
     * These are not assigned in this class. viewModelFactory and wording must already be set when
     * onCreate reaches setupViewModel and setupToolbar, which read them.
     */
    public SettingsStore settingsStore;
    public SessionStore sessionStore;
    public PreferenceStore accountPrefs;
    public ViewModelProvider.Factory viewModelFactory;
    public Map<String, String> wording;

    /**
     * This builder is replaced on each share. The append helpers write into it, so they may only
     * run after onOptionsItemSelected creates it.
     */
    private StringBuilder htmlBuilder;


    private CompositeDisposable disposables = new CompositeDisposable();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setup(this);
        // FLAG_SECURE is set before any content is shown, so the window's contents are kept out of
        // screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_characteristics);
        setupViewModel();
        setupCarPicture();
        setupToolbar();
        setupRecyclerView();
        // This runs last because it needs the view model, the toolbar and the adapter that the
        // earlier setup steps create.
        retrieveVehicleData();

        // Applies pending binding changes now instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any earlier subscription is cleared, then one is added on every resume. onStop also
        // clears it.
        disposables.clear();
        // The bus is listened to on the io scheduler, while onNext runs on the main thread, so the
        // adapter is only touched on the UI thread.
        disposables.add(
                RxBus.INSTANCE.listen(ColorState.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ColorState>() {
                            @Override
                            public void onNext(ColorState vehicleColor) {
                            // Sets the flag and rebinds the rows already shown.
                            adapter.isElectric = vehicleColor.isElectric();
                            adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear, not dispose, keeps the container usable, so onResume can add a new subscription
        // after a stop.
        disposables.clear();
    }

    private void setupViewModel() {
        // ViewModelProviders keeps the same view model instance across configuration changes of
        // this activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CharacteristicsViewModel.class);
    }

    private void retrieveVehicleData() {
        String vin = getIntent().getStringExtra("char-vin");

        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra or preference
        // takes the error branch.
        boolean isVinFilled = !TextUtils.isEmpty(vin);
        boolean isTestRegionFilled = !TextUtils.isEmpty(accountPrefs.getString("WIRED_ACCOUNT_ID"));

        if (isVinFilled && isTestRegionFilled) {
            // The dialog cannot be cancelled by the user; handleResource dismisses it whatever the
            // result.
            this.loadingDialog = LoadingDialogFragment.newNonCancelable();
            this.loadingDialog.show(getSupportFragmentManager(), null);
            // The observer is tied to this activity's lifecycle, and handleResource runs on every
            // emission, which may be more than once.
            viewModel.getCharacteristics(vin, true).observe(this, this::handleResource);
        } else {
            View toolbar = binding.toolbar;
            String message = WordingUtils.getOrKey(wording, "signup_account_create_error_popup_title");
            // closes the screen once the error snackbar is dismissed
            FinishOnDismiss finishOnDismiss = new FinishOnDismiss(this);
            // The snackbar shows for 1500 ms, and any dismissal then finishes the activity through
            // the callback added below.
            CustomSnackbar snackbar = CustomSnackbar.make(toolbar, 1500)
                    .setMessage(message, ContextCompat.getColor(toolbar.getContext(), R.color.textColorNotification))
                    .setAction();
            snackbar.addCallback(finishOnDismiss);
            snackbar.getView().setBackgroundResource(R.color.colorError);
            snackbar.show();
        }
    }

    private void setupToolbar() {
        ToolbarHelper.setupToolbar(
                this,
                binding.toolbar,
                wording.get("characteristics_informations_title"));
    }

    private void setupCarPicture() {

        String carPictureUrl = getIntent().getStringExtra("char-image");
        RequestManager glideRequests = Glide.with(this);
        glideRequests.setDefaultRequestOptions(
                new RequestOptions()
                        .placeholder(R.drawable.placeholder_no_car)
                        .error(R.drawable.placeholder_no_car)
        );
        glideRequests.load(carPictureUrl).into(binding.picture);
    }

    private void setupRecyclerView() {
        binding.equipmentList.setLayoutManager(new LinearLayoutManager(binding.equipmentList.getContext()));
        binding.equipmentList.setNestedScrollingEnabled(true);
        adapter = new EquipmentHeaderAdapter(wording);
        binding.equipmentList.setAdapter(adapter);
    }



    private void handleResource(Resource<Characteristics> resource) {

        // A null resource, any status other than SUCCESS, and missing data all lead to the same
        // error snackbar.
        if (   resource == null
            || !resource.getStatus().equals(Status.SUCCESS)
            || resource.getData() == null
        ) {
            SnackbarUtils.showError(
                    binding.toolbar,
                    WordingUtils.getOrKey(wording, "signup_account_create_error_popup_title"),
                     R.color.colorError);
        }
        else {
            this.characteristics = resource.getData();
            binding.setCharacteristics(resource.getData());
            List<EquipmentsFamily> equipmentsFamilies =
                    viewModel.makeEquipmentFamilyList(resource.getData());
            // The item list is replaced rather than appended to, so a repeated emission does not
            // duplicate families.
            adapter.items.clear();
            adapter.items.addAll(equipmentsFamilies);
            adapter.notifyDataSetChanged();
            // Posting to the scroll view waits until the new rows have been laid out before the
            // view scrolls back to the top.
            binding.scrollView.post(this::scrollToTop);
        }
        // This runs in both branches, so the blocking dialog always closes once a result arrives.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void scrollToTop() {binding.scrollView.scrollTo(0, 0);}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than the share button are passed on to the default handling.
        if (item.getItemId() != R.id.item_shared) return super.onOptionsItemSelected(item);

        Analytics.trackEvent(this, "Car data", "Export characteristics");

        String subject = wording.get("characteristics_page_title");
        //text
        this.htmlBuilder = new StringBuilder();
        // The heading uses the config wording, falling back to the key itself, upper-cased: a
        // wording value of "Info" becomes "<h1>INFO</h1>".
        htmlBuilder.append("<h1>").append(
                WordingUtils2.getOrDefault(
                        ConfigManager.Companion.getInstance(getApplicationContext()).getWording(),
                        "characteristics_informations_title",
                        "characteristics_informations_title")
                .toUpperCase())
                .append("</h1>");
        htmlBuilder.append("<br>");
        appendCharacteristicsItems();
        htmlBuilder.append("<br><br>");
        // The equipment families are rebuilt from this.characteristics, the same data the list
        // shows.
        Stream.of(viewModel.makeEquipmentFamilyList(this.characteristics))
                .forEach(this::appendEquipmentFamily);
        // With no connectivity, nothing is sent and a no-data error event is posted instead.
        if (ContextUtilsKt.isConnectivityActive(this)) {
            try {
                // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps.
                Intent sharingIntent = new Intent(Intent.ACTION_SENDTO);
                sharingIntent.setData(Uri.parse("mailto:"));
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // API 24 and higher need the flag overload of fromHtml; older versions only offer
                // the single-argument form. Both turn the HTML into styled text for the email
                // body.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sharingIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            Html.fromHtml(htmlBuilder.toString(), Html.FROM_HTML_MODE_LEGACY)
                    );
                } else {
                    sharingIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            Html.fromHtml(htmlBuilder.toString())
                    );
                }
                startActivity(Intent.createChooser(sharingIntent, subject));
            } catch (ActivityNotFoundException e) {
                EventBus.getDefault().post(ErrorEvents.oops());
            }
        } else {
            EventBus.getDefault().post(ErrorEvents.noData());
        }
        // Returning true marks the share item as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_characteristics, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Writes one list entry per characteristic, then returns the builder's whole content so far,
     * not only the list. An entry such as Fuel/Diesel becomes "<li>Fuel   :   Diesel</li><br>".
     */
    private String appendCharacteristicsItems() {
        htmlBuilder.append("<ul>");
        if (viewModel != null) {
            for (KeyValue entry : viewModel.makeCharacteristicsItemListExcludeVin(this.characteristics, wording)) {
                // Null entries and entries with a null key or value are skipped.
                if (entry != null && entry.key != null && entry.value != null) {
                    htmlBuilder
                            .append("<li>")
                            .append(entry.key)
                            .append("   :   ")
                            .append(entry.value)
                            .append("</li><br>");
                }
            }
        }
        htmlBuilder.append("</ul>");
        return htmlBuilder.toString();
    }

    private void appendEquipmentFamily(@NonNull final EquipmentsFamily equipmentsFamily) {
        // A family with a null or empty title is skipped together with all of its items.
        if (!TextUtils.isEmpty(equipmentsFamily.getTitle())) {
            String title = equipmentsFamily.getTitle().toUpperCase() + " : ";

            htmlBuilder.append("<h1>").append(title).append("</h1>");
            htmlBuilder.append("<ul>");
            Stream.of(equipmentsFamily.getItems()).forEach(this::appendEquipmentItem);
            htmlBuilder.append("</ul>");
            htmlBuilder.append("<br><br>");
        }
    }

    private void appendEquipmentItem(@NonNull final EquipmentItem equipmentItem) {
        // A label such as "ABS" becomes "<li> - ABS. </li><br>".
        htmlBuilder.append("<li> - ").append(equipmentItem.getLabel()).append(". </li><br>");
    }

    /**
     * This callback holds a reference to the activity and finishes it on every dismissal, whatever
     * the dismissal event is.
     */
    static final class FinishOnDismiss extends BaseTransientBottomBar.BaseCallback<CustomSnackbar> {
        final CharacteristicsActivity activity;

        FinishOnDismiss(CharacteristicsActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onDismissed(CustomSnackbar transientBottomBar, int event) {
            activity.finish();
        }
    }
}
