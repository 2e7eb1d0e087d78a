// Stand-in for EllipsizeTextView's EllipsizeTextView (1.0.x API): a TextView that, when its text
// runs past maxLines, cuts the text and puts an ellipsize text (such as "… more") in its place.
package com.dinuscxj.ellipsize;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The ellipsize text goes {@code ellipsizeIndex} characters before the end of the text: with 0
 * the text ends with it, with 4 the last four characters of the text stay after it. The full
 * text is kept, so raising maxLines (up to Integer.MAX_VALUE, no limit) shows it again.
 */
public class EllipsizeTextView extends TextView {

    private CharSequence ellipsizeText = "\u2026";
    private int ellipsizeIndex;
    /** The text as set by the app; the view may show a cut copy of it. */
    private CharSequence fullText;
    private boolean settingCutText;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEllipsizeText(CharSequence ellipsizeText, int ellipsizeIndex) {
        this.ellipsizeText = ellipsizeText == null ? "" : ellipsizeText;
        this.ellipsizeIndex = Math.max(0, ellipsizeIndex);
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!settingCutText) {
            fullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fullText == null) {
            return;
        }
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return;
        }
        int maxLines = getMaxLines();
        CharSequence wanted = fullText;
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE
                && layout(fullText, width).getLineCount() > maxLines) {
            wanted = cut(width, maxLines);
        }
        if (!TextUtils.equals(wanted, getText())) {
            settingCutText = true;
            try {
                setText(wanted);
            } finally {
                settingCutText = false;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** The longest start of the text that, with the ellipsize text and kept end, fits maxLines. */
    private CharSequence cut(int width, int maxLines) {
        int length = fullText.length();
        int keep = Math.min(ellipsizeIndex, length);
        CharSequence end = fullText.subSequence(length - keep, length);
        int low = 0;
        int high = length - keep;
        CharSequence best = join(0, end);
        while (low <= high) {
            int middle = (low + high) >>> 1;
            CharSequence candidate = join(middle, end);
            if (layout(candidate, width).getLineCount() <= maxLines) {
                best = candidate;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return best;
    }

    private CharSequence join(int startLength, CharSequence end) {
        int cut = startLength;
        while (cut > 0 && Character.isWhitespace(fullText.charAt(cut - 1))) {
            cut--;
        }
        return new SpannableStringBuilder(fullText.subSequence(0, cut)).append(ellipsizeText).append(end);
    }

    @SuppressWarnings("deprecation")
    private Layout layout(CharSequence text, int width) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        }
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
