package app.core.base.injection.component;

import com.norbevia.android.presentation.trips.details.subpage.guestreview.GuestReviewsListFragment;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.InternalReviewsListFragment;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.viewmodel.ReviewsHeaderViewModel;

import java.lang.reflect.Field;
import java.util.Collections;

import app.core.base.logic.analytics.reviews.GuestReviewsTracker;
import app.core.base.logic.review.GuestReviewsInteractor;

/**
 * The guest reviews page's component: hands the page its reviews source (the reviews service, page
 * by page), its tracker, its header's view model and its feature states (none).
 */
public final class InternalReviewsComponent {

    private final InternalReviewsListFragment fragment;

    private InternalReviewsComponent(InternalReviewsListFragment fragment) {
        this.fragment = fragment;
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static InternalReviewsComponent init(InternalReviewsListFragment fragment) {
            return new InternalReviewsComponent(fragment);
        }
    }

    /**
     * Sets the page's injected fields (package-private, so they are set by reflection).
     */
    public void inject(InternalReviewsListFragment target) {
        set(GuestReviewsListFragment.class, target, "reviewsService", new GuestReviewsInteractor());
        set(InternalReviewsListFragment.class, target, "tracker", new GuestReviewsTracker());
        set(InternalReviewsListFragment.class, target, "headerPresenter", new ReviewsHeaderViewModel());
        set(InternalReviewsListFragment.class, target, "visibilityStates", Collections.emptyMap());
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + target, e);
        }
    }
}
