/*
 * Pairs a presenter that saves a bitmap to a URI with a Fragment-bound view that adds no methods
 * of its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

final class ImageSaveContract {

    interface ImageSavePresenterContract extends BaseContract.Presenter {
        void saveImage(Bitmap bitmap, Uri uri);
    }

    interface ImageSaveView extends BaseContract.View<Fragment> {
    }
}
