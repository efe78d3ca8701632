/*
 * Wires the coupon pop-up's copy and close buttons once, in the constructor. Each tap reads the
 * current analytics and presenter at that moment, reports the tap, then asks the presenter to act.
 * The setters can therefore be called in any order after bind. The coupon code text is set from
 * whichever presenter is given.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;

import app.base.lib.ui.home.analytics.CouponPopUpAnalytics;
import app.base.lib.ui.home.navigation.CouponPopUpNavigator;
import app.base.lib.ui.home.popup.CouponPopUpPresenter;

/**
 * Binding of layout/activity_home_page_coupon_pop_up: the coupon's code, its copy button and the
 * close button, each tap reported by the analytics and handled by the presenter.
 */
public class ActivityHomePageCouponPopUpBinding extends ViewDataBinding {

    public final TextView couponCode;
    public final View couponCopy;
    public final View couponClose;

    private CouponPopUpPresenter presenter;
    private CouponPopUpAnalytics analytics;
    private CouponPopUpNavigator navigator;

    protected ActivityHomePageCouponPopUpBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        couponCode = root.findViewById(R.id.coupon_code);
        couponCopy = root.findViewById(R.id.coupon_copy);
        couponClose = root.findViewById(R.id.coupon_close);
        // Before the analytics or presenter is set, a tap skips that part. In both listeners the
        // report comes before the presenter's action.
        couponCopy.setOnClickListener(view -> {
            if (analytics != null) {
                analytics.trackCopy();
            }
            if (presenter != null) {
                presenter.copyCouponCode();
            }
        });
        couponClose.setOnClickListener(view -> {
            if (analytics != null) {
                analytics.trackClose();
            }
            if (presenter != null) {
                presenter.close();
            }
        });
    }

    public static ActivityHomePageCouponPopUpBinding bind(View root) {
        return new ActivityHomePageCouponPopUpBinding(root);
    }

    public void setPresenter(CouponPopUpPresenter presenter) {
        this.presenter = presenter;
        // A null presenter clears the code text. A new presenter shows its code at once, but later
        // changes in the presenter are not picked up.
        couponCode.setText(presenter == null ? null : presenter.getCouponCode());
    }

    public void setAnalytics(CouponPopUpAnalytics analytics) {
        this.analytics = analytics;
    }

    /**
     * The navigator is only held for getNavigator; no view in this binding uses it.
     */
    public void setNavigator(CouponPopUpNavigator navigator) {
        this.navigator = navigator;
    }

    public CouponPopUpNavigator getNavigator() {
        return navigator;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
