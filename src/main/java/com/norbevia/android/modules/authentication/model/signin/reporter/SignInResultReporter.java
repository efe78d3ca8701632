/*
 * Sends a sign-in outcome to the activity's SiteCatalyst reporter. Each report picks a tablet or
 * phone page name based on the device type. Failure reports also attach the validation error keys
 * that SingInSiteCatalystErrorBuilder builds from the result's errors.
 */
package com.norbevia.android.modules.authentication.model.signin.reporter;

import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.authentication.model.signin.presenter.builder.SingInSiteCatalystErrorBuilder;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystReporter;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

public class SignInResultReporter {

    private HcomBaseActivity activity;
    private SiteCatalystReporter reporter;

    public SignInResultReporter(HcomBaseActivity activity) {
        this.activity = activity;
        // The reporter is fetched once at construction, so all later reports go to this instance
        // even if the activity would return a different one afterwards.
        this.reporter = activity.getSiteCatalystReporter();
    }

    public void reportSignInSuccess() {
        SiteCatalystPagename pagename = DeviceUtils.isTablet(activity) ? SiteCatalystPagename.TABLET_SIGN_IN_SUCCESS
                : SiteCatalystPagename.SIGN_IN_SUCCESS;
        reporter.report(new SiteCatalystReportParameterBuilder().setPagename(pagename).build());
    }

    public void reportSignInFailure(SignInResult signInResult) {
        // For example, on a tablet this yields TABLET_SIGN_IN_FAILURE, and otherwise
        // SIGN_IN_FAILURE.
        SiteCatalystPagename pagename = DeviceUtils.isTablet(activity) ? SiteCatalystPagename.TABLET_SIGN_IN_FAILURE
                : SiteCatalystPagename.SIGN_IN_FAILURE;
        // signInResult must be non-null, because its errors are read directly.
        reporter.report(new SiteCatalystReportParameterBuilder().setPagename(pagename).setErrors(
                new SingInSiteCatalystErrorBuilder().getValidationErrorKeys(signInResult.getErrors())).build());
    }

}
