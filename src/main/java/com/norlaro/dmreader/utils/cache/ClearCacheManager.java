package com.norlaro.dmreader.utils.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

import io.objectbox.BoxStore;

import java.io.File;

public class ClearCacheManager {

    /**
     * Empties the app's cache dirs (downloaded images, Glide's disk cache) and Glide's memory
     * cache. Call it on the main thread.
     */
    public static void clearAllCache(Context context) {
        Glide.get(context).clearMemory();
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * Deletes the ObjectBox files (default "objectbox" dir) so the store can be built again.
     * The store must not be open.
     */
    public static void clearObjectBoxAllCache(Context context) {
        BoxStore.deleteAllFiles(context, null);
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteChildren(file);
            file.delete();
        }
    }
}
