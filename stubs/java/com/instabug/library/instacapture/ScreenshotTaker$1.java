// Stand-in for the bug-report SDK's screenshot source (the anonymous class that the tree names
// ScreenshotTaker$1): draws the activity's window into a bitmap, leaving out the views whose ids it
// is given (the SDK's own floating buttons and dialogs).
package com.instabug.library.instacapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ScreenshotTaker$1 implements ObservableOnSubscribe<Bitmap> {

    private final Activity activity;
    private final int[] ignoredViewIds;

    public ScreenshotTaker$1(Activity activity, int[] ignoredViewIds) {
        this.activity = activity;
        this.ignoredViewIds = ignoredViewIds;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) {
        View root = activity.getWindow().getDecorView().getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            emitter.onError(new com.instabug.library.instacapture.a.a("The window has not been laid out"));
            return;
        }
        List<View> hidden = new ArrayList<>();
        for (int id : ignoredViewIds) {
            View view = root.findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
                hidden.add(view);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        for (View view : hidden) {
            view.setVisibility(View.VISIBLE);
        }
        emitter.onNext(bitmap);
        emitter.onComplete();
    }
}
