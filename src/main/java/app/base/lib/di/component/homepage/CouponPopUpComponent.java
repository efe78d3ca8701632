/*
 * Gives the coupon pop-up screen a new presenter, analytics object and navigator each time inject
 * is called, using the activity passed to init. Only Initializer.init creates a component.
 */
package app.base.lib.di.component.homepage;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.presentation.homepage.presenter.CouponPopUpActivity;

import app.base.lib.ui.home.analytics.CouponPopUpAnalytics;
import app.base.lib.ui.home.navigation.CouponPopUpNavigator;
import app.base.lib.ui.home.popup.CouponPopUpPresenter;

/**
 * The coupon pop-up's objects, made once per screen; app-wide services come from the AppComponent.
 */
public class CouponPopUpComponent {

    private final CouponPopUpActivity activity;

    private CouponPopUpComponent(CouponPopUpActivity activity) {
        this.activity = activity;
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static CouponPopUpComponent init(CouponPopUpActivity activity) {
            return new CouponPopUpComponent(activity);
        }
    }

    /**
     * The presenter gets both the injected screen and the stored activity. The analytics object
     * reports through the app component's reporting service, which is looked up from that
     * activity.
     */
    public void inject(CouponPopUpActivity screen) {
        screen.couponPresenter = new CouponPopUpPresenter(screen, activity);
        screen.couponAnalytics = new CouponPopUpAnalytics(AppComponent.AppComponentHelper.get(activity).reportingService());
        screen.couponNavigator = new CouponPopUpNavigator();
    }
}
