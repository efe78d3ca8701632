/*
 * Starts a SignOutAsyncTask on each click, passing along the observer given at construction so it
 * receives the SignOutResult.
 */
package com.norbevia.android.modules.common.navigation.listener;

import android.view.View;

import com.norbevia.android.modules.authentication.signout.presenter.asynctask.SignOutAsyncTask;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.common.model.authentication.signout.local.SignOutResult;

public class StartSignOutTaskListener implements View.OnClickListener {

    private AsyncTaskObserver<? super SignOutResult> observer;

    public StartSignOutTaskListener(AsyncTaskObserver<? super SignOutResult> observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        // A new task is built on every click, so repeated clicks start separate sign-out runs.
        new SignOutAsyncTask(v.getContext(), observer, true).execute();
    }
}
