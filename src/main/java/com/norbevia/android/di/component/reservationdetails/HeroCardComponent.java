/*
 * Companion.create captures the app component. inject(activity) reads the details params and the
 * reservation from the intent, builds one details service and one view model over it, and sets the
 * page's fields through the generated members injector. That one service is shared by the view
 * model, app indexing and the page's reservation service field. The view model is the only loader,
 * and the same one-element list goes to both the force update controller and the page error
 * handler. The other inject methods give each tracking aspect a reporter on the app's reporting
 * service; the cleanliness and contact us aspects also get the app's MVT config.
 */
package com.norbevia.android.di.component.reservationdetails;

import com.norbevia.android.aspect.reservationdetails.HeroCardCheckInOutViewModelOmnitureAspect;
import com.norbevia.android.aspect.reservationdetails.HeroCardSectionViewModelOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.common.receipt.report.OmnitureReporter;
import com.norbevia.android.presentation.common.receipt.report.ReceiptOmnitureAspect;
import com.norbevia.android.presentation.reservationdetails.cards.cleanliness.reporter.CleanlinessOmnitureAspect;
import com.norbevia.android.presentation.reservationdetails.cards.cleanliness.reporter.CleanlinessOmnitureReporter;
import com.norbevia.android.presentation.reservationdetails.cards.contactus.reporter.ContactUsOmnitureAspect;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.dataloader.ReservationDataLoader;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.reservationdetails.propertydetails.HotelImageRepository;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.tracking.reporter.TripsOmnitureReporter;
import com.norbevia.android.presentation.reservationdetails.main.ForceUpdateController;
import com.norbevia.android.presentation.reservationdetails.main.binder.ReservationDetailsViewBinder;
import com.norbevia.android.presentation.reservationdetails.main.error.ReservationDetailsPageErrorHandler;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity_MembersInjector;
import com.norbevia.android.presentation.reservationdetails.main.tracking.ConfirmationIdReporter;
import com.norbevia.android.presentation.reservationdetails.main.tracking.PropertyDetailsOmnitureDataHandler;
import com.norbevia.android.presentation.reservationdetails.main.util.ReservationDetailsAppIndexing;
import com.norbevia.android.presentation.reservationdetails.main.viewmodel.ReservationDetailsViewModel;
import com.norbevia.android.presentation.web.presenter.browser.WebPresenter;
import com.norbevia.android.tracking.screenload.ScreenLoadTracker;
import com.norbevia.android.ui.common.IntentExtraKey;

import java.util.Collections;
import java.util.List;

/**
 * The reservation details page's objects, made once per page: for the reservation its intent
 * names (the details params, and the reservation for its hotel), the view model that loads its
 * details, the page's loaders, trackers and helpers, and the reporters of its tracking aspects
 * (services of the whole app come from the AppComponent).
 */
