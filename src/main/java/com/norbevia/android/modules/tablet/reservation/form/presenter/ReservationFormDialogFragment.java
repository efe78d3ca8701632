/*
 * Tablet dialog that lets the user look up a booking with an itinerary number plus an email or
 * last name, or sign in when brand sign-in is enabled. onAttach keeps the host as an
 * ActivityCallback if it is one, and onCreateView builds the form view. onActivityCreated then
 * creates the model and the sign-in request manager before wiring the buttons, because the sign-in
 * listener needs that manager. Sign-in progress comes back through the SignInProcessCallback
 * methods, which show or hide the activity's progress indicator. Dismissing the dialog also
 * finishes the host when it is an InitialActivity.
 */
package com.norbevia.android.modules.tablet.reservation.form.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.api.GoogleApiClient;
import com.norbevia.android.R;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.modules.authentication.model.signin.SignInRequestManager;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.authentication.model.signin.manager.SignInRequestManagerFactory;
import com.norbevia.android.modules.authentication.model.signin.presenter.builder.SingInSiteCatalystErrorBuilder;
import com.norbevia.android.modules.authentication.model.signin.presenter.error.SignInErrorHandler;
import com.norbevia.android.modules.authentication.model.signin.presenter.listener.ReservationFormSignInClickListener;
import com.norbevia.android.modules.authentication.model.signin.presenter.listener.SignInProcessCallback;
import com.norbevia.android.modules.authentication.smartlock.credentials.callback.CredentialsConnectionCallbacks;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.exacttarget.reporter.ExactTargetReporter;
import com.norbevia.android.modules.common.exacttarget.helper.ExactTargetSubscriptionHelper;
import com.norbevia.android.modules.common.playservices.ApiClientProvider;
import com.norbevia.android.modules.common.playservices.ApiType;
import com.norbevia.android.modules.common.playservices.ApiUnavailableException;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.callback.ActivityCallback;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.presentation.initial.presenter.InitialActivity;
import com.norbevia.android.modules.reservation.form.presenter.listener.SearchClickListener;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.android.modules.tablet.common.TabletSignInHelper;
import com.norbevia.android.modules.tablet.common.fragments.TabletBaseDialogFragment;
import com.norbevia.android.modules.tablet.common.validation.ButtonEnablerHelper;
import com.norbevia.android.modules.tablet.reservation.form.view.ReservationFormView;
import com.norbevia.android.modules.trips.list.loader.TripsListLoader;
import com.norbevia.android.modules.trips.list.loader.params.TripsListParams;
import com.norbevia.android.util.DeviceUtils;

public class ReservationFormDialogFragment extends TabletBaseDialogFragment implements SignInProcessCallback {
    /**
     * Log tag used when the credentials client cannot be created.
     */
    private static final String TAG = ReservationFormDialogFragment.class.getSimpleName();

