/*
 * Initializer.init returns a stateless holder. inject resolves the AppComponent from the service
 * and fills five fields: two reservation data objects built on the service, a tracker on the
 * reporting service, and two app services.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.logic.analytics.reporter.NotificationTracker;
import com.norbevia.android.logic.data.reservation.details.remote.ReservationDetailsRepository;
import com.norbevia.android.logic.data.reservation.list.remote.ReservationListApi;
import com.norbevia.android.presentation.notification.local.LocalNotificationDisplayService;

/**
 * Fills the local notification display service's fields; app-wide services come from the
 * AppComponent.
 */
public final class DisplayServiceComponentHolder {

    private DisplayServiceComponentHolder() {
    }

    public void inject(LocalNotificationDisplayService service) {
        // The service is both the AppComponent lookup key and the context given to the reservation
        // API and repository.
        AppComponent app = AppComponent.AppComponentHelper.get(service);
        service.reservationListApi = new ReservationListApi(service);
        service.reservationDetailsRepository = new ReservationDetailsRepository(service);
        service.notificationTracker = new NotificationTracker(app.reportingService());
        // featureManager receives the app's mvt config and userIdProvider the app's user service,
        // each as returned by the component.
        service.featureManager = app.mvtConfig();
        service.userIdProvider = app.userService();
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static DisplayServiceComponentHolder init() {
            return new DisplayServiceComponentHolder();
        }
    }
}
