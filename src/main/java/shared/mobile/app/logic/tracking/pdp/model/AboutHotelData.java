package shared.mobile.app.logic.tracking.pdp.model;

import java.io.Serializable;

/**
 * Tracking data of the about-the-hotel pages, handed to them in their arguments.
 */
public class AboutHotelData implements Serializable {

    /** The page of guest reviews shown last (1 the first); null before any. */
    private Integer pageNumber;

    /** The guest reviews pager's tab shown last (1 the site's reviews, 2 TripAdvisor's); 0 before any. */
    private int selectedTabId;

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getSelectedTabId() {
        return selectedTabId;
    }

    public void setSelectedTabId(int selectedTabId) {
        this.selectedTabId = selectedTabId;
    }
}
