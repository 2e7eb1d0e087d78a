/*
 * Adapts a list of FAQ sections to a RecyclerView, one row per section, with a title and a nested
 * list of its answers. Binding a row puts a new question adapter with a vertical layout manager on
 * that row's inner list. The inner list is cleared instead when the section is null, untitled or
 * has no answers.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;

import java.util.List;

public class FaqSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The list reference is kept as passed, and getItemCount reads its size on every call.
	 */
	private List<Questionnaire> sections;
	private RecyclerView questionsList;
	private NestedScrollView scrollView;
	private Questionnaire currentSection;
	private static final String TAG = "ud";

	public FaqSectionAdapter(List<Questionnaire> sections) {
		this.sections = sections;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_section, parent, false);
		// Looked up from the root of the parent's view hierarchy each time a holder is created.
		scrollView = parent.getRootView().findViewById(R.id.faq_nested_scroll);
		return new SectionViewHolder(v);

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// currentSection and questionsList are adapter-wide fields that every bind overwrites, so
		// they reflect the most recently bound row.
		currentSection = sections.get(position);
		// A null section or an empty title clears the row's title and questions, then returns.
		if (currentSection == null || TextUtils.isEmpty(currentSection.title)) {
			((SectionViewHolder) holder).titleView.setText(null);
			((RecyclerView) holder.itemView.findViewById(R.id.faq_questions_list)).setAdapter(null);
			return;
		}
		SectionViewHolder sectionHolder = (SectionViewHolder) holder;
		sectionHolder.titleView.setText(currentSection.title);
		// A fresh inner adapter is set only when there are answers. Otherwise the inner list is
		// cleared.
		if (currentSection.answers != null && currentSection.answers.size() > 0) {
			questionsList = sectionHolder.itemView.findViewById(R.id.faq_questions_list);
			questionsList.setLayoutManager(new LinearLayoutManager(questionsList.getContext()));
			// Turning off nested scrolling stops the inner list from handling nested scroll on its
			// own inside the outer scrolling view.
			questionsList.setNestedScrollingEnabled(false);
			questionsList.setAdapter(new FaqQuestionAdapter(currentSection.answers));
		} else {
			((RecyclerView) sectionHolder.itemView.findViewById(R.id.faq_questions_list)).setAdapter(null);
		}
	}

	@Override
	public long getItemId(int position) {
		// Takes the child at the same index in the inner list stored by the latest bind that had
		// answers, and returns that view's id.
		View view = questionsList.getChildAt(position);
		return view.getId();
	}

	@Override
	public int getItemCount() {
		return sections.size();
	}

	public static final class SectionViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;

		public SectionViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.faq_section);
		}
	}
}
