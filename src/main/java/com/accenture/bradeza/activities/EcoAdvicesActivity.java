/*
 * Shows a scrolling list of eco-driving advice cards and opens a detail screen for the card that
 * is tapped. onCreate sets up the toolbar and builds either three electric-car advices or four
 * general ones, chosen by the boolean "car.energy" intent extra. Each advice gets title, subtitle
 * and link wording from ConfigManager plus a local placeholder drawable. The inner adapter binds
 * each advice and loads its picture from a URL given by its AdviceType and the configuration
 * field, or else shows the placeholder. On tap it sends the advice to EcoAdvicesDetailActivity.
 * Binding also writes maxAdviseNb and url into the advice, and the detail screen later reads both.
 */
package com.accenture.bradeza.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.accenture.bradeza.models.advices.Advice;
import com.accenture.bradeza.models.advices.AdviceType;
import com.accenture.bradeza.utils.FontUtils;
import com.accenture.bradeza.widget.CustomToolbar;
import com.bradeza.configurator.central.model.configuration.Konfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.BaseActivity;
import unnamed.ConfigManager;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import unnamed.ImageUtils;
import unnamed.WordingUtils2;

public class EcoAdvicesActivity extends BaseActivity implements CustomToolbar.BackClickListener {

    /**
     * Read by the adapter, which asks each AdviceType for its image URL and its maximum number of
     * detail entries; nothing in this class assigns it.
     */
    public Konfig configuration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so whatever it sets up is in place when the base activity
        // initializes.
        ActivityUtils.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eco_advices);
        // Defaults to false, so a missing extra selects the four general advices.
        boolean energyCar = getIntent().getBooleanExtra("car.energy", false);
        CustomToolbar toolbar = findViewById(R.id.main_toolbar);
        toolbar.setBackButton((AppCompatImageButton) toolbar.findViewById(R.id.toolbar_navigationupclose));
        toolbar.setBackButtonIcon(R.drawable.ic_keyboard_arrow_left_black_24px);
        // Every wording lookup in this screen passes the key itself as the third argument too.
        toolbar.setTitle(WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_title", "eco_advice_title"));
        toolbar.setOnBackClickListener(EcoAdvicesActivity.this);
        List<Advice> advices = new ArrayList<>();
        if (energyCar) {
            // Electric set: driving, tyre and consumption advices, all sharing the eco_advice_link
            // text. The fourth constructor argument is empty, and the placeholder drawable is
            // assigned after construction.
            Advice advice1 = new Advice(WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_elec_conduct_title", "eco_advice_elec_conduct_title"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_elec_conduct_subtitle_1", "eco_advice_elec_conduct_subtitle_1"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_link", "eco_advice_link"), "", AdviceType.ElectricConduct);
            advice1.placeholderRes = R.drawable.advice_elec_conduct;
            advices.add(advice1);
            Advice advice2 = new Advice(WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_elec_tyre_title", "eco_advice_elec_tyre_title"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_elec_tyre_subtitle_1", "eco_advice_elec_tyre_subtitle_1"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_link", "eco_advice_link"), "", AdviceType.ElectricTyre);
            advice2.placeholderRes = R.drawable.advice_elec_tyre;
            advices.add(advice2);

            Advice advice3 = new Advice(WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_elec_conso_title", "eco_advice_elec_conso_title"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_elec_conso_subtitle_1", "eco_advice_elec_conso_subtitle_1"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_link", "eco_advice_link"), "", AdviceType.ElectricConso);
            advice3.placeholderRes = R.drawable.advice_elec_conso;
            advices.add(advice3);

        } else {
            // General set: overall rating, acceleration, gear shift and anticipation. The subtitle
            // keys here follow the *_advise_subtitle_1 pattern rather than the eco_advice_ prefix.
            Advice advice1 = new Advice(WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_overall_rating_title", "eco_advice_overall_rating_title"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "general_advise_subtitle_1", "general_advise_subtitle_1"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_link", "eco_advice_link"), "", AdviceType.OverallRating);
            advice1.placeholderRes = R.drawable.advice_general;
            advices.add(advice1);

            Advice advice2 = new Advice(WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_acceleration_title", "eco_advice_acceleration_title"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "acceleration_advise_subtitle_1", "acceleration_advise_subtitle_1"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_link", "eco_advice_link"), "", AdviceType.Acceleration);
            advice2.placeholderRes = R.drawable.advice_acceleration;
            advices.add(advice2);

            Advice advice3 = new Advice(WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_gear_shift_title", "eco_advice_gear_shift_title"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "switch_advise_subtitle_1", "switch_advise_subtitle_1"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_link", "eco_advice_link"), "", AdviceType.GearShift);
            advice3.placeholderRes = R.drawable.advice_switch;
            advices.add(advice3);

            Advice advice4 = new Advice(WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_anticipation_title", "eco_advice_anticipation_title"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "anticipation_advise_subtitle_1", "anticipation_advise_subtitle_1"), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), "eco_advice_link", "eco_advice_link"), "", AdviceType.Anticipation);
            advice4.placeholderRes = R.drawable.advice_anticipation;
            advices.add(advice4);
        }

        RecyclerView rvScores = findViewById(R.id.rv_eco_advices);
        rvScores.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its host, both for image loading and for launching the
        // detail screen.
        rvScores.setAdapter(new AdviceAdapter(EcoAdvicesActivity.this, advices));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackClick(View v) {
        // The toolbar's back button behaves the same as the system back key.
        onBackPressed();
    }

    /**
     * A non-static inner class, so binding can read the outer configuration field.
     */
    final class AdviceAdapter extends RecyclerView.Adapter {
        private AppCompatActivity activity;
        /**
         * Copies the elements of the given list, so later changes to the caller's list do not
         * change what is shown. The Advice objects themselves are shared.
         */
        private final List<Advice> advices = new ArrayList<>();

        AdviceAdapter(AppCompatActivity activity, List<Advice> advices) {
            this.advices.addAll(advices);
            this.activity = activity;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.advice_layout, parent, false);
            return new AdviceViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AdviceViewHolder holder = (AdviceViewHolder) viewHolder;
            Advice advice = advices.get(position);
            holder.title.setText(advice.title);
            final AdviceType type = advice.type;
            if (type != null) {
                // Stores the count on the Advice itself. The same object is handed to the detail
                // screen on tap, and that screen falls back to 10 when the count is zero or less.
                advice.maxAdviseNb = type.getMaxAdviseNb(configuration);
                // A placeholderRes of 0 means none was set, so the generic discover_image is used;
                // for example, the acceleration advice keeps advice_acceleration.
                final int placeholderRes = advice.placeholderRes == 0 ? R.drawable.discover_image : advice.placeholderRes;

                if (activity != null) {
                    // With a non-empty URL, the picture loads through ImageUtils with the progress
                    // bar and placeholder, and the URL is saved on the advice for the detail
                    // header. Otherwise the bar is hidden and Glide shows the placeholder
                    // drawable.
                    if (!TextUtils.isEmpty(type.getImageUrl(configuration))) {
                        advice.url = type.getImageUrl(configuration);
                        ImageUtils.loadImage(activity, holder.picture, type.getImageUrl(configuration), holder.loadingBar, placeholderRes);
                    } else {
                        holder.loadingBar.setVisibility(View.GONE);
                        Glide.with(activity)
                                .load(placeholderRes)
                                .into(holder.picture);
                    }
                } else {
                    // Without a host activity, the placeholder is set directly and the loading bar
                    // is left as it is.
                    holder.picture.setImageResource(placeholderRes);
                }
            }
            // The card layout's offer title and limit date are hidden, so an advice shows only its
            // title, picture, description and link.
            holder.offerTitle.setVisibility(View.GONE);
            holder.limitDate.setVisibility(View.GONE);
            holder.description.setText(advice.description);
            holder.link.setTypeface(FontUtils.getTypeface(holder.itemView.getContext(), FontUtils.RenaultFont.BOLD));
            holder.link.setText(advice.link);
            // The listener captures the advice from this bind, so a recycled holder opens
            // whichever advice it was last bound to.
            holder.itemView.setOnClickListener(v -> onAdviceClick(advice, v));
        }

        /**
         * Sends the advice as a serializable extra under "current-advice", the key
         * EcoAdvicesDetailActivity requires or else throws. The activity is started for result
         * with a fixed request code.
         */
        private void onAdviceClick(Advice c, View v) {
            if (activity != null) {
                Intent i = new Intent(activity, EcoAdvicesDetailActivity.class);
                i.putExtra("current-advice", c);
                activity.startActivityForResult(i, 56999);
            }
        }

        @Override
        public final int getItemCount() {
            return advices.size();
        }

        final class AdviceViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final AppCompatImageView picture;
            final ProgressBar loadingBar;
            final AppCompatTextView offerTitle;
            final AppCompatTextView limitDate;
            final AppCompatTextView description;
            final AppCompatTextView link;

            AdviceViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.advice_card_title);
                title.setTypeface(FontUtils.getTypeface(itemView.getContext(), FontUtils.RenaultFont.BOLD));
                CardView cardView = itemView.findViewById(R.id.advice_card_layout);
                // Replaces the card's layout params with wrap-content LinearLayout params,
                // overriding the sizes from the inflated layout.
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cardView.setLayoutParams(layoutParams);
                picture = cardView.findViewById(R.id.offer_picture);
                loadingBar = cardView.findViewById(R.id.offer_loading_bar);
                offerTitle = cardView.findViewById(R.id.offer_title);
                limitDate = cardView.findViewById(R.id.offer_limit_date);
                description = cardView.findViewById(R.id.offer_short_description);
                link = cardView.findViewById(R.id.car_offers_discover);
            }
        }
    }
}
