/*
 * Holds the fixed ranges and starting values for a search room: 0 to 3 children, 1 to 8 adults and
 * child ages from 0 to 17.
 */
package com.norbevia.android.modules.search.searchmodel.model.room;

/**
 * Limits and defaults for the room parameters of a search.
 */
public final class SearchRoomModelConstants {

    public static final int NUMBER_OF_CHILDREN_MIN = 0;
    public static final int NUMBER_OF_CHILDREN_MAX = 3;
    public static final int NUMBER_OF_CHILDREN_DEFAULT = 0;

    public static final int NUMBER_OF_ADULTS_MIN = 1;
    public static final int NUMBER_OF_ADULTS_MAX = 8;
    public static final int NUMBER_OF_ADULTS_DEFAULT = 2;

    public static final int CHILD_AGE_MIN = 0;
    public static final int CHILD_AGE_MAX = 17;
    /**
     * Default child age.
     */
    public final static int CHILD_AGE_DEFAULT = 10;


    /**
     * The constructor is private, so the class cannot be instantiated and only its static fields
     * are used.
     */
    private SearchRoomModelConstants() {
    }

}
