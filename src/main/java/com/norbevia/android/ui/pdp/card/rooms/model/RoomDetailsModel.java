package com.norbevia.android.ui.pdp.card.rooms.model;

/**
 * A room whose details are opened.
 */
public class RoomDetailsModel {
}
