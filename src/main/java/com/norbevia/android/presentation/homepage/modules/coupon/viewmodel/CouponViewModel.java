/*
 * Exposes a coupon and the expanded and visible state of a coupon module to data binding, and
 * reacts to the host's lifecycle. subscribeToCoupon feeds each coupon from the repository into
 * bindCoupon, which stores it and fires property-change notifications so bound views re-read the
 * getters. Sign-in state from UserSession sets expanded and visible in onCreate and onResume.
 * showCoupon, the session's unlock flag and requiresSignIn together decide shouldDisplayCoupon.
 * The subscription is held until ON_DESTROY disposes it.
 */
package com.norbevia.android.presentation.homepage.modules.coupon.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.presentation.homepage.presenter.CouponModuleHost;

import app.base.lib.data.coupon.CouponResult;
import app.base.lib.logic.coupon.CouponRepository;
import app.base.lib.logic.coupon.UserSession;
import app.base.lib.ui.home.module.coupon.CouponPersister;
import app.base.lib.util.DisposableUtil;
import app.base.lib.util.NullUtil;

import j.a.c0.c;
import j.a.e0.f_2;

public class CouponViewModel extends BaseObservable implements LifecycleObserver {

    private final CouponRepository couponRepository;
    private final CouponPersister couponPersister;
    /**
     * Fixed at construction. When true, the coupon is displayed only once it is unlocked or
     * sign-in is required; see shouldDisplayCoupon.
     */
    private final boolean showCoupon;
    private final UserSession userSession;
    private final CouponModuleHost lifecycleOwner;
    private boolean requiresSignIn;
    private boolean expanded;
    private boolean visible;

    private CouponResult.Coupon coupon;
    private String couponCode;
    /**
     * Kept only so onDestroy can pass it to DisposableUtil.dispose. A second subscribeToCoupon
     * call overwrites it.
     */
    private c subscription;

    public CouponViewModel(CouponPersister couponPersister,
                           CouponRepository couponRepository,
                           boolean showCoupon,
                           CouponModuleHost lifecycleOwner,
                           UserSession userSession) {
        this.couponPersister = couponPersister;
        this.couponRepository = couponRepository;
        this.showCoupon = showCoupon;
        this.userSession = userSession;

        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleOwner.getLifecycle().a(this);
    }

    /**
     * Runs for each coupon the repository emits. The coupon must be non-null, since getCode is
     * read at once.
     */
    private void bindCoupon(CouponResult.Coupon coupon) {
        this.coupon = coupon;
        couponCode = coupon.getCode();
        // refresh every bound property that depends on the coupon
        notifyPropertyChanged(113);
        notifyPropertyChanged(467);
        notifyPropertyChanged(414);
        notifyPropertyChanged(180);
        notifyPropertyChanged(454);
    }

    /**
     * Only a signed-in user gets the module opened and shown at creation. Otherwise expanded and
     * visible keep their default of false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        if (userSession.isSignedIn()) {
            expanded = true;
            visible = true;
            notifyPropertyChanged(413);
            notifyPropertyChanged(351);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        DisposableUtil.dispose(subscription);
    }

    /**
     * Only closes the module when the user is signed out, so a signed-in user keeps whatever
     * expanded and visible already hold. The notifications fire in both cases, so bound views
     * always re-read the current state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (!userSession.isSignedIn()) {
            expanded = false;
            visible = false;
        }
        notifyPropertyChanged(413);
        notifyPropertyChanged(351);
        notifyPropertyChanged(10);
    }

    public CouponResult.Coupon getCoupon() {
        return coupon;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public boolean isUserSignedIn() {
        return userSession.isSignedIn();
    }

    /**
     * False while no coupon has been bound. Otherwise the persister decides from the coupon's id
     * and validity.
     */
    public boolean canShowCoupon() {
        return NullUtil.isNotNull(coupon) && couponPersister.isCouponAvailable(coupon.getId(), coupon.getValidity());
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isShowCoupon() {
        return showCoupon;
    }

    /**
     * Example: with showCoupon true, the coupon still locked and requiresSignIn false, the result
     * is false whatever the coupon is. With showCoupon false, the result equals canShowCoupon.
     */
    public boolean shouldDisplayCoupon() {
        return (!showCoupon
                || userSession.isCouponUnlocked()
                || requiresSignIn)
                && canShowCoupon();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(413);
    }

    /**
     * Returns true whenever coupons are enabled but not yet unlocked, and marks them unlocked only
     * if a coupon is currently available. Example: showCoupon true, locked, coupon available gives
     * true and unlocks it, so the next call returns false.
     */
    public boolean requestSignInIfNeeded() {
        boolean userFromCcm = showCoupon && !userSession.isCouponUnlocked();
        if (canShowCoupon() && userFromCcm) {
            userSession.setCouponUnlocked(true);
        }
        return userFromCcm;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(351);
    }

    /**
     * Needs a bound coupon, because it reads that coupon's details URL and id.
     */
    public void openCouponDetails() {
        lifecycleOwner.openCouponDetails(coupon.getDetailsUrl(), coupon.getId());
    }

    public void setRequiresSignIn(boolean requiresSignIn) {
        this.requiresSignIn = requiresSignIn;
        notifyPropertyChanged(454);
    }

    /**
     * Emissions go to bindCoupon and errors go to onCouponError. onCouponError changes no state,
     * so the last bound coupon stays in place.
     */
    public void subscribeToCoupon() {
        subscription = couponRepository.getCoupon().a((f_2<CouponResult.Coupon>) coupon -> bindCoupon(coupon),
                        (f_2<Throwable>) error -> onCouponError(error));
    }

    private void onCouponError(Throwable error) {
        p.a.a.c(error, "Error occured while reading coupon from cache");
    }
}
