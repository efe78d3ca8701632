package com.norbevia.common.model.reservation.details.remote;

import java.io.Serializable;

public class ReservationRoom implements Serializable {

}
