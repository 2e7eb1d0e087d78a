/*
 * TransformationMethod that displays a view's text in upper case, using the locale read from the
 * context's configuration at construction. Only the displayed text changes; the underlying text is
 * kept as entered.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod implements TransformationMethod {

    /**
     * Read once in the constructor, so a later change of the configuration locale does not reach
     * this instance.
     */
    private Locale locale;

    public AllCapsTransformationMethod(Context context) {
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // Null source text gives null display text; otherwise the text is upper-cased with the
        // stored locale.
        if (source != null) {
            return source.toString().toUpperCase(locale);
        }
        return null;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
            Rect previouslyFocusedRect) {
    }
}
