package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;

/**
 * This class is part of the list, this get the element of the list and show the section title
 * into the TextView
 */

public final class SectionHolder extends RecyclerView.ViewHolder {
    final TextView title;

    SectionHolder(View view) {
        super(view);
        // Binds only the title view; AdvicesAdapter fills it from AdviceItem.title.
        this.title = view.findViewById(R.id.advices_section);
    }
}
