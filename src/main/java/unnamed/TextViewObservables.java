package unnamed;

import android.widget.TextView;

public final class TextViewObservables {

    /**
     * Throws NullPointerException right away for a null view; otherwise wraps the view in a
     * TextViewTextObservable.
     */
    public static InitialValueObservable<CharSequence> textChanges(TextView view) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        return new TextViewTextObservable(view);
    }
}
