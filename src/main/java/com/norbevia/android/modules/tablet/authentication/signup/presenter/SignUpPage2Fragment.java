/*
 * Runs the second page of tablet sign-up, submits the registration and then signs the new user in.
 * Submission is wired by setupClickListeners, which runs from both onResume and
 * onPrepareOptionsMenu and attaches the submit listeners only once the menu's next button is
 * known. Results of both the registration task and the follow-up SignInAsyncTask arrive in
 * asyncTaskFinished. That method stores the registration result in the shared RegistrationContext,
 * reports analytics, shows dialogs or field errors, and on sign-in success closes the host
 * activity with a result. The host must implement SignUpNavigationListener.
 */
package com.norbevia.android.modules.tablet.authentication.signup.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.android.modules.authentication.signin.presenter.asynctask.SignInAsyncTask;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.TaskExecutor;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.common.presenter.dialog.AlertDialogConfig;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.register.common.model.state.RegistrationStepState;
import com.norbevia.android.modules.register.common.error.builder.RegistrationSiteCatalystErrorBuilder;
import com.norbevia.android.modules.register.common.error.helper.RegistrationErrorHelper;
import com.norbevia.android.modules.register.step2.presenter.error.Step2ErrorMessageBuilder;
import com.norbevia.android.modules.register.step2.presenter.binder.RegistrationStep2Binder;
import com.norbevia.common.model.registration.common.RegistrationContext;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.common.model.registration.registration.remote.ErrorMessages;
import com.norbevia.common.model.registration.registration.remote.RegistrationRemoteResult;
import com.norbevia.android.modules.tablet.authentication.signup.view.TabletSignUpPage2View;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.SignUpNavigationListener;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.BackClickListener;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.HelpClickListener;
import com.norbevia.android.modules.common.navigation.listener.StartPrivacyPolicyActivityListener;
import com.norbevia.android.modules.tablet.authentication.signup.presenter.listener.RegistrationSubmitListener;
import com.norbevia.android.modules.common.navigation.listener.StartTermsAndConditionsActivityListener;
import com.norbevia.android.modules.tablet.common.controller.NextButtonController;
import com.norbevia.android.storage.UserStorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUpPage2Fragment extends HcomBaseFragment implements AsyncTaskObserver<Object> {

    private TabletSignUpPage2View formView;
    private Button nextButton;

    private TextView titleView;
    /**
     * Shared with page one through setRegistrationContext; it must be set before submission, since
     * the submit listener, asyncTaskFinished and trackSuccess all read it.
     */
    private RegistrationContext registrationContext;
    private RegistrationStepState registrationPresenter;
    private SignUpNavigationListener activityListener;
    /**
     * Holds the controller that watches the two fields; it is recreated each time
     * setupClickListeners runs with a known next button.
     */
    private NextButtonController nextClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registrationPresenter = new RegistrationStepState();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_aut_sig_p_signup_page2, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        bindMenuViews(menu);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof SignUpNavigationListener)) {
            throw new RuntimeException("Parent activity should implement " + SignUpNavigationListener.class.getSimpleName());
        }

        activityListener = (SignUpNavigationListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();

        getBaseActivity().getSiteCatalystReporter().report(
                new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.TABLET_CREATE_ACCOUNT_STEP_2)
                        .build());
        // Focus goes to the first field while the soft keyboard is hidden, so the page opens
        // without the keyboard covering the form.
        formView.getFirstField().requestFocus();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(formView.getFirstField().getApplicationWindowToken(), 0);
        // Listeners are attached from both here and bindMenuViews; only a call made after
        // nextButton has been found wires the submit path.
        setupClickListeners();
    }

    public void setRegistrationContext(RegistrationContext registrationContext) {
        this.registrationContext = registrationContext;
    }

    @Override
    public void asyncTaskFinished(Object resultObject) {
        // Both the registration task and the sign-in task report here; any other result type is
        // ignored.
        if (!(resultObject instanceof RegistrationResult || resultObject instanceof SignInResult)) {
            return;
        }

        if (resultObject instanceof RegistrationResult) {
            RegistrationResult registrationResult = (RegistrationResult) resultObject;
            // The result is stored before any branching, so showErrors can hand back a context
            // that already holds it.
            registrationContext.setRegistrationResult(registrationResult);
            RegistrationRemoteResult remoteResult = registrationResult.getRegistrationRemoteResult();

            // A missing remote result is handled like a service failure and shows the generic
            // dialog.
            if (remoteResult == null) {
                showErrorDialog();
            } else {
                RegistrationRemoteResult.RegistrationResultType viewType = remoteResult.getViewType();
                List<ErrorMessages> errors = remoteResult.getErrors();

                if(viewType == RegistrationRemoteResult.RegistrationResultType.SUCCESS) {
                    // A SUCCESS view type alone is not enough; the result must also report the
                    // user as registered before the automatic sign-in starts.
                    if (registrationResult.isRegistered()) {
                        RegistrationParameters registrationParams = registrationContext.getRegistrationParameters();
                        SignInModel signInModel = new SignInModel();
                        signInModel.setEmail(registrationParams.getEmailAddress());
                        signInModel.setPassword(registrationParams.getPassword());
                        // Signs in with the email and password just registered; passing this
                        // fragment as observer brings the SignInResult back into this method.
                        TaskExecutor.execute(new SignInAsyncTask(getActivity(), this, true),
                                new SignInModel[]{signInModel});
                    } else {
                        showErrorDialog();
                    }
                } else if (viewType == RegistrationRemoteResult.RegistrationResultType.ERROR
                        && !ObjectUtils.isEmpty(errors)) {

                    // An ERROR view type with at least one message reports the failure page with
                    // the remote errors and then shows them. An ERROR with no messages falls
                    // through to the generic dialog.
                    getBaseActivity().getSiteCatalystReporter().report(
                            new SiteCatalystReportParameterBuilder()
                                    .setPagename(SiteCatalystPagename.TABLET_CREATE_ACCOUNT_STEP_2_FAILURE)
                                    .setErrors(new RegistrationSiteCatalystErrorBuilder().buildRemoteErrors(errors))
                                    .build());
                    showErrors(errors);
                } else {
                    showErrorDialog();
                }
            }
        } else {
            SignInResult signInResult = (SignInResult) resultObject;

            if (signInResult.hasErrors()) {
                // A service access problem gets the generic dialog; any other sign-in error shows
                // the server's global error text under the sign-in title.
                if (signInResult.getErrors().contains(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM)) {
                    new DialogPresenter().show(getActivity());
                } else {
                    final AlertDialogConfig alertDialogConfig = new AlertDialogConfig();
                    alertDialogConfig.setTitle(getString(R.string.aut_sig_p_signin_btn_sign_in_text));
                    alertDialogConfig.setMessage(signInResult.getRemoteResult().getGlobalErrorsText());
                    alertDialogConfig.setPositiveButtonText(getString(R.string.btn_common_ok));

                    (new DialogPresenter()).showAlertDialog(getActivity(), alertDialogConfig);
                }
            } else {
                // Analytics are sent before navigateBack finishes the activity.
                trackSuccess();
                navigateBack();
            }
        }
    }

    /**
     * Reports the account-creation success page with events taken from the registration
     * parameters. Email coupons add EMAIL_SIGNUP, plus ACCOUNT_CREATION with the account number
     * when a user is then signed in, and the welcome rewards flag adds its own event. For example,
     * coupons on, signed in and the rewards flag off yield two events.
     */
    private void trackSuccess() {
        // Maps each event to its values, with null for an event that carries none.
        Map events = new HashMap<>();

        if (ObjectUtils.isNotEmpty(registrationContext.getRegistrationParameters()) &&
                registrationContext.getRegistrationParameters().isEmailCoupons()) {
            events.put(SiteCatalystEvent.EMAIL_SIGNUP, null);

            if (UserStorage.getInstance().isSignedIn(getActivity())) {
                String accountNumber = UserStorage.getInstance().getUser(getActivity()).getAccountNumber();
                events.put(SiteCatalystEvent.ACCOUNT_CREATION, new String[]{accountNumber});
            }
        }

        if (ObjectUtils.isNotEmpty(registrationContext.getRegistrationParameters()) &&
                registrationContext.getRegistrationParameters().isWr()) {
            events.put(SiteCatalystEvent.WELCOME_REWARDS_STANDALONE_REGISTRATION, null);
        }

        getBaseActivity().getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder()
                .setPagename(SiteCatalystPagename.TABLET_CREATE_ACCOUNT_SUCCESS).setEvents(events).build());
    }

    /**
     * A cancelled task leaves the page as it is, with no dialog and no navigation.
     */
    @Override
    public void asyncTaskCancelled() {
    }

    private void bindViews(View view) {
        formView = new TabletSignUpPage2View(view);

        // Pressing done in either field closes the keyboard.
        DeviceUtils.dismissKeyboardOnDone(formView.getFirstField());
        DeviceUtils.dismissKeyboardOnDone(formView.getSecondField());
    }

    private void setupClickListeners() {
        // formView is null before onCreateView, so an earlier call does nothing.
        if (formView != null) {
            formView.getTermsLink().setOnClickListener(new StartTermsAndConditionsActivityListener());
            formView.getPrivacyLink().setOnClickListener(new StartPrivacyPolicyActivityListener());
            formView.getBackLink().setOnClickListener(new BackClickListener(getActivity()));
            formView.getHelpLink().setOnClickListener(new HelpClickListener(getActivity()));
            if (nextButton != null) {
                // The menu's next button gets a RegistrationSubmitListener that is given this
                // fragment, the context and the form. The form's own submit button is handed to a
                // NextButtonController that watches the first and second fields.
                nextButton.setOnClickListener(new RegistrationSubmitListener(getActivity(), registrationContext, formView, this));
                nextClickListener = new NextButtonController(nextButton).watchFields(
                        formView.getFirstField(), formView.getSecondField()).setSubmitView(
                                formView.getSubmitButton());
                formView.getSubmitButton().setOnClickListener(nextClickListener);
            }
        }
    }

    /**
     * Hides the keyboard, then closes through the host's finishWithResult; the cast requires the
     * host to be a TabletSignUpActivity, not only a SignUpNavigationListener.
     */
    private void navigateBack() {
        DeviceUtils.hideKeyboard(getActivity(), getView());
        ((TabletSignUpActivity)getActivity()).finishWithResult();
    }

    private void showErrors(List<ErrorMessages> errors) {
        // Any error belonging to page one hands the context back through the activity listener;
        // otherwise the errors are mapped to fields and bound onto this page.
        if (RegistrationErrorHelper.hasFirstPageErrors(errors)) {
            activityListener.onRegistrationContextReady(registrationContext);
        } else {
            RegistrationStep2Binder.bind(getActivity(), formView,
                    Step2ErrorMessageBuilder.createErrorsMap(errors));
        }
    }

    /**
     * Generic dialog used for a missing remote result, a success without registration, and any
     * unexpected view type.
     */
    private void showErrorDialog() {
        new DialogPresenter().show(getActivity());
    }

    private void bindMenuViews(Menu menu) {

        final View actionBarView =  getBaseActivity().getSupportActionBar().getCustomView();

        titleView = (TextView)actionBarView.findViewById(R.id.tab_aut_sig_p_actionbar_title);
        titleView.setText(R.string.tab_reg_st2_p_actionbar_title);

        // The next button is found inside the menu item's action view, so submission can only be
        // wired once the options menu is prepared.
        nextButton = (Button) menu.findItem(R.id.tab_sig_p_act_next_button).getActionView()
                .findViewById(R.id.tab_aut_sig_p_next_button);

        setupClickListeners();
    }
}
