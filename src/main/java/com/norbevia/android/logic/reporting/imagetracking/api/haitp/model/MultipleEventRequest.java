/*
 * Event request carrying several hotel images; equals and hashCode also compare the inherited
 * EventRequest fields.
 */
package com.norbevia.android.logic.reporting.imagetracking.api.haitp.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MultipleEventRequest extends EventRequest {

	private HotelImage[] hotelImages;
}
