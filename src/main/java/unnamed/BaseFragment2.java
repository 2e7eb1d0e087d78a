package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Root of the bug-report screens' fragments: the layout a subclass names is inflated and handed to
 * its initViews; its presenter lives in {@link #presenter}.
 */
public abstract class BaseFragment2<P> extends Fragment {

    private static final String TAG = "BaseFragment";

    protected P presenter;

    /** The layout of the fragment; 0 for none. */
    protected int getLayout() {
        return 0;
    }

    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return getLayout() == 0 ? null : inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    protected static void log(String message) {
        Log.d(TAG, message);
    }
}
