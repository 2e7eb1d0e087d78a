/*
 * Draws a filled, outlined circle with a short number centred inside it. onSizeChanged creates an
 * offscreen square bitmap sized from the view width. onDraw paints the circle and the text into
 * that bitmap and then copies it to the screen canvas. setMessageNum changes the text and requests
 * a redraw. onDraw relies on onSizeChanged having run first, because that is where the bitmap
 * canvas is created.
 */
package com.accenture.bradeza.widget.shakingbell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {


    /**
     * Half the view width; the view height is not used for any drawing size.
     */
    private int radius;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String message = "1";

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffffcc33);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(0xff999999);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = w / 2;
        // getWidth is used for both sides, giving a square sized to the width even when the view
        // is taller or shorter.
        bitmap = Bitmap.createBitmap(getWidth(),getWidth(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circle is inset by 4 pixels so the 2-pixel stroke stays inside the bitmap; example:
        // width 40 gives radius 20 and a circle of radius 16 centred at (20, 20).
        bitmapCanvas.drawCircle(radius, radius, radius - 4, fillPaint);
        bitmapCanvas.drawCircle(radius, radius, radius - 4 , strokePaint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        // Text size scales with the view, so width 40 gives 20-pixel text.
        textPaint.setTextSize(radius);

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        textBounds.set(0, 0, radius * 2, radius * 2);

        // Centres the text vertically by subtracting the midpoint of the font's top and bottom
        // extents from the box midpoint; example: box 0 to 40 with metrics top -20 and bottom 5
        // gives (40 + 0 - 5 + 20) / 2 = 27.
        int baseline = (textBounds.bottom + textBounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        textPaint.setTextAlign(Paint.Align.CENTER);
        bitmapCanvas.drawText(message + "", textBounds.centerX(), baseline, textPaint);
        canvas.drawBitmap(bitmap,0,0,null);
    }

    /**
     * Values 1 to 99 are shown as they are, 100 and above are shown as 99, and zero or negative
     * values keep the previous text.
     */
    public void setMessageNum(int messageNum) {
        if (messageNum > 0 && messageNum < 100) {
            this.message = String.valueOf(messageNum);
        } else if (messageNum >= 100) {
            this.message = "99";
        }
        invalidate();
    }
}
