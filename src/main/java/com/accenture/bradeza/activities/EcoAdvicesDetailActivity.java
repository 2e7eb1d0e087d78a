/*
 * Shows one eco advice in detail: a header picture, the advice title in the toolbar, and a list of
 * numbered tips read from wording keys. onCreate requires the Advice passed under "current-advice"
 * and loads advice.url into the header. It then builds the tip list with createAdviceList, hands
 * it to DetailAdapter and scrolls the page back to the top. onStart reports a screen view named
 * after the advice title.
 */
package com.accenture.bradeza.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.accenture.bradeza.models.advices.Advice;
import com.accenture.bradeza.models.advices.AdviceType;
import com.accenture.bradeza.widget.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity;
import androidx.core.content.ContextCompat;
import unnamed.ConfigManager;
import unnamed.ImageUtils;
import unnamed.WordingUtils2;

public class EcoAdvicesDetailActivity extends BaseActivity implements CustomToolbar.BackClickListener {


    private Advice advice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eco_advices_details);
        Intent intent = getIntent();
        // A missing intent or extra ends creation with IllegalArgumentException, so the code after
        // this point works on the passed advice.
        if (intent != null && intent.hasExtra("current-advice")) {
            advice = (Advice) intent.getSerializableExtra("current-advice");
        } else {
            throw new IllegalArgumentException("Lack of non-null " + Advice.class.getSimpleName()
                    + " item in the intent!");
        }

        CustomToolbar toolbar = findViewById(R.id.main_toolbar);
        toolbar.setBackButton((AppCompatImageButton) toolbar.findViewById(R.id.toolbar_navigationupclose));
        toolbar.setBackButtonIcon(R.drawable.ic_keyboard_arrow_left_black_24px);
        toolbar.setTitle(advice.title);
        toolbar.setOnBackClickListener(EcoAdvicesDetailActivity.this);

        final List<Advice> advices = createAdviceList(advice);

        AppCompatImageView offerBigPicture = findViewById(R.id.full_advice_picture);
        ProgressBar loadingBar = findViewById(R.id.full_advice_loading_bar);
        // The URL was written by the list screen's binding; a placeholderRes of 0 falls back to
        // discover_image, as it does there.
        final int placeholderRes = advice.placeholderRes == 0 ? R.drawable.discover_image : advice.placeholderRes;
        ImageUtils.loadImage(this, offerBigPicture, advice.url, loadingBar, placeholderRes);
        RecyclerView rvDetails = findViewById(R.id.rv_eco_advices_details);
        // Disabled so the surrounding NestedScrollView handles all scrolling of the list.
        rvDetails.setNestedScrollingEnabled(false);
        rvDetails.setLayoutManager(new LinearLayoutManager(this));
        rvDetails.setAdapter(new DetailAdapter(advices));
        NestedScrollView scrollView = findViewById(R.id.scrollView);

        if (scrollView != null) {
            // Posted instead of called directly, so the scroll runs later on the UI thread, after
            // onCreate has returned and the content has been set up.
            scrollView.post(() -> scrollToTop(scrollView));

        }
    }

    private static void scrollToTop(final NestedScrollView scrollView) {
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, a title of "Acceleration" gives the screen name "Advices | Acceleration".
        AnalyticsTracker.screenView(this, "Advices | ${adviceType}".replace("${adviceType}", advice.title), "my Car");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up the keys prefix_title_i and prefix_subtitle_i for i from 1 up to maxAdviseNb, with
     * "" as the fallback, and stops at the first i where both are empty. For example, with
     * maxAdviseNb 0 the limit becomes 10; if entries 1 and 2 exist but entry 3 has neither a title
     * nor a subtitle, the list holds two tips. A null advice or null type gives an empty list.
     */
    private List<Advice> createAdviceList(Advice advice) {
        List<Advice> advices = new ArrayList<>();
        if (advice != null && advice.type != null) {
            AdviceType type = advice.type;
            if (advice.maxAdviseNb <= 0) {
                // Writes the default back into the advice object itself.
                advice.maxAdviseNb = 10;
            }
            for (int i = 1; i <= advice.maxAdviseNb; i++) {
                final String title = type.getPrefixWordingKey() + "_title" + "_" + String.valueOf(i);
                final String subTitle = type.getPrefixWordingKey() + "_subtitle" + "_" + String.valueOf(i);
                Advice adviceDetails = new Advice(WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), title, ""), WordingUtils2.get(ConfigManager.Companion.getInstance(getApplicationContext()).getWording(), subTitle, ""), "", "", advice.type);
                if (TextUtils.isEmpty(adviceDetails.title) && TextUtils.isEmpty(adviceDetails.description)) {
                    break;
                }
                advices.add(adviceDetails);
            }
        }
        return advices;
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    final class DetailAdapter extends RecyclerView.Adapter {
        private final List<Advice> advices = new ArrayList<>();

        DetailAdapter(List<Advice> advices) {
            this.advices.addAll(advices);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eco_advice_detail, parent, false);
            return new DetailViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            DetailViewHolder holder = (DetailViewHolder) viewHolder;
            Advice advice = advices.get(position);
            holder.title.setText(advice.title);
            // The title is set to black on every bind, whatever color the item layout gives it.
            holder.title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            holder.description.setText(advice.description);
        }


        @Override
        public final int getItemCount() {
            return advices.size();
        }

        final class DetailViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView description;

            DetailViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_item_title);
                description = itemView.findViewById(R.id.tv_item_description);
            }
        }
    }
}
