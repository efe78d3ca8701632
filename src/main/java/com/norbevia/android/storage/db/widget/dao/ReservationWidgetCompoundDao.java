/*
 * Bridges the reservation widget and three storage DAOs. Persisting writes the widget's
 * reservation details, its hotel image and map, and its reservation list. The offline read
 * rebuilds a widget object from one stored reservation and its details. The DAOs are created once
 * per instance and shared by all calls, and the Context passed to each method is forwarded to them
 * unchanged.
 */
package com.norbevia.android.storage.db.widget.dao;

import android.content.Context;

import com.norbevia.android.storage.db.hotel.dao.HotelRelatedInformationDAO;
import com.norbevia.android.storage.db.reservation.dao.ReservationDAO;
import com.norbevia.android.storage.db.reservation.dao.ReservationDetailsDAO;
import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.details.dao.HotelPermanentBean;
import com.norbevia.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.widget.ReservationWidgetData;
import com.norbevia.common.util.DateUtil;
import com.norbevia.common.util.Validation;

public class ReservationWidgetCompoundDao {

    private ReservationDAO reservationDao;

    private ReservationDetailsDAO reservationDetailsDao;

    private HotelRelatedInformationDAO hotelRelatedInformationDao;

    public ReservationWidgetCompoundDao() {

        reservationDao = new ReservationDAO();
        reservationDetailsDao = new ReservationDetailsDAO();
        hotelRelatedInformationDao = new HotelRelatedInformationDAO();
    }

    public void persistReservationWidgetData(Context context, String email, ReservationWidgetData widgetData) {

        // Details and hotel data are written before the reservation list. Each step checks for
        // null on its own, so a null widgetData writes nothing.
        persistReservationAndHotelDetails(context, widgetData);

        persistReservations(context, email, widgetData);
    }

    /**
     * Gets the reservation widget data offline.
     */
    public ReservationWidgetData getOfflineReservationWidgetData(Context context, String email, String confirmationNo, String itineraryId) {

        // An empty object comes back when either id is empty or the stay has ended, so callers get
        // no upcoming reservation rather than null.
        ReservationWidgetData widgetData = new ReservationWidgetData();

        if(Validation.notEmpty(confirmationNo) && Validation.notEmpty(itineraryId)) {

            Reservation reservation = reservationDao.getReservation(context, email, itineraryId, confirmationNo);

            // A result of 0 from DateUtil still counts as upcoming. Only a negative count leaves
            // the widget without a reservation and details.
            if(DateUtil.computeDaysLeft(reservation.getCheckOutDate()) >= 0){
                widgetData.setUpcomingReservation(reservation);
                widgetData.setReservationDetails(reservationDetailsDao.getReservationDetails(context, itineraryId, confirmationNo));
            }
        }

        return widgetData;
    }

    /**
     * Persist reservation details and hotel details of the reservation
     */
    private void persistReservationAndHotelDetails(Context context, ReservationWidgetData widgetData) {

        if (widgetData != null && widgetData.getReservationDetails() != null) {

            ReservationDetails reservationDetails = widgetData.getReservationDetails();
            reservationDetailsDao.updateOfflineReservationDetails(reservationDetails, context);

            HotelDetails hotelDetails = reservationDetails.getHotel();
            if (hotelDetails != null) {
                // Only the hotel id is taken from the details. The image and map come from the
                // widget data itself, not from the reservation.
                HotelPermanentBean hotelPermanentBean = new HotelPermanentBean(hotelDetails.getHotelId(), widgetData.getHotelImage(), widgetData.getHotelMap());
                hotelRelatedInformationDao.storeHotelDetails(hotelPermanentBean, context);
            }
        }
    }

    /**
     * Persist available reservations in a database.
     */
    private void persistReservations(Context context, String email, ReservationWidgetData reservationWidgetData) {

        if (reservationWidgetData != null && reservationWidgetData.getReservations() != null) {
            reservationDao.updateOfflineReservations(reservationWidgetData.getReservations(), context, email);
        }
    }
}
