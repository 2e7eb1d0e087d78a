package com.accenture.myrenault.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A point of a vertical timeline: the line above it (begin), its marker in the middle and the line
 * below it (end). A null line is not drawn.
 */
public class TimeLineMarker extends View {

  private Drawable beginLine;
  private Drawable endLine;
  private Drawable marker;

  public TimeLineMarker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBeginLine(Drawable beginLine) {
    this.beginLine = beginLine;
    invalidate();
  }

  public void setEndLine(Drawable endLine) {
    this.endLine = endLine;
    invalidate();
  }

  public void setMarker(Drawable marker) {
    this.marker = marker;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    int size = Math.min(width, height / 2);
    int left = (width - size) / 2;
    int top = (height - size) / 2;
    if (beginLine != null) {
      beginLine.setBounds(width / 2 - 1, 0, width / 2 + 1, top);
      beginLine.draw(canvas);
    }
    if (endLine != null) {
      endLine.setBounds(width / 2 - 1, top + size, width / 2 + 1, height);
      endLine.draw(canvas);
    }
    if (marker != null) {
      marker.setBounds(left, top, left + size, top + size);
      marker.draw(canvas);
    }
  }
}
