/*
 * Builds one page tracker from the app-wide component at init and writes it by reflection into the
 * about-the-hotel fragment's field named injector.
 */
package mobile.client.app.di.component.trips;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.common.card.AboutHotelFragment;

import java.lang.reflect.Field;

import mobile.client.app.logic.tracking.page.AboutHotelPageTracker;

/**
 * The about-the-hotel pager's objects: its page tracker, on the application's reporting service,
 * set into the fragment's field.
 */
public class AboutHotelComponent {

    public static final class Initializer {

        private Initializer() {
        }

        /**
         * AppComponent.getInstance() supplies the reporting service, so building the component
         * needs no fragment or context.
         */
        public static AboutHotelComponent init() {
            return new AboutHotelComponent(AppComponent.getInstance());
        }
    }

    private final AboutHotelPageTracker pageTracker;

    private AboutHotelComponent(AppComponent app) {
        this.pageTracker = new AboutHotelPageTracker(app.reportingService());
    }

    /**
     * Every inject of one component sets the same tracker instance. getDeclaredField searches only
     * AboutHotelFragment itself, and a missing field surfaces as IllegalStateException.
     */
    public void inject(AboutHotelFragment fragment) {
        try {
            Field field = AboutHotelFragment.class.getDeclaredField("injector");
            field.setAccessible(true);
            field.set(fragment, pageTracker);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject the page tracker", e);
        }
    }
}
