package app.base.lib.ui.home.navigation;

/**
 * Leads away from the coupon pop-up: closing it runs the screen's finish.
 */
public class CouponPopUpNavigator {

    public void close(Runnable onClosed) {
        onClosed.run();
    }
}
