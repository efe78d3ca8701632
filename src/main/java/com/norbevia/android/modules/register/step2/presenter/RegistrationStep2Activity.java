/*
 * Drives the second registration step, which shows the step-2 view, binds its controls to
 * listeners and reacts to async task results delivered to asyncTaskFinished. A RegistrationResult
 * with a SUCCESS view type that counts as registered starts an automatic sign-in, and the
 * resulting SignInResult comes back into the same method. A successful sign-in ends the activity
 * with result code 10 and the updated context under "model". Remote errors that belong to the
 * first page end it with code 11 under "result", and any other errors are shown on this screen or
 * in a dialog. The registration context is read in onCreate and shared by these paths.
 */
package com.norbevia.android.modules.register.step2.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.modules.authentication.signin.presenter.asynctask.SignInAsyncTask;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.AlertDialogConfig;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.register.common.model.state.RegistrationStepState;
import com.norbevia.android.modules.register.common.error.builder.RegistrationSiteCatalystErrorBuilder;
import com.norbevia.android.modules.register.common.error.helper.RegistrationErrorHelper;
import com.norbevia.android.modules.register.step2.view.RegistrationStep2View;
import com.norbevia.android.modules.register.step2.presenter.error.Step2ErrorMessageBuilder;
import com.norbevia.android.modules.register.step2.presenter.listener.RegistrationStep2ListenerFactory;
import com.norbevia.android.modules.register.step2.presenter.viewhelper.RegistrationStep2ViewHelper;
import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.common.model.registration.registration.remote.ErrorMessages;
import com.norbevia.common.model.registration.registration.remote.RegistrationRemoteResult;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.List;

public class RegistrationStep2Activity extends HcomBaseActivity implements AsyncTaskObserver<Object> {


    /**
     * Built from the window in initView, which must run before bindPresenters because every
     * listener is attached through it and some listeners hold it.
     */
    private RegistrationStep2View screen;
    /**
     * Read from the intent extra "model" and then mutated in place: it receives the registration
     * result and, after sign-in, the account number. It is handed back to the caller under the
     * same key.
     */
    private RegistrationContext registrationContext;
    private RegistrationStepState stepState;

