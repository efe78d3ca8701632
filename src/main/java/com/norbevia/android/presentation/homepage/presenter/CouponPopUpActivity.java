/*
 * Screen that shows a coupon pop-up through data binding, handing the injected presenter,
 * analytics and navigator to the layout. Closing, whether the view asks for it or the back button
 * is pressed, goes through the navigator. The navigator receives the real finish as a callback.
 */
package com.norbevia.android.presentation.homepage.presenter;

import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ActivityHomePageCouponPopUpBinding;
import com.norbevia.android.ui.common.base.activity.binding.BaseBindingActivity;

import app.base.lib.di.component.homepage.CouponPopUpComponent;
import app.base.lib.ui.home.analytics.CouponPopUpAnalytics;
import app.base.lib.ui.home.navigation.CouponPopUpNavigator;
import app.base.lib.ui.home.popup.CouponPopUpPresenter;

import javax.inject.Inject;

public class CouponPopUpActivity extends BaseBindingActivity implements CouponPopUpView {
    @Inject
    public CouponPopUpPresenter couponPresenter;
    @Inject
    public CouponPopUpAnalytics couponAnalytics;
    @Inject
    public CouponPopUpNavigator couponNavigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page_coupon_pop_up;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        CouponPopUpComponent.Initializer.init(this).inject(this);
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        ActivityHomePageCouponPopUpBinding couponBinding = (ActivityHomePageCouponPopUpBinding) binding;

        couponBinding.setPresenter(couponPresenter);
        couponBinding.setAnalytics(couponAnalytics);
        couponBinding.setNavigator(couponNavigator);
    }

    @Override
    public void closeCouponPopUp() {
        finishCoupon();
    }

    private void finishCoupon() {
        // super.finish is captured in the callback, so the navigator decides when the activity
        // actually finishes.
        couponNavigator.close(() -> super.finish());
    }

    /**
     * Does not call super.onBackPressed, so back never finishes the activity directly and always
     * goes through the navigator.
     */
    @Override
    public void onBackPressed() {
        finishCoupon();
    }

    @Override
    public void showCouponToast() {
        Toast.makeText(this, R.string.homepage_evergreen_coupon_toast_message, Toast.LENGTH_SHORT).show();
    }
}