public class HeroCardComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Each call makes a new component, capturing that activity's app component.
         */
        public HeroCardComponent create(Activity activity) {
            return new HeroCardComponent(activity);
        }
    }

    /**
     * Captured once; every reporter and the speed tracking reporter come from it.
     */
    private final AppComponent app;

    private HeroCardComponent(Activity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void inject(ReservationDetailsActivity activity) {
        Context context = activity.getApplicationContext();
        // A missing PARAMETERS extra gives null, which reaches fromParams, the confirmation id
        // reporter and app indexing unchecked.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        // May be null when the intent carries only params; the property details handler below
        // allows for that.
        Reservation reservation = activity.getIntent().getParcelableExtra(IntentExtraKey.RESERVATION_EXTRA_KEY.getKey());
        // One instance, reused by the view model, app indexing and the page's reservation service
        // field.
        ReservationDetailsService service = new ReservationDetailsService(context);
        ReservationDetailsViewModel viewModel = new ReservationDetailsViewModel(service,
                ReservationDetailsRequest.Companion.fromParams(params));
        // singletonList gives an immutable one-element list, so the view model is the only thing
        // the force update controller and error handler act on.
        List<ReservationDataLoader> loaders = Collections.singletonList(viewModel);
        // The same status object is injected into the page and given to the force update
        // controller, so both read connectivity from one instance.
        NetworkConnectionStatus networkStatus = new DeviceNetworkConnectionStatus(context);
        ReservationDetailsActivity_MembersInjector.injectNetworkStatus(activity, networkStatus);
        ReservationDetailsActivity_MembersInjector.injectViewModel(activity, viewModel);
        // The binder wraps the same view model instance the page holds.
        ReservationDetailsActivity_MembersInjector.injectViewBinder(activity, new ReservationDetailsViewBinder(viewModel));
        // The details service keeps nothing, so a refresh has nothing to drop: the reload asks again.
        ReservationDetailsActivity_MembersInjector.injectForceUpdateController(activity, new ForceUpdateController(
                () -> Toast.makeText(activity, R.string.reservation_details_no_connection, Toast.LENGTH_LONG).show(),
                networkStatus, () -> { }, loaders));
        // The confirmation id reporter gets its own TripsOmnitureReporter along with the params.
        ReservationDetailsActivity_MembersInjector.injectConfirmationIdReporter(activity, new ConfirmationIdReporter(new TripsOmnitureReporter(app.reportingService()), params));
        // Firebase's app index and user actions singletons come from their getInstance calls, so
        // app indexing works on the app-wide instances.
        ReservationDetailsActivity_MembersInjector.injectAppIndexing(activity, new ReservationDetailsAppIndexing(context, params, service,
                FirebaseAppIndex.getInstance(), FirebaseUserActions.getInstance()));
        // The hotel id is taken only when a reservation extra was present; otherwise the handler
        // gets null.
        ReservationDetailsActivity_MembersInjector.injectPropertyDetailsHandler(activity, new PropertyDetailsOmnitureDataHandler(
                reservation == null ? null : Long.valueOf(reservation.getHotelId()),
                new PropertyDetailsRepository(context), new HotelImageRepository(context)));
        ReservationDetailsActivity_MembersInjector.injectReservationService(activity, service);
        // The fixed screen name labels this page's load timing in reports.
        ReservationDetailsActivity_MembersInjector.injectScreenLoadTracker(activity, new ScreenLoadTracker(app.reportingService(), "reservation details"));
        // Uses the app-wide speed tracking reporter rather than making a new one.
        ReservationDetailsActivity_MembersInjector.injectScenarioTracker(activity, app.speedTrackingReporter());
        // The handler watches the view model loader, and its second list is empty.
        ReservationDetailsActivity_MembersInjector.injectPageErrorHandler(activity, new ReservationDetailsPageErrorHandler(loaders, Collections.emptyList()));
        ReservationDetailsActivity_MembersInjector.injectWebPresenter(activity, new WebPresenter());
    }

    /**
     * Each aspect injection creates a new TripsOmnitureReporter on the shared reporting service.
     */
    public void injectCheckInOutAspect(HeroCardCheckInOutViewModelOmnitureAspect aspect) {
        aspect.tripsReporter = new TripsOmnitureReporter(app.reportingService());
    }

    public void injectSectionAspect(HeroCardSectionViewModelOmnitureAspect aspect) {
        aspect.tripsReporter = new TripsOmnitureReporter(app.reportingService());
    }

    /**
     * The cleanliness aspect gets both its reporter and the app's MVT config.
     */
    public void inject(CleanlinessOmnitureAspect aspect) {
        aspect.omnitureReporter = new CleanlinessOmnitureReporter(app.reportingService());
        aspect.mvtConfig = app.mvtConfig();
    }

    public void inject(ContactUsOmnitureAspect aspect) {
        // Fully qualified because the simple name OmnitureReporter is already imported from the
        // receipt reporting package.
        aspect.omnitureReporter = new com.norbevia.android.presentation.reservationdetails.cards.contactus.reporter.OmnitureReporter(app.reportingService());
        aspect.mvtConfig = app.mvtConfig();
    }

    /**
     * This OmnitureReporter is the imported receipt one, not the contact us class above.
     */
    public void inject(ReceiptOmnitureAspect aspect) {
        aspect.omnitureReporter = new OmnitureReporter(app.reportingService());
    }
}
