/*
 * Builds search rooms with no children: two adults from getDefaultRoom and one adult from getRoom.
 */
package com.norbevia.android.logic.search.model.room;

public class RoomModelFactory {
	public SearchRoomModel getDefaultRoom() {
		return new SearchRoomModel(2, 0);
	}

	public SearchRoomModel getRoom() {
		return new SearchRoomModel(1, 0);
	}
}
