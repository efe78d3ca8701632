package com.norbevia.android.presentation.reservation.list.retriever.mapper;

/**
 * Maps the reservations that a loader retrieves; the booking screen's result handler is given one.
 */
public class ReservationMapper {
}
