/*
 * Holds the numeric bounds and defaults for room occupancy: adults, children per room and child
 * ages. SearchModelController.addRoom also uses the adult maximum as its limit on the number of
 * rooms. The private constructor keeps the class from being instantiated.
 */
package com.norbevia.android.common.model.search.searchmodel.room;

public final class SearchRoomModelConstants {

    public static final int NUMBER_OF_ADULTS_MIN = 1;

    public static final int NUMBER_OF_ADULTS_MAX = 8;

    public static final int NUMBER_OF_ADULTS_DEFAULT = 2;

    public static final int NUMBER_OF_CHILDREN_MIN = 0;

    public static final int NUMBER_OF_CHILDREN_MAX = 3;

    public static final int NUMBER_OF_CHILDREN_DEFAULT = 0;

    public static final int CHILD_AGE_MIN = 0;

    public static final int CHILD_AGE_MAX = 17;

    public static final int CHILD_AGE_DEFAULT = 10;

    // Suppress default constructor for noninstantiability.
    private SearchRoomModelConstants() {

    }

}
