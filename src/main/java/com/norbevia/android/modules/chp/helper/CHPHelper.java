/*
 * Static coordinator of the home screen model. loadModel replaces any running load with a new
 * ModelLoad. The load reads the connection and location, then either answers from the cached model
 * or the offline state, or asks the server for the last viewed hotels. It hands the result to the
 * caller's observer. Two static fields are shared across calls: the running load, and the model
 * last passed to cacheModel, which offline loads read. The remaining methods let the caller
 * compare, draw and report a model.
 */
package com.norbevia.android.modules.chp.helper;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.feature.homepage.modules.recenthotels.model.ServerRecentHotelsModel;
import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.modules.chp.bigbox.base.manager.CHPBigBoxManager;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.chp.model.CHPState;
import com.norbevia.android.modules.chp.tracking.ChpTracker;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystChpEvent;
import com.norbevia.android.modules.common.location.LocationTracker;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

import java.util.List;

/**
 * Loads, caches, compares, draws and tracks the home screen's model. One load runs at a time.
 */
public final class CHPHelper {

    /** As many hotels viewed last as the home screen's own module shows. */
    static final int RECENT_HOTELS_COUNT = 5;

    /**
     * At most one load is held here. loadModel and cancelLoading replace or clear it, and a
     * finishing load clears it itself.
     */
    private static ModelLoad currentLoad;
    /**
     * Only offline loads read this. While it is null, an offline load shows the offline page
     * instead.
     */
    private static CHPModel cachedModel;

    private CHPHelper() {
    }

    /**
     * Builds the model and hands it to the observer on the main thread: offline, the cached model
     * (as a local result) or the offline page; online, the hotels the user viewed last from the
     * server, or the welcome page when there are none. A failed request makes an error model.
     * The model also holds the connection, whether the location may be read and the last fix.
     */
    public static void loadModel(Context context, AsyncTaskObserver<Object> observer) {
        // The old load is cancelled first. Its observer is told so, and its result can no longer
        // arrive after the new one.
        cancelLoading();
        // Keeping the application context means the load holds no activity while it waits for the
        // server.
        currentLoad = new ModelLoad(context.getApplicationContext(), observer);
        currentLoad.start();
    }

    /** The running load ends; its result is never handed over. */
    public static void cancelLoading() {
        // With no load running, this does nothing.
        if (currentLoad != null) {
            currentLoad.cancel();
            currentLoad = null;
        }
    }

    public static void cacheModel(CHPModel model) {
        cachedModel = model;
    }

    /**
     * Two models are the same page when they have the same state, connection and content.
     */
    public static boolean isSameModel(CHPModel shown, CHPModel model) {
        // A null on either side is never the same page, so the first model after none always
        // counts as new. Location, error and completion fields are not compared, so two models
        // that differ only in geolocation count as the same page.
        return shown != null && model != null && shown.getState() == model.getState()
                && equal(shown.getConnected(), model.getConnected())
                && equal(shown.getCurrentReservation(), model.getCurrentReservation())
                && equal(shown.getUpcomingReservations(), model.getUpcomingReservations())
                && equal(shown.getLastViewedHotels(), model.getLastViewedHotels())
                && equal(shown.getHotels(), model.getHotels());
    }

    public static void renderModel(HcomBaseActivity activity, CHPModel model, CHPBigBoxManager bigBoxManager, ViewGroup container) {
        bigBoxManager.render(activity, model, container);
    }

    /** The page shown goes to the analytics server. */
    public static void trackModel(CHPModel model) {
        // Only the model's state picks the event; the tracker itself gets no model.
        ChpTracker.track(null, getStateEvent(model.getState()));
    }

    /** The analytics event of the page that a state shows. */
    public static SiteCatalystChpEvent getStateEvent(CHPState state) {
        // States without a case here, such as DEFAULT_ONLINE_SCREEN, report the generic default
        // event.
        switch (state) {
            case CURRENT_RESERVATION:
                return SiteCatalystChpEvent.CHP_CURRENT_RESERVATION_STATE;
            case UPCOMING_RESERVATION:
                return SiteCatalystChpEvent.CHP_UPCOMING_RESERVATION_STATE;
            case LAST_VIEWED_HOTELS:
                return SiteCatalystChpEvent.CHP_LAST_VIEWED_HOTELS_STATE;
            case TONIGHTS_LOCAL_DEALS:
                return SiteCatalystChpEvent.CHP_TONIGHTS_DEALS_STATE;
            case WR_STATUS:
                return SiteCatalystChpEvent.CHP_WELCOME_REWARDS_STATE;
            case HOTELS_AROUND_ME:
                return SiteCatalystChpEvent.CHP_HOTELS_AROUND_ME_STATE;
            case DEFAULT_OFFLINE_SCREEN:
                return SiteCatalystChpEvent.CHP_OFFLINE_STATE;
            case DEFAULT_MESSAGE:
                return SiteCatalystChpEvent.CHP_WELCOME_STATE;
            default:
                return SiteCatalystChpEvent.CHP_DEFAULT_STATE;
        }
    }

