/*
 * Static factory for the click listeners of the home menu items. Each method builds a new instance
 * on every call, so the returned listeners share no state. Most methods return the plain
 * View.OnClickListener type. The private constructor keeps the class from being instantiated.
 */
package com.norbevia.android.modules.menu.presenter.listener;

import android.app.Activity;
import android.view.View;

import com.norbevia.android.modules.common.navigation.listener.CallHotelsComListener;
import com.norbevia.android.modules.common.navigation.listener.StartInformationMenuActivityListener;
import com.norbevia.android.modules.common.navigation.listener.StartOpinionlabListener;
import com.norbevia.android.modules.common.navigation.listener.StartReservationsActivityListener;
import com.norbevia.android.modules.common.navigation.listener.StartSearchActivityListener;
import com.norbevia.android.modules.common.navigation.listener.StartSettingsActivityListener;
import com.norbevia.android.modules.common.navigation.listener.StartSignInActivityListener;
import com.norbevia.android.modules.common.navigation.listener.StartWrSummaryListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.menu.presenter.MenuActivity;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;

public final class MenuListenerFactory {
    private MenuListenerFactory() {
    }

    /**
     * Returns the concrete type rather than View.OnClickListener, because callers need
     * onActivityResult, cancelGetLocation, hideWaitingDialog and getSearchModel as well as the
     * click handler.
     */
    public static FindLocalDealsListener newFindLocalDealsListener(MenuActivity menuActivity) {
        return new FindLocalDealsListener(menuActivity);
    }

    public static View.OnClickListener newFindHotelListener() {
        return new StartSearchActivityListener();
    }

    /**
     * The observer can be typed for ReservationFormResult or any supertype of it, and it is passed
     * on unchanged.
     */
    public static View.OnClickListener newReservationsListener(AsyncTaskObserver<? super ReservationFormResult> asyncTaskObserver) {
        return new StartReservationsActivityListener(asyncTaskObserver);
    }

    public static View.OnClickListener newSignInListener(Activity activity) {
        // The sign-in listener gets the activity together with a fixed false flag.
        return new StartSignInActivityListener(activity, false);
    }

    public static View.OnClickListener newWelcomeRewardsListener() {
        return new StartWrSummaryListener();
    }

    public static View.OnClickListener newSettingsListener(Activity activity) {
        return new StartSettingsActivityListener(activity);
    }

    public static View.OnClickListener newInfoListener() {
        return new StartInformationMenuActivityListener();
    }

    public static View.OnClickListener newFeedbackListener() {
        return new StartOpinionlabListener();
    }

    /**
     * Unlike the other methods, this name has no "new" prefix, yet it still returns a fresh
     * instance on each call.
     */
    public static View.OnClickListener callHotelsComListener() {
        return new CallHotelsComListener();
    }

}
