/*
 * Stores a fetched reservation list for offline use. processInBackground writes the list through
 * ReservationDAO and, only after that write returns, records in preferences the current time in
 * milliseconds and the mail address the list was saved for. The task is built without a progress
 * display and reports SUCCESS or FAILED as a StorageResult.
 */
package com.norbevia.android.modules.reservation.list.presenter.asynctask;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.db.StorageResult;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.android.modules.reservation.list.pojo.ReservationPersisterParams;
import com.norbevia.android.storage.db.reservation.dao.ReservationDAO;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

public class ReservationListPersisterAsyncTask extends
        ObservableAsyncTask<ReservationPersisterParams, StorageResult> {

    public ReservationListPersisterAsyncTask(Context context, AsyncTaskObserver<? super StorageResult> observer) {
        super(context, observer, false);
    }

    @Override
    protected StorageResult processInBackground(ReservationPersisterParams param) throws VersionNotSupportedException {
        // The result stays SUCCESS unless the write path throws SQLiteConstraintException.
        StorageResult result = StorageResult.SUCCESS;
        try {
            ReservationDAO reservationSQLHelper = new ReservationDAO();
            reservationSQLHelper.updateOfflineReservations(param.getResult(), param.getContext(), param.getMail());
            // Save to preferences when and for which email address the
            // reservation list was saved offline
            PreferenceService.getInstance().setPreference(
                    PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_DATE, System.currentTimeMillis(),
                    param.getContext());
            PreferenceService.getInstance().setPreference(
                    PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_USER, param.getMail(), param.getContext());

        } catch (SQLiteConstraintException e) {
            // A constraint failure from the DAO skips both preference writes, so the saved date
            // and user keep their earlier values; any other exception is not caught here.
            result = StorageResult.FAILED;
        }
        return result;
    }
}
