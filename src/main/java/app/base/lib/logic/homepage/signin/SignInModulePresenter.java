package app.base.lib.logic.homepage.signin;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports what happens to the home page's sign-in module: it showed to a signed-out user, or its
 * sign-in or register button was pressed.
 */
public class SignInModulePresenter {

    private final ReportingService reportingService;

    public SignInModulePresenter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * An impression is reported only while the module's sign-in prompt shows.
     */
    public void onModuleShown(Boolean promptShown) {
        if (Boolean.TRUE.equals(promptShown)) {
            reportingService.report("Event", "sign in module impression");
        }
    }

    public void onSignInClicked() {
        reportingService.report("Event", "sign in module sign in click");
    }

    public void onRegisterClicked() {
        reportingService.report("Event", "sign in module register click");
    }
}
