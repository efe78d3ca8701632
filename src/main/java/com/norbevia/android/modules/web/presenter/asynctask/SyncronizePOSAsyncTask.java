/*
 * Runs POS synchronization in the background only when POSService reports the current POS as
 * inconsistent. Otherwise it gives the observer a freshly constructed POSResult without any remote
 * call. The POS parameter is never read.
 */
package com.norbevia.android.modules.web.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.common.model.common.locale.POS;
import com.norbevia.common.model.locale.local.POSResult;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.locale.POSService;

public class SyncronizePOSAsyncTask extends ObservableAsyncTask<POS, POSResult> {

    public SyncronizePOSAsyncTask(Context context, AsyncTaskObserver<? super POSResult> observer, boolean showProgressDialog) {
        super(context, observer, showProgressDialog);
    }

    @Override
    protected POSResult processInBackground(POS param) throws VersionNotSupportedException {
        POSResult result;
        if (POSService.getInstance().isInconsistentPOS()) {
            result = POSService.getInstance().syncronizePOS();
        } else {
            result = createFakePOSResult();
        }
        return result;
    }

    /**
     * Returned when no sync is needed; its fields hold only what the POSResult constructor sets.
     */
    private POSResult createFakePOSResult() {
        POSResult posResult = new POSResult();
        return posResult;
    }

}
