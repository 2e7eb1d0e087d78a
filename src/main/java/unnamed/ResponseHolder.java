/*
 * Holder for a question row: clicking the question text reports the holder's adapter position to
 * the expansion handler, which decides what expands. Picture and video holders extend it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;

class ResponseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final TextView question;
    final TextView responseText;
    final AdviceExpansionHandler expansionHandler;

    ResponseHolder(View view, AdviceExpansionHandler expansionHandler) {
        super(view);
        this.expansionHandler = expansionHandler;
        this.question = view.findViewById(R.id.advices_question);
        this.question.setOnClickListener(this);
        this.responseText = view.findViewById(R.id.advices_response_txt);
    }

    @Override
    public void onClick(View v) {
        if (this.expansionHandler != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) during removal or before
            // layout, and the handler receives that value unchanged.
            this.expansionHandler.onItemClick(this.getAdapterPosition());
        }
    }
}
