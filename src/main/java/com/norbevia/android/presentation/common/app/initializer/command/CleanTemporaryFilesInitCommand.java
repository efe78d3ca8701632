/*
 * Asks TemporaryFileCleaner to clean the "share" and then the "upload" temporary files for this
 * context at start-up.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import android.content.Context;

import com.norbevia.android.logic.file.TemporaryFileCleaner;

import timber.log.Timber;

public final class CleanTemporaryFilesInitCommand implements AppInitCommand {

    @Override
    public void execute(Context context) {
        Timber.d("Removing temporary files from storage");
        TemporaryFileCleaner.clean("share", context);
        TemporaryFileCleaner.clean("upload", context);
    }
}
