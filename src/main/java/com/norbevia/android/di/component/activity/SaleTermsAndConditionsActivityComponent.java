/*
 * Builds the sale terms screen's presenter and tracker. Companion.create binds a component to one
 * activity. inject then fills the fields of the screen it is given, and builds the presenter from
 * the bound activity's intent.
 */
package com.norbevia.android.di.component.activity;

import com.norbevia.android.logic.terms.TermsTracker;
import com.norbevia.android.presentation.merch.terms.presenter.TermsPresenter;
import com.norbevia.android.presentation.merch.terms.router.SaleTermsAndConditionsActivity;

/**
 * The sale terms screen's objects, made once per screen: its presenter reads the screen's intent.
 */
public class SaleTermsAndConditionsActivityComponent {

    public static final Companion Companion = new Companion();

    private final SaleTermsAndConditionsActivity activity;

    private SaleTermsAndConditionsActivityComponent(SaleTermsAndConditionsActivity activity) {
        this.activity = activity;
    }

    public static final class Companion {

        private Companion() {
        }

        public SaleTermsAndConditionsActivityComponent create(SaleTermsAndConditionsActivity activity) {
            return new SaleTermsAndConditionsActivityComponent(activity);
        }
    }

    /**
     * The presenter reads the intent of the activity passed to create, not of screen, so callers
     * are expected to pass the same object to both.
     */
    public void inject(SaleTermsAndConditionsActivity screen) {
        screen.presenter = new TermsPresenter(activity.getIntent());
        screen.tracker = new TermsTracker();
    }
}
