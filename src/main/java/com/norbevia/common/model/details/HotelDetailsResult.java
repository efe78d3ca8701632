/*
 * Binds ServiceResponse to the hotel-details result and error types, so hasError and the view type
 * work for hotel-details calls unchanged.
 */
package com.norbevia.common.model.details;

import com.norbevia.common.model.common.response.ServiceResponse;

public class HotelDetailsResult extends ServiceResponse<HotelDetailsRemoteResult, HotelDetailsRemoteErrors>{

}
