/*
 * Builds the dependencies of the cancellation policy activity by hand. A caller first calls create
 * with the activity, then calls inject on it. inject sets the presenter and the page tracker on
 * the activity through its MembersInjector's static setters.
 */
package core.android.app.di.component.trips.cancellation;

import android.app.Activity;
import android.content.Context;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy.TripsCancellationPolicyActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy.TripsCancellationPolicyActivity_MembersInjector;
import com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy.presenter.TripsCancellationPolicyPresenter;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * The cancellation policy page's component: its presenter (for the reservation that the intent's
 * PARAMETERS name) and its page view tracker (the page, on the app's reporting service).
 */
public final class TripsCancellationPolicyComponentFactory {

    private final AppComponent app;

    private TripsCancellationPolicyComponentFactory(Activity activity) {
        // The app component is looked up once from the activity when the factory is made.
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public static TripsCancellationPolicyComponentFactory create(Activity activity) {
        return new TripsCancellationPolicyComponentFactory(activity);
    }

    public void inject(TripsCancellationPolicyActivity activity) {
        // The service gets the application context, so it keeps no reference to the activity.
        Context context = activity.getApplicationContext();
        // The PARAMETERS extra must have been put as a ReservationDetailsParams; any other
        // serializable type fails this cast.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        TripsCancellationPolicyActivity_MembersInjector.injectPresenter(activity, new TripsCancellationPolicyPresenter(
                new ReservationDetailsService(context), ReservationDetailsRequest.Companion.fromParams(params)));
        // The reporting service is fetched once and captured by the tracker lambda below.
        ReportingService reportingService = app.reportingService();
        // Each call of the tracker sends the same page report through that service.
        TripsCancellationPolicyActivity_MembersInjector.injectPageTracker(activity,
                () -> reportingService.report("Page", "reservation details: cancellation policy"));
    }
}
