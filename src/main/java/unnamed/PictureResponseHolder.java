/*
 * Question row holder that adds an image view for the answer picture and keeps the inherited
 * click-to-expand behaviour.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.accenture.bradeza.R;

final class PictureResponseHolder extends ResponseHolder {

    final ImageView picture;

    PictureResponseHolder(View view, AdviceExpansionHandler expansionHandler) {
        super(view, expansionHandler);
        this.picture = view.findViewById(R.id.advices_response_picture);
    }
}
