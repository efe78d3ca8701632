/*
 * Builds the secure booking endpoint URL and a query-style parameter string for one hotel room
 * booking. buildParameter passes a single StringBuilder through the private build*Parameter
 * helpers in a fixed order, and each helper appends "name=value&". The room helper adds one adults
 * entry per room and one entry per child, both indexed from zero, and the trailing '&' is removed
 * once at the end. Values are appended as they are, with no URL encoding, and StringBuilder.append
 * writes a null value as the text "null".
 */
package com.norbevia.logic.modules.booking.builder;

import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.common.model.details.TravelDetailsRoomInfo;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.util.URLStringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BookingRequestParameterBuilder {

    private static final Logger LOG = LoggerFactory.getLogger(BookingRequestParameterBuilder.class);
    private static final String PARAMETER_SEPARATOR = "&";

    private static final String INITIAL_BOOKING_DATA_ARRIVAL_DATE_PARAMETER = "initialBookingData.arrivalDate=";
    private static final String INITIAL_BOOKING_DATA_DEPARTURE_DATE_PARAMETER = "initialBookingData.departureDate=";
    private static final String INITIAL_BOOKING_DATA_DESTINATION_ID_PARAMETER = "initialBookingData.destinationId=";
    private static final String INITIAL_BOOKING_DATA_HOTEL_ID_PARAMETER = "initialBookingData.hotelId=";
    private static final String INITIAL_BOOKING_DATA_HOTEL_SUPPLIER_PARAMETER = "initialBookingData.hotelSupplier=";
    private static final String INITIAL_BOOKING_DATA_HRN_QUOTE_KEY_PARAMETER = "initialBookingData.hrnQuoteKey=";
    private static final String INITIAL_BOOKING_DATA_ROOM_TYPE_CODE_PARAMETER = "initialBookingData.roomTypeCode=";
    private static final String INITIAL_BOOKING_DATA_RATE_CODE_PARAMETER = "initialBookingData.rateCode=";
    /**
     * Format template whose %d is the zero-based room index, filled in by String.format in
     * buildRoomInfoParameters.
     */
    private static final String INITIAL_BOOKING_DATA_NUMBER_OF_ADULTS_PARAMETER =
            "initialBookingData.roomOccupancies[%d].numberOfAdults=";
    /**
     * Takes two placeholders: the room index first, then the zero-based index of the child within
     * that room.
     */
    private static final String INITIAL_BOOKING_DATA_CHILDREN_AGES_PARAMETER =
            "initialBookingData.roomOccupancies[%d].childrenAges[%d]=";
    private static final String INITIAL_BOOKING_DATA_CURRENCY_PARAMETER = "initialBookingData.currency=";

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private BookingRequestParameterBuilder() {
    }

    /**
     * Joins the base secure URL and the configured mobile booking path directly, with no separator
     * between them, so any '/' must already be in one of the two values.
     */
    public static String buildURL() {
        StringBuilder parameters = new StringBuilder();
        parameters.append(URLStringUtil.getBaseSecureURL());
        parameters.append(ConfigurationProvider.getConfigValue(ConfigurationKey.MOBILE_BOOKING_URL));

        return parameters.toString();
    }

    public static String buildParameter(HotelDetailsRemoteResult hotelDetailsRemoteResult, HotelRoomDetail hotelRoomDetail) {
        StringBuilder result = new StringBuilder();

        // The entries appear in this call order: arrival date, departure date, destination,
        // currency, hotel id, supplier, rate code, room type, quote key, then room occupancies.
        buildArrivalDateParameter(hotelDetailsRemoteResult, result);
        buildDepartureDateParameter(hotelDetailsRemoteResult, result);
        buildDestinationIdParameter(hotelDetailsRemoteResult, result);
        buildCurrencyParameter(hotelRoomDetail, result);
        buildHotelIdParameter(hotelDetailsRemoteResult, result);
        buildHotelSupplierParameter(hotelDetailsRemoteResult, result);
        buildRateCodeParameter(hotelRoomDetail, result);
        buildRoomTypeCodeParameter(hotelRoomDetail, result);
        buildHrnQuoteKeyParameter(hotelRoomDetail, result);
        // Room entries come last, so the separator removed next is the one after the last adults
        // or child entry, or after the quote key when the room list is empty.
        buildRoomInfoParameters(hotelDetailsRemoteResult, result);

        // remove additional '&'
        result.deleteCharAt(result.lastIndexOf(PARAMETER_SEPARATOR));

        // Logs only the parameter string, not the address from buildURL.
        LOG.info("Booking URL: {}", result.toString());
        return result.toString();
    }

    /**
     * roomIndex counts rooms, and childIndex restarts at zero for each room. Example: for rooms [2
     * adults, one child aged 5] and [1 adult], this appends
     * roomOccupancies[0].numberOfAdults=2&roomOccupancies[0].childrenAges[0]=5&roomOccupancies[1].numberOfAdults=1&,
     * with each name prefixed by initialBookingData.
     */
    private static void buildRoomInfoParameters(HotelDetailsRemoteResult hotelDetailsRemoteResult, StringBuilder result) {
        int roomIndex = 0;
        for (TravelDetailsRoomInfo info : hotelDetailsRemoteResult.getTravelDetails().getRoomDetails()) {
            // adults parameter
            int childIndex = 0;
            result.append(String.format(INITIAL_BOOKING_DATA_NUMBER_OF_ADULTS_PARAMETER, roomIndex));
            result.append(info.getNumberOfAdults());
            result.append(PARAMETER_SEPARATOR);

            // create child parameters for all children
            for (Integer age : info.getChildrenAges()) {
                // childIndex++ is a post-increment, so the first child of each room gets index 0.
                result.append(String.format(INITIAL_BOOKING_DATA_CHILDREN_AGES_PARAMETER, roomIndex, childIndex++));
                result.append(age);
                result.append(PARAMETER_SEPARATOR);
            }

            // Incremented only after the room's children are written, so every entry for one room
            // shares the same index.
            roomIndex++;
        }
    }

    /**
     * Adds the quote key of the chosen room, which is the last fixed entry before the room
     * occupancies.
     */
    private static void buildHrnQuoteKeyParameter(HotelRoomDetail hotelRoomDetail, StringBuilder result) {
        result.append(INITIAL_BOOKING_DATA_HRN_QUOTE_KEY_PARAMETER);
        result.append(hotelRoomDetail.getHrnQuoteKey());
        result.append(PARAMETER_SEPARATOR);
    }

    private static void buildRoomTypeCodeParameter(HotelRoomDetail hotelRoomDetail, StringBuilder result) {
        result.append(INITIAL_BOOKING_DATA_ROOM_TYPE_CODE_PARAMETER);
        result.append(hotelRoomDetail.getRoomTypeCode());
        result.append(PARAMETER_SEPARATOR);
    }

    private static void buildRateCodeParameter(HotelRoomDetail hotelRoomDetail, StringBuilder result) {
        // rate code
        result.append(INITIAL_BOOKING_DATA_RATE_CODE_PARAMETER);
        result.append(hotelRoomDetail.getRateCode());
        result.append(PARAMETER_SEPARATOR);
    }

    private static void buildHotelSupplierParameter(HotelDetailsRemoteResult hotelDetailsRemoteResult, StringBuilder result) {
        // hotel supplier
        result.append(INITIAL_BOOKING_DATA_HOTEL_SUPPLIER_PARAMETER);
        result.append(hotelDetailsRemoteResult.getHotelSupplier());
        result.append(PARAMETER_SEPARATOR);
    }

    private static void buildHotelIdParameter(HotelDetailsRemoteResult hotelDetailsRemoteResult, StringBuilder result) {
        // hotel id
        result.append(INITIAL_BOOKING_DATA_HOTEL_ID_PARAMETER);
        result.append(hotelDetailsRemoteResult.getHotelId());
        result.append(PARAMETER_SEPARATOR);
    }

    /**
     * Currency is read from the chosen room detail, not from the hotel result.
     */
    private static void buildCurrencyParameter(HotelRoomDetail hotelRoomDetail, StringBuilder result) {
        // currency
        result.append(INITIAL_BOOKING_DATA_CURRENCY_PARAMETER);
        result.append(hotelRoomDetail.getCurrency());
        result.append(PARAMETER_SEPARATOR);
    }

    private static void buildDestinationIdParameter(HotelDetailsRemoteResult hotelDetailsRemoteResult, StringBuilder result) {
        // destination id
        result.append(INITIAL_BOOKING_DATA_DESTINATION_ID_PARAMETER);
        result.append(hotelDetailsRemoteResult.getDestinationId());
        result.append(PARAMETER_SEPARATOR);
    }

    /**
     * Arrival and departure both come from getTravelDetails(), the same object that supplies the
     * room list.
     */
    private static void buildArrivalDateParameter(HotelDetailsRemoteResult hotelDetailsRemoteResult, StringBuilder result) {
        // arrival date
        result.append(INITIAL_BOOKING_DATA_ARRIVAL_DATE_PARAMETER);
        result.append(hotelDetailsRemoteResult.getTravelDetails().getArrivalDate());
        result.append(PARAMETER_SEPARATOR);
    }

    private static void buildDepartureDateParameter(HotelDetailsRemoteResult hotelDetailsRemoteResult, StringBuilder result) {
        // departure date
        result.append(INITIAL_BOOKING_DATA_DEPARTURE_DATE_PARAMETER);
        result.append(hotelDetailsRemoteResult.getTravelDetails().getDepartureDate());
        result.append(PARAMETER_SEPARATOR);
    }
}
