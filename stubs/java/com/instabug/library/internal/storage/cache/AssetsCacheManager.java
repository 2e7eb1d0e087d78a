// Stand-in for the bug-report SDK's AssetsCacheManager: files (avatars, images) that the SDK
// downloads from its server into the app's cache directory. The SDK's server is not rebuilt and
// the stand-in makes no network call: an asset whose file is already in the cache is handed over;
// any other fails with FileNotFoundException.
package com.instabug.library.internal.storage.cache;

import android.content.Context;

import com.instabug.library.model.AssetEntity;

import java.io.File;
import java.io.FileNotFoundException;

public class AssetsCacheManager {

    /** The entity of the asset at url: its file is named after the url in the cache directory. */
    public static AssetEntity createEmptyEntity(Context context, String url, AssetEntity.AssetType type) {
        File directory = new File(context.getCacheDir(), "instabug_assets");
        String name = url == null ? "null" : Integer.toHexString(url.hashCode());
        return new AssetEntity(url, type, new File(directory, name));
    }

    public static void getAssetEntity(Context context, AssetEntity assetEntity, OnDownloadFinished listener) {
        if (assetEntity.getFile().exists()) {
            listener.onSuccess(assetEntity);
        } else {
            listener.onFailed(new FileNotFoundException("asset not cached: " + assetEntity.getFile().getPath()));
        }
    }

    public interface OnDownloadFinished {
        void onSuccess(AssetEntity assetEntity);

        void onFailed(Throwable throwable);
    }
}
