package com.norbevia.android.di.component.reservationdetails;

import com.norbevia.android.aspect.reservationdetails.HeroCardCheckInOutViewModelOmnitureAspect;
import com.norbevia.android.aspect.reservationdetails.HeroCardSectionViewModelOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reporting.omniture.ReservationRepository;
import com.norbevia.android.presentation.common.receipt.report.OmnitureReporter;
import com.norbevia.android.presentation.common.receipt.report.ReceiptOmnitureAspect;
import com.norbevia.android.presentation.reservationdetails.cards.cleanliness.reporter.CleanlinessOmnitureAspect;
import com.norbevia.android.presentation.reservationdetails.cards.cleanliness.reporter.CleanlinessOmnitureReporter;
import com.norbevia.android.presentation.reservationdetails.cards.contactus.reporter.ContactUsOmnitureAspect;

import android.app.Activity;

/**
 * The reservation details page's objects, made once per page: the reporters of its tracking
 * aspects (services of the whole app come from the AppComponent).
 */
public class HeroCardComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public HeroCardComponent create(Activity activity) {
            return new HeroCardComponent(activity);
        }
    }

    private final AppComponent app;

    private HeroCardComponent(Activity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void injectCheckInOutAspect(HeroCardCheckInOutViewModelOmnitureAspect aspect) {
        aspect.tripsReporter = new ReservationRepository(app.reportingService());
    }

    public void injectSectionAspect(HeroCardSectionViewModelOmnitureAspect aspect) {
        aspect.tripsReporter = new ReservationRepository(app.reportingService());
    }

    public void inject(CleanlinessOmnitureAspect aspect) {
        aspect.omnitureReporter = new CleanlinessOmnitureReporter(app.reportingService());
        aspect.mvtConfig = app.mvtConfig();
    }

    public void inject(ContactUsOmnitureAspect aspect) {
        aspect.omnitureReporter = new com.norbevia.android.presentation.reservationdetails.cards.contactus.reporter.OmnitureReporter(app.reportingService());
        aspect.mvtConfig = app.mvtConfig();
    }

    public void inject(ReceiptOmnitureAspect aspect) {
        aspect.omnitureReporter = new OmnitureReporter(app.reportingService());
    }
}
