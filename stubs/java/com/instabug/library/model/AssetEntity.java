// Stand-in for the bug-report SDK's AssetEntity: a file downloaded from the SDK's server (its url,
// its kind and where it is kept in the cache).
package com.instabug.library.model;

import java.io.File;

public class AssetEntity {

    private final String url;
    private final AssetType type;
    private final File file;

    /** Made by AssetsCacheManager.createEmptyEntity. */
    public AssetEntity(String url, AssetType type, File file) {
        this.url = url;
        this.type = type;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public enum AssetType {
        IMAGE
    }
}
