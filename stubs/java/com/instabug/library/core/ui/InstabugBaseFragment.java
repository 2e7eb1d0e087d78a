// Stand-in for the bug-report SDK's InstabugBaseFragment: the base of its screens' fragments. It
// inflates the subclass's layout, hands it to initViews, finds views in it and holds the screen's
// presenter.
package com.instabug.library.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class InstabugBaseFragment<P extends BaseContract.Presenter> extends Fragment
        implements BaseContract.View<Fragment> {

    protected P presenter;
    protected View rootView;

    protected abstract int getLayout();

    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayout(), container, false);
        initViews(rootView, savedInstanceState);
        return rootView;
    }

    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public Fragment getViewContext() {
        return this;
    }
}
