package com.norbevia.android.modules.common.presenter.asynctask;

/** Interface that observers should implement to follow ObservableAsyncTask progress. */
public interface AsyncTaskObserver<T> {

    /** Called when the AsyncTask finishes successfully. */
    void asyncTaskFinished(T processResult);

    /**
     * Called when the AsyncTask is cancelled, e.g. by the user through the ProgressDialog or due to a version mismatch.
     */
    void asyncTaskCancelled();

}
