/*
 * Builder.create keeps the activity. inject then sets the screen's presenter and its tracker
 * through the generated members injector. The presenter is built over a find-booking model whose
 * FoundReservationRetriever wraps the stored activity. The tracker is a ReservationTracker on that
 * activity's app reporting service. The retriever and app component come from the stored activity,
 * while the fields set are on the screen passed to inject.
 */
package com.norbevia.android.di.component.reservation;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.omniture.tracker.ReservationTracker;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationFormActivity;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationFormActivity_MembersInjector;
import com.norbevia.android.presentation.reservation.form.presenter.model.FindBookingModelImpl;
import com.norbevia.android.presentation.reservation.form.viewmodel.ReservationFormPresenter;
import com.norbevia.android.presentation.reservation.list.retriever.FoundReservationRetriever;

/**
 * Fills the find-booking form screen: its presenter on the form's model, which finds the booking
 * through a FoundReservationRetriever of the screen, and its page-view tracker.
 */
public class Injection {

    /**
     * The activity given to Builder.create, used for the retriever and the app component lookup.
     */
    private final ReservationFormActivity activity;

    private Injection(ReservationFormActivity activity) {
        this.activity = activity;
    }

    /**
     * The screen is also passed to the presenter's constructor.
     */
    public void inject(ReservationFormActivity screen) {
        ReservationFormActivity_MembersInjector.injectPresenter(screen,
                new ReservationFormPresenter(new FindBookingModelImpl(new FoundReservationRetriever(activity)), screen));
        ReservationFormActivity_MembersInjector.injectTracker(screen,
                new ReservationTracker(AppComponent.AppComponentHelper.get(activity).reportingService()));
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * The constructor is private, so this is the only way to get an Injection.
         */
        public static Injection create(ReservationFormActivity activity) {
            return new Injection(activity);
        }
    }
}
