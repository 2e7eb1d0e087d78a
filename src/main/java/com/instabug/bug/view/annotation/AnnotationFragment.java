/*
 * Shows an image from a URI in an annotation layout and returns the edited bitmap to the host
 * activity. onCreate reads the "title" and "image_uri" arguments, decodes the bitmap, creates the
 * presenter and casts the activity to AnnotationCallback. initViews then passes that bitmap
 * through the presenter's view reference to showBitmap, so onCreate must run first. Choosing the
 * done menu item sends the result to the callback and removes the fragment. The host activity must
 * be a BugReportingActivity that implements AnnotationCallback, or the casts throw
 * ClassCastException.
 */
package com.instabug.bug.view.annotation;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.instabug.bug.R;
import com.instabug.bug.view.BugReportingActivity;
import com.instabug.library.annotation.AnnotationLayout;
import com.instabug.library.util.BitmapUtils;

import java.io.Serializable;

import com.instabug.bug.view.annotation.AnnotationContract;
import com.instabug.bug.view.annotation.AnnotationPresenter;
import com.instabug.library.core.ui.InstabugBaseFragment;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

public final class AnnotationFragment extends InstabugBaseFragment<AnnotationPresenter>
        implements AnnotationContract.View {

    private AnnotationLayout annotationLayout;
    private String title;
    private Bitmap bitmap;
    private Uri imageUri;
    private AnnotationCallback listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Holds the shared-element enter transition until initViews has set the transition name
        // and bitmap; startPostponedEnterTransition there releases it.
        postponeEnterTransition();

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The transition APIs need Lollipop, so older devices skip the shared-element move.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
            setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
        }

        title = getArguments().getString("title");
        getActivity().setTitle(title);

        imageUri = getArguments().getParcelable("image_uri");
        presenter = new AnnotationPresenter(this);
        listener = (AnnotationCallback) getActivity();

        // Decoded once, before any view exists; if it comes back null, initViews shows no image.
        bitmap = BitmapUtils.getBitmapFromUri(imageUri);
    }

    @Override
    public final int getLayout() {
        return R.layout.ib_bug_fragment_annotation;
    }

    @Override
    public final void initViews(View rootView, Bundle savedInstanceState) {
        ((BugReportingActivity) getActivity()).kj();
        annotationLayout = (AnnotationLayout) findViewById(com.instabug.library.R.id.annotationLayout);

        // The name from the "name" argument must match the source view's transition name, or the
        // shared-element move has no pair.
        ViewCompat.setTransitionName(annotationLayout.findViewById(R.id.instabug_annotation_image), getArguments().getString("name"));

        // Hand the loaded bitmap to the presenter's view, if it is still attached
        AnnotationPresenter presenter = this.presenter;
        Bitmap bitmap = this.bitmap;
        // A null reference, a get() returning null, or a null bitmap each skip the display.
        if (presenter.view != null) {
            AnnotationContract.View view = presenter.view.get();
            if (view != null && bitmap != null) {
                view.showBitmap(bitmap);
            }
        }

        startPostponedEnterTransition();
    }

    @Override
    public final void showBitmap(Bitmap bitmap) {
        annotationLayout.setBitmap(bitmap);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only this fragment's items in the menu.
        menu.clear();
        inflater.inflate(R.menu.instabug_bug_annoataion, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.instabug_bugreporting_annotaion_done) {

            // The annotated bitmap is sent with the original URI before the fragment is removed,
            // so the activity gets the result while this fragment is still in place.
            listener.onAnnotated(annotationLayout.getAnnotatedBitmap(), imageUri);
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            // The inclusive pop also drops the "annotation_fragment_for_bug" entry itself,
            // returning to the screen below it.
            getActivity().getSupportFragmentManager().popBackStack("annotation_fragment_for_bug", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            return true;

        } else if (item.getItemId() == android.R.id.home) {

            // Home triggers back, then still falls through to the super call, which supplies the
            // return value.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        ((BugReportingActivity) getActivity()).kj();
        super.onDestroy();
    }

    public interface AnnotationCallback extends Serializable {
        void onAnnotated(Bitmap bitmap, Uri imageUri);
    }

}
