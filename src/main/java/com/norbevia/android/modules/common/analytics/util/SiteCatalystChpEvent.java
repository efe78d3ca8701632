/*
 * Home screen tracking strings, each constant holding a phone value and a tablet value. State
 * constants are built once at class load by inserting each device label into the same template,
 * while swipe, click and placement constants use one string for both devices.
 */
package com.norbevia.android.modules.common.analytics.util;

import static com.norbevia.android.modules.common.analytics.util.SiteCatalystBrandConst.DEVICE_TYPE_PHONE;
import static com.norbevia.android.modules.common.analytics.util.SiteCatalystBrandConst.DEVICE_TYPE_TABLET;

/**
 * Events for the home screen (CHP).
 * State values:
 * "Mob :: " + deviceType + " :: home screen :: " + currently visible module
 */
public enum SiteCatalystChpEvent
{

    /**
     * Two-argument form: the phone value is "Mob :: aApp :: home screen :: CurrentReservation",
     * and the tablet value is the same with "aPad" in place of "aApp".
     */
    CHP_CURRENT_RESERVATION_STATE( String.format( "Mob :: %1$s :: home screen :: CurrentReservation", DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: CurrentReservation", DEVICE_TYPE_TABLET ) ),

    CHP_UPCOMING_RESERVATION_STATE( String.format( "Mob :: %1$s :: home screen :: UpcomingReservation",
            DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: UpcomingReservation", DEVICE_TYPE_TABLET ) ),

    CHP_LAST_VIEWED_HOTELS_STATE( String.format( "Mob :: %1$s :: home screen :: LastViewedHotels", DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: LastViewedHotels", DEVICE_TYPE_TABLET ) ),

    CHP_TONIGHTS_DEALS_STATE( String.format( "Mob :: %1$s :: home screen :: TonightsDeals", DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: TonightsDeals", DEVICE_TYPE_TABLET ) ),

    CHP_WELCOME_REWARDS_STATE( String.format( "Mob :: %1$s :: home screen :: WelcomeRewards", DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: WelcomeRewards", DEVICE_TYPE_TABLET ) ),

    CHP_HOTELS_AROUND_ME_STATE( String.format( "Mob :: %1$s :: home screen :: HotelsAroundMe", DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: HotelsAroundMe", DEVICE_TYPE_TABLET ) ),

    CHP_WELCOME_STATE( String.format( "Mob :: %1$s :: home screen :: WelcomeNoLocation", DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: WelcomeNoLocation", DEVICE_TYPE_TABLET ) ),

    CHP_OFFLINE_STATE( String.format( "Mob :: %1$s :: home screen :: Offline", DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: Offline", DEVICE_TYPE_TABLET ) ),
    
    CHP_DEFAULT_STATE( String.format( "Mob :: %1$s :: home screen :: Default", DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: Default", DEVICE_TYPE_TABLET ) ),
    
    CHP_PLEASE_WAIT_STATE( String.format( "Mob :: %1$s :: home screen :: PleaseWait", DEVICE_TYPE_PHONE ),
            String.format( "Mob :: %1$s :: home screen :: PleaseWait", DEVICE_TYPE_TABLET ) ),


    /** Swipe */
    CHP_PRIMARY_MODULE_SWIPED( "Swipe :: Home Screen :: Primary" ),
    /**
     * Single-argument form, so getChpEvent and getTabletChpEvent return the identical string.
     */
    CHP_SECONDARY_MODULE_SWIPED( "Swipe :: Home Screen :: Secondary" ),
    CHP_TERTIARY_MODULE_SWIPED( "Swipe :: Home Screen :: Tertiary" ),

    /** Click */
    CHP_PRIMARY_MODULE_CLICKED( "Click :: Home Screen :: Primary" ),
    CHP_SECONDARY_MODULE_CLICKED( "Click :: Home Screen :: Secondary" ),
    CHP_TERTIARY_MODULE_CLICKED( "Click :: Home Screen :: Tertiary" ),
    // placements
    CHP_PRIMARY_MODULE_CLICKED_POSITION( "home screen primary|%d|na|na" ),
    /**
     * Placement strings keep %d unformatted; callers must format them with an integer, e.g.
     * position 2 gives "home screen tertiary|2|na|na". Only primary and tertiary have one.
     */
    CHP_TERTIARY_MODULE_CLICKED_POSITION( "home screen tertiary|%d|na|na" );

    /**
     * Phone value; also the tablet value for single-string constants.
     */
    private String chpEvent;
    private String tabletChpEvent;


    /**
     * Copies the one value into both fields so neither getter returns null.
     */
    private SiteCatalystChpEvent( String value )
    {
        this.chpEvent = value;
        this.tabletChpEvent = value;
    }


    /**
     * Takes the phone value first, then the tablet value.
     */
    private SiteCatalystChpEvent( String value, String tabletValue )
    {
        this.chpEvent = value;
        this.tabletChpEvent = tabletValue;
    }


    /**
     * Returns the phone string for every constant.
     */
    public String getChpEvent()
    {
        return chpEvent;
    }


    /**
     * Differs from getChpEvent only for the state constants.
     */
    public String getTabletChpEvent()
    {
        return tabletChpEvent;
    }
}
