/*
 * Shows one FAQ section's questions as a list. Each bound row shows its question with the answer
 * collapsed, and a tap on the question text opens or shuts the answer. The list is kept as given
 * and read by position, so its size sets the row count.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;

import java.util.List;

/**
 * The questions of one FAQ section: each row shows its question, and a tap shows or hides the
 * answer under it.
 */
public class FaqQuestionAdapter extends RecyclerView.Adapter<FaqQuestionAdapter.QuestionViewHolder> {

    private final List<QuestionResponse> questions;

    public FaqQuestionAdapter(List<QuestionResponse> questions) {
        this.questions = questions;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_question, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        QuestionResponse item = questions.get(position);
        holder.questionView.setText(item.question);
        holder.responseView.setText(item.response);
        // Rows are recycled, so the answer is collapsed again on every bind. Without this, a row
        // reused from an expanded question would show the next question already open.
        holder.responseView.setVisibility(View.GONE);
        // The listener replaces the one left from the row's previous item and flips on the current
        // visibility: a first tap shows the answer, a second tap hides it.
        holder.questionView.setOnClickListener(v -> holder.responseView.setVisibility(
                holder.responseView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
        final TextView questionView;
        final TextView responseView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.faq_question);
            responseView = itemView.findViewById(R.id.faq_response);
        }
    }
}
