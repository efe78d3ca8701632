package com.norbevia.android.presentation.pdp.subpage.reviews.router;

import com.norbevia.android.presentation.pdp.subpage.reviews.model.GuestReviewsModel;

/**
 * Writes the subpage's package-private model, as Dagger's generated injector does.
 */
public final class GuestReviewsSubpageActivity_MembersInjector {

    private GuestReviewsSubpageActivity_MembersInjector() {
    }

    public static void injectModel(GuestReviewsSubpageActivity instance, GuestReviewsModel model) {
        instance.model = model;
    }
}
