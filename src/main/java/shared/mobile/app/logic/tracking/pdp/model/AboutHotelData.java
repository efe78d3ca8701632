package shared.mobile.app.logic.tracking.pdp.model;

import java.io.Serializable;

/**
 * Tracking data of the about-the-hotel pages, handed to them in their arguments.
 */
public class AboutHotelData implements Serializable {
}
