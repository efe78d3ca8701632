/*
 * Builds and assigns the fields of the embedded browser screens and the notification list, from
 * objects made per call and from app-wide services of the AppComponent, which the constructor
 * fetches and makes on first use. The find-reservation screen first gets every browser field, then
 * its own session manager and router. reservationDetailsRetriever wires a retriever over a store
 * that reports nothing stored, a repository that fetches hotel details and images, an auth with
 * default behaviour and a step that finishes at once.
 */
package com.norbevia.android.di.component;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.core.data.repository.DetailsRepository;
import com.norbevia.android.core.web.booking.details.navigation.BookingDetailsRouter;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.logic.account.repository.SessionManager;
import com.norbevia.android.logic.api.hotelimage.model.HotelImageResult;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.auth.embedded.data.source.EmbeddedAuth;
import com.norbevia.android.logic.common.reservation.source.model.ReservationSource;
import com.norbevia.android.logic.db.ReservationDao;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker2;
import com.norbevia.android.logic.reservationdetails.propertydetails.HotelImageRepository;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.presentation.notification.inbox.presenter.NotificationListActivity;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.presentation.reservation.details.retriever.view.DetailsRequest;
import com.norbevia.android.presentation.reservation.form.embedded.router.EmbeddedFindReservationActivity;
import com.norbevia.android.presentation.reservation.form.embedded.router.EmbeddedFindReservationActivity_MembersInjector;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.client.ChooserChromeClient;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Fills the fields of the embedded browser screens; app-wide services come from the AppComponent.
 */
public final class ActivityComponent {

    /**
     * Callers write ActivityComponent.Companion.create(activity); the factory holds no state.
     */
    public static final Companion Companion = new Companion();

    private final AppComponent app;
    private final Activity activity;

    private ActivityComponent(Activity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.activity = activity;
    }

    public static final class Companion {

        private Companion() {
        }

        public ActivityComponent create(Activity activity) {
            return new ActivityComponent(activity);
        }
    }

    /**
     * Fields are assigned directly. The chrome client, the experiment and the page title come from
     * the activity given to create, not from screen.
     */
    public void inject(EmbeddedBrowserActivity screen) {
        // Built anew for each injection, with this screen as its host.
        screen.detailsRetriever = reservationDetailsRetriever(screen);
        screen.settingsProvider = new CountryMapper();
        screen.cartographyClient = new CallUsTextFormatter(PhoneNumberServiceImpl.getInsatnce());
        screen.tracker = new SignOutHandler(app.userService());
        screen.reservationSource = new ReservationSource();
        screen.webChromeClient = new ChooserChromeClient(activity);
        screen.userService = app.userService();
        screen.searchState = new KesOnAppExperiment(activity);
        // String.valueOf turns a null title into the text "null".
        screen.pageTitle = String.valueOf(activity.getTitle());
    }

    /**
     * The find-booking web screen: the embedded browser's fields, its session and the router that
     * opens a found booking's details.
     */
    public void inject(EmbeddedFindReservationActivity screen) {
        // The cast picks the browser overload so the base fields are set first; without it the
        // call would resolve to this method and recurse.
        inject((EmbeddedBrowserActivity) screen);
        EmbeddedFindReservationActivity_MembersInjector.injectSessionManager(screen, new SessionManager(app.userService()));
        EmbeddedFindReservationActivity_MembersInjector.injectFindPresenter(screen, new BookingDetailsRouter());
    }

    public void inject(NotificationListActivity screen) {
        // getPageName is read once here, so the tracker keeps the name the screen reports at
        // injection.
        screen.omnitureTracker = new OmnitureTracker2(app.reportingService(), screen.getPageName());
    }

    /**
     * The retriever asks the reservations server for each reservation (the app database names no
     * DAO of stored reservation details, so the store here holds none), then the hotel's
     * details and images; the session is the cookie store's, loaded with the app.
     */
    public ReservationDetailsRetriever reservationDetailsRetriever(FragmentActivity screen) {
        // Each request for a details DAO gets a new one: countById emits 0 and completes, and
        // findById completes with no item, so nothing ever reads as stored.
        ReservationDao store = () -> new ReservationDao.DetailsDao() {
            @Override
            public Observable<Integer> countById(String id) {
                return Observable.just(0);
            }

            @Override
            public Observable<ReservationDetailsResultContainer> findById(String id) {
                return Observable.empty();
            }
        };
        // Both repositories get the application context, so they hold no reference to the screen.
        PropertyDetailsRepository details = new PropertyDetailsRepository(activity.getApplicationContext());
        HotelImageRepository images = new HotelImageRepository(activity.getApplicationContext());
        DetailsRepository repository = new DetailsRepository() {
            // Registered requests are dropped.
            @Override
            public void register(DetailsRequest request) {
            }

            @Override
            public Observable<PropertyDetailsResponse> getDetails(Long hotelId) {
                return details.getPropertyDetails(hotelId);
            }

            @Override
            public Observable<HotelImageResult> getImages(Long hotelId) {
                return images.getHotelImages(hotelId);
            }

            // No cache here: it fetches as getDetails does and takes the first response, failing
            // with NoSuchElementException if the stream completes empty.
            @Override
            public Single<PropertyDetailsResponse> getDetailsCached(Long hotelId) {
                return details.getPropertyDetails(hotelId).firstOrError();
            }

            @Override
            public Observable<HotelImageResult> getImagesCached(Long hotelId) {
                // Same call as getImages.
                return images.getHotelImages(hotelId);
            }
        };
        // Overrides nothing, so every method keeps its interface default.
        EmbeddedAuth auth = new EmbeddedAuth() {
        };
        // Each supplier returns the same instance on every get. The last one's action is
        // Completable.complete, which finishes at once without doing any work.
        return new ReservationDetailsRetriever(screen, store, () -> repository, () -> auth, () -> Completable::complete);
    }
}
