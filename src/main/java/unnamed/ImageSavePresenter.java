/*
 * Saves a bitmap to a target URI, using the Context of the attached view's host to do the write.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.util.BitmapUtils;

final class ImageSavePresenter extends BasePresenter<ImageSaveContract.ImageSaveView> implements ImageSaveContract.ImageSavePresenterContract {
    ImageSavePresenter(ImageSaveContract.ImageSaveView imageSaveView) {
        super(imageSaveView);
    }

    @Override // unnamed.ImageSaveContract.ImageSavePresenterContract
    public final void saveImage(Bitmap bitmap, Uri uri) {
        ImageSaveContract.ImageSaveView imageSaveView;
        // Does nothing when there is no view reference, the reference returns null, or the bitmap
        // is null.
        if (this.view != null && (imageSaveView = this.view.get()) != null && bitmap != null) {
            BitmapUtils.saveBitmap(bitmap, uri, imageSaveView.getViewContext().getContext(), null);
        }
    }
}
