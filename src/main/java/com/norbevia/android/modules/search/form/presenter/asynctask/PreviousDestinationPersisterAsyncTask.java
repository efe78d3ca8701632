/*
 * Stores a destination the user just searched for, working in the background through
 * ObservableAsyncTask, which passes the single DestinationParams to processInBackground. The
 * trimmed destination name is saved under the current user's email, with a limit of three stored
 * destinations. Null input or an empty destination stores nothing. Either way the task finishes
 * with a null result.
 */
package com.norbevia.android.modules.search.form.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.android.storage.db.search.dao.PreviousDestinationsDao;
import com.norbevia.android.common.model.search.DestinationParams;
import com.norbevia.common.util.Validation;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

/**
 * Persists asynchronously a destination that was recently searched by a user
 */
public class PreviousDestinationPersisterAsyncTask extends ObservableAsyncTask<DestinationParams, Void> {

    /**
     * Passed to PreviousDestinationsDao as the cap on saved destinations; how entries beyond it
     * are dropped is up to the DAO.
     */
    private static final int DESTINATIONS_LIMIT = 3;

    public PreviousDestinationPersisterAsyncTask(Context context, AsyncTaskObserver<? super Void> observer) {
        super(context, observer);
    }

    @Override
    protected Void processInBackground(DestinationParams param) throws VersionNotSupportedException {
        // The emptiness check runs on the untrimmed destination, and trimming happens only when
        // the name is handed to the DAO.
        if (param != null && Validation.notEmpty(param.getDestination())) {
            new PreviousDestinationsDao().addDestination(UserContextService.getDefaultUserContextService()
                    .getUserEmail(getContext()), param.getDestination().trim(), DESTINATIONS_LIMIT, getContext());
        }
        return null;
    }

}
