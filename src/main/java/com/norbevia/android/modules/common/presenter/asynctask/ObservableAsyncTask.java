/*
 * Runs subclass work off the main thread and reports the outcome to an AsyncTaskObserver,
 * optionally behind a cancelable progress dialog. onPreExecute cancels the task when the starting
 * activity is finishing, and otherwise shows the dialog with this task as its cancel listener.
 * doInBackground hands the first parameter to processInBackground and, on success, clears the
 * update-needed preference. A VersionNotSupportedException is stored rather than thrown, and
 * onPostExecute then shows a force-update dialog instead of notifying the observer. Any
 * cancellation makes AsyncTask call onCancelled instead of onPostExecute, and onCancelled notifies
 * the observer.
 */
package com.norbevia.android.modules.common.presenter.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.norbevia.android.common.listener.ForceUpdateDialogOnClickListener;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.modules.common.presenter.ContextUtil;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.common.presenter.dialog.DialogLabels;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

public abstract class ObservableAsyncTask<P, R> extends AsyncTask<P, Void, R> implements
	DialogInterface.OnCancelListener {

	private static final String LOG_TAG = "ObservableAsyncTask";
	
    private final boolean showProgressDialog;
    private ProgressDialog progressDialog;
    private final Context context;
    /**
     * May be null, and each callback checks it before use.
     */
    private final AsyncTaskObserver<? super R> observer;
    /**
     * Written on the background thread and read in onPostExecute on the main thread; AsyncTask
     * orders these steps.
     */
    private VersionNotSupportedException versionNotSupportedException;

    // ---------------------------------------------
    // Lifecycle

    public ObservableAsyncTask(Context context, AsyncTaskObserver<? super R> observer) {
        this(context, observer, false);
    }

    public ObservableAsyncTask(Context context, AsyncTaskObserver<? super R> observer,
            boolean showProgressDialog) {
        this.context = context;
        this.observer = observer;
        this.showProgressDialog = showProgressDialog;
    }

    // ---------------------------------------------
    // AsyncTask overrides

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the progress dialog, for example with back, interrupts the background thread,
        // and onCancelled follows.
        super.cancel(true);

    }

	@Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Cancelling here stops the background work and avoids showing a dialog for an activity
        // that is going away.
        if (ContextUtil.isContextFinished(context)) {
            Log.d(this.getClass().getSimpleName(), "The starter activity has already been stopped, cancelling the AsyncTask");
            super.cancel(true);
            return;
        }

        if (showProgressDialog) {
            // Empty title, indeterminate, cancelable, with this task as the cancel listener.
            progressDialog = ProgressDialog.show(new ContextThemeWrapper(context, com.norbevia.android.R.style.default_theme_class_progress_bar),
                    "", context.getText(com.norbevia.android.R.string.common_progress_dialog_message), true, true, this);

            // Checked again once the dialog exists, so an activity that began finishing meanwhile
            // still cancels the task before the work runs.
            if (ContextUtil.isContextFinished(context)) {
                Log.d(this.getClass().getSimpleName(), "The starter activity has already been stopped, cancelling the AsyncTask");
                super.cancel(true);
                return;
            }
        }
    }

    @Override
    protected R doInBackground(P... params) {
    	R result = null;
    	// Only the first parameter is used; no parameters gives null.
    	P param = params != null && params.length > 0 ? params[0] : null;
    	try {
    		result = processInBackground(param);
    		if (context != null) {
    			// Reached only when processInBackground returned without the version exception,
    			// and only when a context exists.
    			PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, Boolean.FALSE, context);
    		}
    	} catch (VersionNotSupportedException e) {
    		// The result stays null, and in this case the observer receives neither callback.
    		versionNotSupportedException = e;
    		Log.i(LOG_TAG, "Version not supported");
    	}

		return result;
    }

    @Override
    protected void onPostExecute(R result) {
        super.onPostExecute(result);

        // The dialog is dismissed only while the activity is alive.
        if (showProgressDialog && !ContextUtil.isContextFinished(context)) {
            killDialog();
        }
        
        if (versionNotSupportedException == null) {
        	if (observer != null) {
        		observer.asyncTaskFinished(result);
        	}
        } else {
        	// The force-update dialog needs a live activity, so a finishing one gets no dialog.
        	if (!ContextUtil.isContextFinished(context)) {
        		DialogLabels labels = new DialogLabels();
        		labels.setTitle(versionNotSupportedException.getTitle());
        		labels.setMessage(versionNotSupportedException.getMessage());
        		labels.setPositiveButtonLabel(context.getString(com.norbevia.android.R.string.common_com_p_force_update_dialog_yes));
        		labels.setNegativeButtonLabel(context.getString(com.norbevia.android.R.string.common_com_p_force_update_dialog_no));
        		ForceUpdateDialogOnClickListener listener = new ForceUpdateDialogOnClickListener(context);
				DialogFactory.showOptionDialog(context, labels, listener);
        	}
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        // The observer is told before the progress dialog is dismissed.
        if (observer != null) {
            observer.asyncTaskCancelled();
        }

        if (showProgressDialog && !ContextUtil.isContextFinished(context)) {
            killDialog();
        }
    }

    // ---------------------------------------------
    // Internals

    private void killDialog() {
        // An IllegalArgumentException from dismiss is logged and not rethrown, so finishing the
        // task never fails on the dialog.
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            Log.e(ProgressDialog.class.getName(), "No dialog found!", e);
        }
    }

    // ---------------------------------------------
    // Accessors and abstract methods

    protected abstract R processInBackground(P input) throws VersionNotSupportedException;

    public Context getContext() {
        return context;
    }

    public AsyncTaskObserver<? super R> getObserver() {
        return observer;
    }

    public boolean isShowProgressDialog() {
        return showProgressDialog;
    }
}