    private ReservationFormView formView;
    private ReservationFormModel model;
    private ActivityCallback callback;
    /**
     * Created in initSmartLock and handed to the sign-in button listener in setUpButtons.
     */
    private SignInRequestManager signInRequestManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The narrow style goes with initViews, which hides the sign-in header and container when
        // the same flag is off.
        if (!ConfigService.isEnabled(ConfigKey.BRAND_SIGN_IN_ENABLED)) {
            setStyle(STYLE_NORMAL, R.style.DefaultTabletTheme_Dialog_Narrow);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Left null if the host does not implement ActivityCallback; handleSignInSuccess checks
        // for that before calling it.
        if (activity instanceof ActivityCallback) {
            callback = (ActivityCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_res_for_p_reservationform, container);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh model is made each time the activity is created; nothing restores it from
        // savedInstanceState.
        model = new ReservationFormModel();
        // Must run before setUpButtons, which passes signInRequestManager to the sign-in click
        // listener.
        initSmartLock();
        setUpButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the form page view on every resume, not just the first.
        getHcomActivity().getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder()
            .setPagename(SiteCatalystPagename.TABLET_YOUR_BOOKINGS_FORM)
            .build());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super.onDismiss. When the dialog is hosted by InitialActivity, closing it
        // ends that activity as well.
        if (InitialActivity.class.isInstance(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void onSignInComplete() {
        // The keyboard is hidden from the password field before the progress indicator appears,
        // while the sign-in request is still running.
        DeviceUtils.hideKeyboard(getHcomActivity(), formView.getSignInView().getPasswordField());
        getHcomActivity().showProgress();
    }

    @Override
    public void onSignInSuccess() {
        getHcomActivity().hideProgress();
        handleSignInSuccess();
    }

    @Override
    public void onSignInCancelled() {
        getHcomActivity().hideProgress();
        // dismissAllowingStateLoss lets the dialog close even if the host has already saved its
        // instance state when the callback arrives.
        dismissAllowingStateLoss();
    }

    @Override
    public void onSignInFailure(SignInResult result) {
        getHcomActivity().hideProgress();
        // The errors shown come from the SignInResult, and the same errors are turned into
        // validation keys for the failure report.
        SignInErrorHandler.showErrors(null, result, getActivity());
        getHcomActivity().getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder()
            .setPagename(SiteCatalystPagename.TABLET_SIGN_IN_FAILURE)
            .setErrors(new SingInSiteCatalystErrorBuilder().getValidationErrorKeys(result.getErrors()))
            .build());
    }

    private void initSmartLock() {
        // Stays null if the credentials API is unavailable; the failure is only logged, and the
        // request manager is still created with the null client.
        GoogleApiClient googleApiClient = null;
        try {
            googleApiClient = ApiClientProvider.createClient(getHcomActivity(), new CredentialsConnectionCallbacks(), ApiType.CREDENTIALS);
        } catch (ApiUnavailableException e) {
            Logger.log(TAG, "Smartlock initialization failed! " + e.getMessage());
        }
        signInRequestManager = SignInRequestManagerFactory.createForActivity(getHcomActivity(), googleApiClient, this);
    }

    private void setUpButtons() {
        HcomBaseActivity activity = (HcomBaseActivity) getActivity();
        TripsListParams refreshRequest = new TripsListParams(activity);
        // The search listener shares the form view and model and gets trip list parameters built
        // from the host activity.
        SearchClickListener searchClickListener = new SearchClickListener(activity, formView, model).setTripsListParams(refreshRequest);
        formView.getSearchButton().setOnClickListener(searchClickListener);
        formView.getSignInView().getSignInButton().setOnClickListener(new ReservationFormSignInClickListener(getHcomActivity(), signInRequestManager, formView.getSignInView()));
        // Sign-in is enabled only when both email and password are filled. Search needs the
        // itinerary number plus at least one of email or last name, so an itinerary number with
        // only a last name enables it.
        new ButtonEnablerHelper(formView.getSignInView().getSignInButton()).requireFields(formView.getSignInView().getEmailField(), formView.getSignInView().getPasswordField());
        new ButtonEnablerHelper(formView.getSearchButton()).requireFields(formView.getItineraryNumberField()).requireAnyOfFields(formView.getEmailField(), formView.getLastNameField());
    }

    private void initViews(View view) {
        formView = new ReservationFormView(view);
        DeviceUtils.prepareInputField(formView.getSignInView().getPasswordField());
        if (!ConfigService.isEnabled(ConfigKey.BRAND_SIGN_IN_ENABLED)) {
            formView.getSignInHeader().setVisibility(View.GONE);
            formView.getSignInContainer().setVisibility(View.GONE);
        }
    }

    private void handleSignInSuccess() {
        // After a successful sign-in the steps run in order: refresh the sign-in state, report
        // success, dismiss, send the contact key subscription, reload the trips list and notify
        // the callback.
        TabletSignInHelper.refreshSignInState(getActivity());
        getHcomActivity().getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.TABLET_SIGN_IN_SUCCESS).build());
        dismissAllowingStateLoss();
        new ExactTargetSubscriptionHelper(getActivity()).setContactKey(new ExactTargetReporter(getActivity()).getUserInfo().getContactKey()).send();
        new TripsListLoader((HcomBaseActivity) getActivity()).load();
        // Null when the host is not an ActivityCallback, in which case no sign-in notification is
        // sent.
        if (callback != null) {
            callback.onUserSignedIn();
        }
    }
}
