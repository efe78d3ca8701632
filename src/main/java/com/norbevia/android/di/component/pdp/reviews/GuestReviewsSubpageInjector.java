/*
 * A PdpSubpageBuilder for the reviews screen. Callers set the property id through the builder
 * methods and then call inject. Inject casts the activity to the reviews activity and sets its
 * model, built from the stored id with a new interactor and converter. The search history and
 * search model setters ignore their arguments but still return the builder, so chained calls keep
 * working.
 */
package com.norbevia.android.di.component.pdp.reviews;

import app.core.base.logic.review.GuestReviewsInteractor;

import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.pdp.subpage.base.router.PdpSubpageBaseActivity;
import com.norbevia.android.presentation.pdp.subpage.di.PdpSubpageBuilder;
import com.norbevia.android.presentation.pdp.subpage.reviews.converter.GuestReviewsConverter;
import com.norbevia.android.presentation.pdp.subpage.reviews.model.HcomGuestReviewsModelImpl;
import com.norbevia.android.presentation.pdp.subpage.reviews.router.GuestReviewsSubpageActivity;
import com.norbevia.android.presentation.pdp.subpage.reviews.router.GuestReviewsSubpageActivity_MembersInjector;

/**
 * The guest reviews subpage's objects for the property it is handed: its model pages through the
 * property's reviews from the reviews service. The reviews do not depend on the search.
 */
public final class GuestReviewsSubpageInjector implements PdpSubpageBuilder {

    /**
     * Stays 0 until propertyId is called; inject uses whatever value is held when it runs, so set
     * the id first.
     */
    private long propertyId;

    @Override
    public PdpSubpageBuilder propertyId(long propertyId) {
        this.propertyId = propertyId;
        return this;
    }

    /**
     * The value is dropped; returning this keeps a fluent chain intact.
     */
    @Override
    public PdpSubpageBuilder searchFormHistory(SearchFormHistory searchFormHistory) {
        return this;
    }

    @Override
    public PdpSubpageBuilder searchModel(SearchModel searchModel) {
        return this;
    }

    /**
     * Throws ClassCastException if handed a subpage activity that is not a
     * GuestReviewsSubpageActivity.
     */
    @Override
    public void inject(PdpSubpageBaseActivity activity) {
        // A new model, interactor and converter are created on each inject call.
        GuestReviewsSubpageActivity_MembersInjector.injectModel((GuestReviewsSubpageActivity) activity,
                new HcomGuestReviewsModelImpl(propertyId, new GuestReviewsInteractor(), new GuestReviewsConverter()));
    }
}
