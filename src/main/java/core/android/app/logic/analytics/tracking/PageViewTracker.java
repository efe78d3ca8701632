package core.android.app.logic.analytics.tracking;

/**
 * Tracks a view of one page.
 */
public interface PageViewTracker {

    void trackPageView();
}
