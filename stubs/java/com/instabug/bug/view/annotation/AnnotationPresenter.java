// Stand-in for the bug-report SDK's annotation screen presenter (obfuscated in the SDK; named as the
// tree names it).
package com.instabug.bug.view.annotation;

import com.instabug.library.core.ui.BasePresenter;

public class AnnotationPresenter extends BasePresenter<AnnotationContract.View> implements AnnotationContract.Presenter {

    public AnnotationPresenter(AnnotationContract.View view) {
        super(view);
    }
}
