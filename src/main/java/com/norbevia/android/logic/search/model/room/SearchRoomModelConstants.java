/*
 * Bounds and defaults for room search. Adults range from 1 to 8 with a default of 2, children from
 * 0 to 3 with a default of 0, and child ages from 0 to 17 with a default of 10.
 */
package com.norbevia.android.logic.search.model.room;

@SuppressWarnings("WeakerAccess")
public final class SearchRoomModelConstants {

    public static final int NUMBER_OF_ADULTS_MIN = 1;
    public static final int NUMBER_OF_ADULTS_MAX = 8;
    public static final int NUMBER_OF_ADULTS_DEFAULT = 2;
    public static final int NUMBER_OF_CHILDREN_MIN = 0;
    /**
     * SearchRoomModel.addChildAge enforces this cap.
     */
    public static final int NUMBER_OF_CHILDREN_MAX = 3;
    public static final int NUMBER_OF_CHILDREN_DEFAULT = 0;
    public static final int CHILD_AGE_MIN = 0;
    public static final int CHILD_AGE_MAX = 17;
    public static final int CHILD_AGE_DEFAULT = 10;

    private SearchRoomModelConstants() {
    }
}
