package app.core.base.presentation.pdp.common.model;

import java.io.Serializable;

/**
 * The hotel a hotel page shows, handed to its pages in their arguments (VIEW_DTO): the guest
 * reviews pages load the reviews of its hotel id.
 */
public class PdpViewDto implements Serializable {

    private Long hotelId;

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }
}
