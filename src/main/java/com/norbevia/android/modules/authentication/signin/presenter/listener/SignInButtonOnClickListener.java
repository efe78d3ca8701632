/*
 * Handles a sign in button click. With a network connection it copies the typed email address and
 * password from SignInView into the shared SignInModel, then starts a SignInAsyncTask that shows a
 * progress dialog and reports to the given observer. Without a connection it shows the network
 * settings dialog and starts nothing.
 */
package com.norbevia.android.modules.authentication.signin.presenter.listener;

import android.content.Context;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.authentication.signin.presenter.asynctask.SignInAsyncTask;
import com.norbevia.android.modules.authentication.signin.presenter.modelbuilder.SignInModelBuilder;
import com.norbevia.android.modules.authentication.signin.view.SignInView;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;

public class SignInButtonOnClickListener implements View.OnClickListener {

    private final AsyncTaskObserver<? super SignInResult> observer;
    /**
     * One model instance is reused for every click and overwritten with the current field text
     * each time.
     */
    private final SignInModel                             model;
    private final SignInView                              view;

    public SignInButtonOnClickListener(final AsyncTaskObserver<? super SignInResult> observer, final SignInModel model, final SignInView view) {
        super();
        this.model = model;
        this.view = view;
        this.observer = observer;
    }

    @Override
    public void onClick(final View aView) {
        Context context = aView.getContext();

        if (NetworkConnectionService.checkNetworkConnection(context)) {
            // Must run before execute so that the task sends the values typed at click time, not
            // the values from an earlier click.
            SignInModelBuilder.build(model, view);

            // A new task is created for each click, because an AsyncTask instance can be executed
            // only once.
            new SignInAsyncTask(context, observer, true).execute(model);
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(context);
        }

    }

}
