// Stand-in for the bug-report SDK's annotation screen contract (obfuscated in the SDK; named as the
// tree names it): the screen shows the screenshot that the user draws on.
package com.instabug.bug.view.annotation;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface AnnotationContract {

    interface View extends BaseContract.View<Fragment> {
        void showBitmap(Bitmap bitmap);
    }

    interface Presenter extends BaseContract.Presenter {
    }
}
