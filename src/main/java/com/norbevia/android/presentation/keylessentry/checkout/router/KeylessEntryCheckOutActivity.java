/*
 * Hosts the keyless check-out screen. It injects its presenter and a post-survey notification
 * manager and binds the presenter to the layout. When asked for a survey, it records a follow-up
 * time and hands the reservation to the notification manager. requestSurvey is the view entry
 * point and only delegates to scheduleSurvey.
 */
package com.norbevia.android.presentation.keylessentry.checkout.router;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.KeylessEntryCheckOutBinding;
import com.norbevia.android.dependency.injection.component.KeylessEntryCheckOutComponent;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.keylessentry.checkout.presenter.KeylessEntryCheckOutPresenter;
import com.norbevia.android.presentation.notification.local.KeylessReservationPostSurveyNotificationManager;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class KeylessEntryCheckOutActivity extends HcomBaseActivity implements KeylessEntryCheckOutView {
    KeylessEntryCheckOutPresenter presenter;
    KeylessReservationPostSurveyNotificationManager notificationManager;

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        KeylessEntryCheckOutComponent.Builder.create(this).inject(this);
    }

    @Override
    protected void onBindingInflated(ViewDataBinding binding) {
        super.onBindingInflated(binding);
        ((KeylessEntryCheckOutBinding) binding).setPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyless_entry_check_out_activity;
    }

    @Override
    public void requestSurvey(int reservationId) {
        scheduleSurvey(reservationId);
    }

    public void scheduleSurvey(int reservationId) {
        // Stores the current epoch millis plus two days under the check-out-time key. For example,
        // a call at 1,000,000 ms stores 1,000,000 + 172,800,000 = 173,800,000.
        AnalyticsTracker.getInstance().setValue(
                AnalyticsTracker.PreferenceKey.KEYLESS_RESERVATIION_CHECK_OUT_TIME, new Date().getTime() + TimeUnit.DAYS.toMillis(2), getContext());
        // The time is written before the survey is sent, and notificationManager must already have
        // been injected.
        notificationManager.sendSurvey(getContext(), reservationId);
    }
}
