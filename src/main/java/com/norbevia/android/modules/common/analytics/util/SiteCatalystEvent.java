/*
 * Maps tracked user actions to the event identifiers sent to analytics; most are fixed, and a few
 * carry a %1$s slot.
 */
package com.norbevia.android.modules.common.analytics.util;

/**
 * Events that can be sent to SiteCatalyst.
 */
@SuppressWarnings("javadoc")
public enum SiteCatalystEvent
{
    /** Recognized by their corresponding footprints in SiteCatalyst. */
    APPLICATION_OPENED( "event36" ),
    SIGNED_OUT( "event38" ),
    SIGNED_IN( "event37" ),

    STANDALONE_ACCOUNT_CREATION( "event25" ),
    EMAIL_SIGNUP( "event30" ),
    WELCOME_REWARDS_STANDALONE_REGISTRATION( "event21" ),

    LOCAL_NOTIFICATION_DISPLAYED( "event47" ),
    LOCAL_NOTIFICATION_CLICKED( "event48" ),

    /**
     * Callers format these with a value, e.g. REVIEW_SUBMISSION_START with "3" gives "event44:3".
     */
    REVIEW_SUBMISSION_START( "event44:%1$s" ),
    REVIEW_SUBMISSION_END( "event45:%1$s" ),
    /**
     * The template ends in a comma, so formatting with "1" gives "event58:1,".
     */
    ACCOUNT_CREATION( "event58:%1$s," ),
    ACCOUNT_LOGIN( "event57" ),

    SEARCH_FILTER_APPLIED( "event10" ),
    SORT_ORDER_APPLIED( "event11" ),
    
    UNAVAILABLE_HOTEL("event17"),
    
    ALL_FILTERS_REMOVED( "event18" ),

	/* Uber button impression & click tracking */
    UBER_BUTTON_IMPRESSION( "event155" ),
    UBER_BUTTON_CLICK( "event156" );



   private String event;


    private SiteCatalystEvent( String event )
    {
        this.event = event;
    }


    /**
     * Returns the raw template, still unformatted for the slotted constants.
     */
    public String getEvent()
    {
        return event;
    }

}
