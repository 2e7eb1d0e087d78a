/*
 * Builds the advices screen from the configuration and the texts map: a header image, a list of
 * sections and questions, and an optional contact block. Section and question texts are looked up
 * by keys such as advice_2_title, advice_2_question_3 and advice_2_response_3, and empty entries
 * are skipped. A response takes its url and url type from the configuration response item with the
 * same section and question numbers. The list gets an AdvicesAdapter only when at least one row
 * was built, and onDetach releases that adapter's thumbnail loaders and drops the references to
 * the adapter and the list.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.bradeza.configurator.central.model.configuration.Konfig;
import com.bradeza.configurator.central.model.configuration.ResponseItem;
import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class show the question more frequently asked with the answer, the interaction is
 * handled by the AdvicesAdapter class that control the selection and the view of item
 * into the list
 */

public class AdvicesFragment extends BaseFragment {

    private static final String LOG_TAG = "afd";
    AdvicesAdapter adapter;
    /**
     * Both configuration and texts are read in onCreateView, so they must be set before the view
     * is created.
     */
    public Konfig configuration;
    public Map<String, String> texts;
    private Dialog dialog;
    RecyclerView advicesList;

    public static AdvicesFragment newInstance() {
        return new AdvicesFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected members are in place for the lifecycle
        // callbacks that follow.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_advices, container, false);
        ImageView topImg = view.findViewById(R.id.advices_top_image);
        topImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        topImg.setImageResource(R.drawable.faq_image);

        advicesList = view.findViewById(R.id.advices_items_list);
        advicesList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list does not take part in nested scrolling.
        advicesList.setNestedScrollingEnabled(false);
        // The list starts with no adapter; one is attached below only if items were built.
        advicesList.setAdapter(null);
        final RecyclerView list = advicesList;
        final List<AdviceItem> items = new ArrayList<>();

        if (configuration != null) {
            // Sections and questions are numbered from 1 up to the configured maximum, inclusive.
            final int countSection = configuration.getPages().getAdvices().getMaxSectionNb();
            final int countQuestion = configuration.getPages().getAdvices().getMaxSectionNb();
            for (int s = 1; s <= countSection; s++) {
                final String sectionRef = "advice_" + String.valueOf(s);
                final String title = texts.get(sectionRef + "_title");
                // A section without a title is skipped together with all of its questions.
                if (!TextUtils.isEmpty(title)) {
                    items.add(new AdviceItem(s, title));
                    for (int q = 1; q <= countQuestion; q++) {
                        final String question = texts.get(sectionRef + "_question_" + q);
                        if (!TextUtils.isEmpty(question)) {
                            final String response = texts.get(sectionRef + "_response_" + q);
                            AdviceResponse answer = new AdviceResponse(response);
                            // Every response item is scanned; if several match the same section
                            // and question, the last match sets the url and url type.
                            for (ResponseItem item : IntentHelper.nonNullList(configuration.getResponseItems())) {
                                if (s == item.getIdSection() && q == item.getIdQuestion()) {
                                    answer.urlType = item.getUrlType();
                                    answer.url = item.getUrl();
                                }
                            }
                            AdviceQuestion q1 = new AdviceQuestion(question, answer);
                            // Section 2 question 3 becomes an item with id 203 and a view type
                            // taken from the url type.
                            items.add(new AdviceItem(s, q, q1));
                        }
                    }
                }
            }
        }
        if (items.size() > 0) {
            adapter = new AdvicesAdapter(getActivity(), items);
            list.setAdapter(adapter);
        }

        // Checks the YouTube service each time the view is created; this may show the library's
        // dialog or post a banner.
        YouTubeSupport.checkPlayerAvailability(getActivity());

        Context context = getContext();
        LinearLayout ll_contact = (LinearLayout) view.findViewById(R.id.ll_contact);
        // The contact block shows two wording lines; the second line becomes clickable only when a
        // url type is configured.
        if (configuration.getPages().getAdvices().getContact().getDisplay()) {
            String urlType = configuration.getPages().getAdvices().getContact().getUrlType();
            String url = configuration.getPages().getAdvices().getContact().getUrl();
            TextView tvContact1 = (TextView) view.findViewById(R.id.tv_contact_1);
            TextView tvContact2 = (TextView) view.findViewById(R.id.tv_contact_2);
            tvContact1.setText(WordingUtils2.getText(ConfigManager.Companion.getInstance(context.getApplicationContext()).getWording(), "advice_contact_line_1", "advice_contact_line_1"));
            tvContact2.setText(WordingUtils2.getText(ConfigManager.Companion.getInstance(context.getApplicationContext()).getWording(), "advice_contact_line_2", "advice_contact_line_2"));

            if (!urlType.isEmpty()) {
                tvContact2.setOnClickListener(v -> {
                    handleContactClick(url, urlType, context, ll_contact, v);
                });
            }
        } else {
            ll_contact.setVisibility(View.GONE);
        }

        return view;
    }
    private static void handleContactClick(String url, String urlType, Context context, LinearLayout llContact, View v) {
        // Type web opens a web view with the encoded url, type mail starts an email to the url as
        // the address, and any other type does nothing. An empty url hides the whole contact block
        // on the first tap.
        if (!url.isEmpty()) {
            if ("web".equals(urlType)) {
                IntentHelper.openWebView(context, WordingUtils2
                        .getText(ConfigManager.Companion.getInstance(context.getApplicationContext()).getWording(),
                                "advice_contact_webView_title", "advice_contact_webView_title"), UrlEncoder.encode(UrlEncoder.parse(url)).toString());
            } else if ("mail".equals(urlType)) {
                IntentHelper.sendEmail(context, url,
                        WordingUtils2.getText(ConfigManager.Companion.getInstance(context.getApplicationContext()).getWording(),
                                "help_renault_mail_subject", "help_renault_mail_subject"));
            }
        } else {
            llContact.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 dismisses any dialog still showing and clears the reference.
        if (requestCode == 1) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

    }

    @Override
    public void onDetach() {
        // Releases the YouTube loaders and detaches the adapter before both references are
        // cleared.
        super.onDetach();
        if (adapter != null) {
            adapter.releaseThumbnailLoaders();
            adapter = null;
        }
        if (advicesList != null) {
            advicesList.setAdapter(null);
            advicesList = null;
        }
    }
}
