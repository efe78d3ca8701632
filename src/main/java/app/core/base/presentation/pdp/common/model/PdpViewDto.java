package app.core.base.presentation.pdp.common.model;

import java.io.Serializable;

/**
 * The hotel a hotel page shows, handed to its pages in their arguments (VIEW_DTO): the guest
 * reviews pages load the reviews of its hotel id; the TripAdvisor tab shows its TripAdvisor rating.
 */
public class PdpViewDto implements Serializable {

    private Long hotelId;

    /** The hotel's TripAdvisor rating (out of 5); null when it has none. */
    private Float tripAdvisorRating;

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public Float getTripAdvisorRating() {
        return tripAdvisorRating;
    }

    public void setTripAdvisorRating(Float tripAdvisorRating) {
        this.tripAdvisorRating = tripAdvisorRating;
    }
}
