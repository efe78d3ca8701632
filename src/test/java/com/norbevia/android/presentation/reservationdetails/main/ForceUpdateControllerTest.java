/*
 * Tests ForceUpdateController with two loaders whose states are pushed by hand through
 * PublishSubjects, a SwipeRefreshLayout, and router and repository lambdas that only count their
 * calls. The controller is built and bound in setUp, then the main looper is idled so its
 * subscriptions exist before any state is pushed, because a PublishSubject drops values sent
 * before anyone subscribes. Each pushed state is followed by another idle so the main-thread
 * observer can update the spinner. A pull is simulated by calling the layout's refresh listener
 * through reflection, and network status comes from the connectivity service that Robolectric
 * shadows.
 */
package com.norbevia.android.presentation.reservationdetails.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbevia.android.logic.dataloader.LoadingState;
import com.norbevia.android.logic.dataloader.ReservationDataLoader;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.reservations.repository.ReservationRepository;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsRouter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The pull-to-refresh spinner follows the loaders; a pull reloads them, or routes to "no connection". */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateControllerTest {

    /**
     * Two separate loader instances, so the spinner rule is checked across more than one source.
     */
    private final DetailsLoader details = new DetailsLoader();
    private final ImagesLoader images = new ImagesLoader();
    private final SwipeRefreshLayout layout = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
    /**
     * Counts the repository refreshes that pulls trigger.
     */
    private int refreshes;
    /**
     * Counts routings to the no-connection screen.
     */
    private int noConnections;
    private ForceUpdateController controller;

    @Before
    public void setUp() {
        NetworkConnectionStatus status = new DeviceNetworkConnectionStatus(RuntimeEnvironment.getApplication());
        // Router and repository each have a single method here, so each lambda only counts its
        // call.
        ReservationDetailsRouter router = () -> noConnections++;
        ReservationRepository repository = () -> refreshes++;
        controller = new ForceUpdateController(router, status, repository, Arrays.asList(details, images));
        controller.bindRefreshLayout(layout);
        // The loaders are subscribed to on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void spinnerStopsOnlyWhenNoLoaderIsLoading() {
        details.states.onNext(LoadingState.LOADING);
        images.states.onNext(LoadingState.LOADING);
        shadowOf(Looper.getMainLooper()).idle();
        // Both loaders are loading, so the spinner shows.
        assertTrue(layout.isRefreshing());

        details.states.onNext(LoadingState.LOADED);
        shadowOf(Looper.getMainLooper()).idle();
        // One loader still loading keeps the spinner on, even though the other has finished.
        assertTrue(layout.isRefreshing());

        images.states.onNext(LoadingState.FAILED);
        shadowOf(Looper.getMainLooper()).idle();
        // FAILED counts as not loading, just like LOADED, so with neither loader loading the
        // spinner stops.
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void pullRefreshesRepositoryAndReloadsEveryLoader() throws Exception {
        pull();
        assertEquals(1, refreshes);
        assertEquals(1, details.loads);
        assertEquals(1, images.loads);
        assertEquals(0, noConnections);
    }

    @Test
    public void pullWhileOfflineStopsSpinnerAndShowsNoConnection() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the device status reports no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Refreshing is turned on first, so the test can show that the offline pull turns it off.
        layout.setRefreshing(true);
        pull();
        assertFalse(layout.isRefreshing());
        assertEquals(1, noConnections);
        assertEquals(0, refreshes);
        // Offline, the pull stops before the repository and the loaders, so nothing is reloaded.
        assertEquals(0, details.loads);
    }

    /** What a pull on the layout calls: its refresh listener. */
    private void pull() throws Exception {
        // mListener is the layout's private field that holds the listener installed by
        // bindRefreshLayout; reading it avoids simulating a drag gesture, and the test depends on
        // the library keeping that field name.
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    private static class DetailsLoader implements ReservationDataLoader {
        final PublishSubject<LoadingState> states = PublishSubject.create();
        int loads;

        @Override
        public void load() {
            // Counts load calls, so a pull can be checked to reload each loader once.
            loads++;
        }

        @Override
        public Observable<LoadingState> observeState() {
            return states;
        }

        @Override
        public Observable<Throwable> observeErrors() {
            // Errors never arrive, so only the states matter in these tests.
            return Observable.never();
        }
    }

    /**
     * Behaves the same as DetailsLoader but has its own type.
     */
    private static class ImagesLoader extends DetailsLoader {
    }
}
