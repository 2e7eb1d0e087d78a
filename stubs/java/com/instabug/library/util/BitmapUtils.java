// Stand-in for the bug-report SDK's BitmapUtils: reading a picture from a uri and writing one to a
// uri (as PNG, on the SDK's IO thread).
package com.instabug.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.instabug.library.Instabug;
import com.instabug.library.util.threading.PoolProvider;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {

    /** The picture at uri (a file, or content the SDK's application can open), or null. */
    public static Bitmap getBitmapFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        Context context = Instabug.getApplicationContext();
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            InstabugSDKLogger.e(BitmapUtils.class, "can't read " + uri, e);
            return null;
        }
    }

    /** Writes bitmap to uri as PNG; the callback, if any, hears the outcome. */
    public static void saveBitmap(final Bitmap bitmap, final Uri uri, final Context context,
                                  final OnSaveBitmapCallback callback) {
        PoolProvider.postIOTask(new Runnable() {
            @Override
            public void run() {
                try (OutputStream out = open(uri, context)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    InstabugSDKLogger.e(BitmapUtils.class, "can't write " + uri, e);
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        });
    }

    private static OutputStream open(Uri uri, Context context) throws Exception {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new java.io.FileNotFoundException(uri.toString());
        }
        return out;
    }

    public interface OnSaveBitmapCallback {
        void onSuccess();

        void onError(Throwable throwable);
    }
}
