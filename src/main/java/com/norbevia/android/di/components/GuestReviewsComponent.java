package com.norbevia.android.di.components;

import com.norbevia.android.presentation.trips.details.cards.guestreview.GuestReviewsListFragment;

import java.lang.reflect.Field;

import app.core.base.logic.review.GuestReviewsInteractor;

/**
 * A guest reviews tab's component: hands the tab its reviews source (the reviews service, page by
 * page).
 */
public final class GuestReviewsComponent {

    private GuestReviewsComponent() {
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static GuestReviewsComponent init(GuestReviewsListFragment fragment) {
            return new GuestReviewsComponent();
        }
    }

    /**
     * Sets the tab's injected field (package-private, so it is set by reflection).
     */
    public void inject(GuestReviewsListFragment target) {
        try {
            Field field = GuestReviewsListFragment.class.getDeclaredField("guestReviewRepository");
            field.setAccessible(true);
            field.set(target, new GuestReviewsInteractor());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + target, e);
        }
    }
}
