package com.norbevia.android.logic.cache;

import java.io.File;

import io.reactivex.Completable;

/**
 * The folder that reservation data is cached in; prepare makes sure it exists.
 */
public class ReservationCacheStore {

    private final File folder;

    public ReservationCacheStore(File cacheDir) {
        this.folder = new File(cacheDir, "reservations");
    }

    public Completable prepare() {
        return Completable.fromAction(() -> {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IllegalStateException("Cannot create " + folder);
            }
        });
    }
}