    /**
     * Both the registration task and the sign-in task report here, so the branch is chosen by
     * runtime type. An object of any other type is ignored.
     */
    @Override
    public void asyncTaskFinished(Object object) {
        if (object instanceof RegistrationResult) {
            final RegistrationResult registrationResult = (RegistrationResult) object;
            // The result is stored before any checks, so that finishWithResult can later return it
            // through the context.
            registrationContext.setRegistrationResult(registrationResult);

            final RegistrationRemoteResult registrationRemoteResult = registrationResult.getRegistrationRemoteResult();


            // A missing remote result cannot be classified and falls through to the generic
            // dialog.
            if (registrationRemoteResult != null) {
                final RegistrationRemoteResult.RegistrationResultType viewType = registrationRemoteResult.getViewType();
                final List<ErrorMessages> errors = registrationRemoteResult.getErrors();
                // A null view type matches neither branch and lands in the final else, which shows
                // the generic dialog.
                if (viewType == RegistrationRemoteResult.RegistrationResultType.SUCCESS) {
                    // A SUCCESS view type alone is not enough: isRegistered also needs an empty
                    // error list and no local registration error.
                    if (registrationResult.isRegistered()) {
                        // automatic login with the registration parameters
                        final RegistrationParameters registrationParameters = registrationContext.getRegistrationParameters();

                        final SignInModel signInModel = new SignInModel();
                        signInModel.setEmail(registrationParameters.getEmailAddress());
                        signInModel.setPassword(registrationParameters.getPassword());

                        // The user is signed in with the email and password just registered. The
                        // outcome comes back into asyncTaskFinished as a SignInResult.
                        AsyncTaskRunner.execute(new SignInAsyncTask(this, this, true), false, new SignInModel[]{signInModel});
                    } else {
                        showDefaultErrorDialog();
                    }
                } else if (viewType == RegistrationRemoteResult.RegistrationResultType.ERROR) {
                    // An ERROR response that carries no error entries has nothing to map onto
                    // fields, so only the generic dialog is shown.
                    if (!ObjectUtils.isEmpty(errors)) {
                        // The failure is reported to analytics with the converted error list
                        // before the errors are routed.
                        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder()
                                .setPagename(SiteCatalystPagename.CREATE_ACCOUNT_STEP_2_FAILURE)
                                .setErrors(new RegistrationSiteCatalystErrorBuilder().buildRemoteErrors(errors)).build());
                        handleErrors(errors);
                    } else {
                        showDefaultErrorDialog();
                    }
                } else {
                    showDefaultErrorDialog();
                }
            } else {
                showDefaultErrorDialog();
            }
        } else if (object instanceof SignInResult) {
            final SignInResult signInResult = (SignInResult) object;
            if (signInResult.hasErrors()) {
                // A service access problem gets the generic dialog. Any other sign-in error shows
                // the server's global error text in an alert titled with the sign-in label.
                if (signInResult.getErrors().contains(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM)) {
                    new DialogPresenter().show(this);
                } else {
                    final AlertDialogConfig config = new AlertDialogConfig();
                    config.setTitle(getString(R.string.aut_sig_p_signin_btn_sign_in_text));
                    config.setMessage(signInResult.getRemoteResult().getGlobalErrorsText());
                    config.setPositiveButtonText(getString(R.string.btn_common_ok));
                    new DialogPresenter().showAlertDialog(this, config);
                }
            } else {
                // The account number is copied into the context before finishing, so the caller
                // receives it inside the "model" extra.
                registrationContext.setAccountNumber(signInResult.getRemoteResult().getAccountNumber());
                finishWithRegistrationResult();
            }
        }
    }

    /**
     * Cancellation is ignored. No dialog is shown and the activity stays open.
     */
    @Override
    public void asyncTaskCancelled() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The context is loaded first and the view second, because bindPresenters passes both to
        // the submit listener. Reversing the order would hand the listener nulls.
        super.onCreate(savedInstanceState);

        loadRegistrationContext();
        initView();
        bindPresenters();
        initStepState();
        ActionBarUtils.setTitle(getSupportActionBar(), R.string.create_account_page_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.reg_st2_p_registrationstep2;
    }


    private void initStepState() {
        stepState = new RegistrationStepState();
    }

    /**
     * Reports the step-2 page view on every resume, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.CREATE_ACCOUNT_STEP_2).build());
    }

    /**
     * The cast fails with a ClassCastException if "model" holds another Serializable type. The
     * field is null if the extra is absent.
     */
    private void loadRegistrationContext() {
        registrationContext = (RegistrationContext) getIntent().getSerializableExtra("model");
    }

    private void initView() {
        screen = new RegistrationStep2View(getWindow());
    }

    /**
     * Of these listeners, only the submit listener receives the activity, the context and the
     * view. The remaining listeners are built without them, except the terms and privacy agree
     * listener, which takes the view.
     */
    private void bindPresenters() {
        RegistrationStep2ViewHelper.setTcListener(
                screen,
                RegistrationStep2ListenerFactory.getTcListener());

        RegistrationStep2ViewHelper.setSubmitListener(
                screen,
                RegistrationStep2ListenerFactory.getSubmitListener(this, registrationContext, screen));

        RegistrationStep2ViewHelper.setPrivacyListener(
                screen,
                RegistrationStep2ListenerFactory.getPrivacyListener());

        RegistrationStep2ViewHelper.setTcPrivacyAgreeListener(screen,
                RegistrationStep2ListenerFactory.getTcPrivacyAgreeListener(screen));

        RegistrationStep2ViewHelper.setCancelListener(
                screen,
                RegistrationStep2ListenerFactory.getHomeListener());

        // The view's welcome rewards links (it has no back button of its own).
        RegistrationStep2ViewHelper.setWelcomeRewardsAboutListener(screen,
                RegistrationStep2ListenerFactory.getWelcomeRewardsAboutListener());
        RegistrationStep2ViewHelper.setWelcomeRewardsTcListener(screen,
                RegistrationStep2ListenerFactory.getWelcomeRewardsTcListener());

    }

    /**
     * Result code 10 marks a completed registration with sign-in, and the whole context is
     * returned under the same "model" key it arrived with.
     */
    private void finishWithRegistrationResult() {
        final Intent intent = new Intent();
        intent.putExtra("model", registrationContext);
        setResult(10, intent);
        finish();
    }

    /**
     * Errors that belong to the first page close this step so that the caller can deal with them.
     * All other errors are converted into a map and synchronized onto this step's fields.
     */
    private void handleErrors(final List<ErrorMessages> errors) {
        if (RegistrationErrorHelper.hasFirstPageErrors(errors)) {
            finishWithResult();
        } else {
            RegistrationStep2ViewHelper.synchronizeViewFromErrors(screen, Step2ErrorMessageBuilder.createErrorsMap(errors));
        }
    }

    /**
     * Result code 11 carries only the stored registration result under "result", not the whole
     * context.
     */
    private void finishWithResult() {
        final Intent intent = new Intent();
        intent.putExtra("result", registrationContext.getRegistrationResult());
        setResult(11, intent);
        finish();
    }

    /**
     * The same generic dialog is used for unclassifiable registration responses and for sign-in
     * service access problems.
     */
    private void showDefaultErrorDialog() {
        new DialogPresenter().show(this);
    }


}