    /**
     * Null-aware equality: two nulls are equal, but a null and a value are not.
     */
    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** One load of the model. Started and ended on the main thread. */
    private static final class ModelLoad {

        private final Context context;
        private final AsyncTaskObserver<Object> observer;
        /**
         * The offline result is posted through this handler so it arrives after start returns.
         * cancel removes anything still queued on it.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Stays null on the offline path, which tells stopObserving there is nothing to
         * unregister.
         */
        private ServerRecentHotelsModel recentHotels;
        private Observer<List<LastViewedHotelBean>> hotelsObserver;
        private Observer<Throwable> errorObserver;
        /**
         * Set by cancel and by the first finish, so a load delivers at most one result. Whichever
         * of the hotels and error observers fires first wins, and later calls do nothing.
         */
        private boolean cancelled;

        ModelLoad(Context context, AsyncTaskObserver<Object> observer) {
            this.context = context;
            this.observer = observer;
        }

        void start() {
            final CHPModel model = new CHPModel();
            boolean connected = NetworkConnectionService.checkNetworkConnection(context);
            model.setConnected(connected);
            // Whether location is enabled sets both the access-possible and the requested flags.
            // The last fix and its timestamp are copied whatever that answer is.
            boolean locationPossible = LocationTracker.isLocationEnabled();
            model.setLocationAccessPossible(locationPossible);
            model.setLocationRequested(locationPossible);
            model.setGeolocation(LocationTracker.getLastKnownGeolocation());
            model.setGeolocationTimestamp(LocationTracker.getLastKnownTimestamp());

            if (!connected) {
                final CHPModel offline;
                // With a cache, the fresh model takes the cached state and last viewed hotels and
                // is marked as a local result. Its connection and location fields stay the ones
                // just read.
                if (cachedModel != null) {
                    offline = model;
                    offline.setState(cachedModel.getState());
                    offline.setLastViewedHotels(cachedModel.getLastViewedHotels());
                    offline.setCompleted(true);
                    offline.setLocalResult(true);
                } else {
                    offline = model;
                    offline.setState(CHPState.DEFAULT_OFFLINE_SCREEN);
                    offline.setCompleted(true);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(offline);
                    }
                });
                return;
            }

            // Asks the server for RECENT_HOTELS_COUNT hotels, that is five.
            recentHotels = new ServerRecentHotelsModel(new RemoteService(context), RECENT_HOTELS_COUNT);
            hotelsObserver = new Observer<List<LastViewedHotelBean>>() {
                @Override
                public void onChanged(List<LastViewedHotelBean> hotels) {
                    model.setLastViewedHotels(hotels);
                    // For example, three hotels give LAST_VIEWED_HOTELS, while null or an empty
                    // list gives DEFAULT_ONLINE_SCREEN.
                    model.setState(hotels == null || hotels.isEmpty() ? CHPState.DEFAULT_ONLINE_SCREEN : CHPState.LAST_VIEWED_HOTELS);
                    model.setCompleted(true);
                    finish(model);
                }
            };
            errorObserver = new Observer<Throwable>() {
                @Override
                public void onChanged(Throwable error) {
                    // Only the error flag is set here; no state or completion is written.
                    model.setError(true);
                    finish(model);
                }
            };
            // Both observers are registered before the refresh starts so that its outcome reaches
            // them. observeForever has no lifecycle, so stopObserving must remove them.
            recentHotels.getLastViewedHotels().observeForever(hotelsObserver);
            recentHotels.getError().observeForever(errorObserver);
            recentHotels.refreshRecentHotels();
        }

        void cancel() {
            cancelled = true;
            stopObserving();
            handler.removeCallbacksAndMessages(null);
            // The observer hears of the cancellation even when it comes from a new loadModel.
            observer.asyncTaskCancelled();
        }

        private void finish(CHPModel model) {
            // The observers are removed before the cancelled check, so they are unregistered even
            // when the result is dropped.
            stopObserving();
            if (!cancelled) {
                cancelled = true;
                // The shared field is cleared only if no newer load has replaced this one.
                if (currentLoad == this) {
                    currentLoad = null;
                }
                observer.asyncTaskFinished(model);
            }
        }

        private void stopObserving() {
            if (recentHotels != null) {
                recentHotels.getLastViewedHotels().removeObserver(hotelsObserver);
                recentHotels.getError().removeObserver(errorObserver);
            }
        }
    }
}
