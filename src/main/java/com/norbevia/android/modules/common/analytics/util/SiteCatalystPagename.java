/*
 * Holds a fixed catalogue of analytics page names, and each constant pairs a page name with a
 * channel string that the interface getters return unchanged. Phone constants put "aApp" and
 * tablet constants put "aPad" into the %1$s slot of a "Mob :: %1$s :: ..." template, and these
 * String.format calls run once when the enum class is initialised. Constants built with one
 * argument report the same string as page name and channel, while two-argument constants set the
 * two separately. Only the constructors write the fields, and one constant passes null for both
 * values, so callers of the getters must allow for null.
 */
package com.norbevia.android.modules.common.analytics.util;

/**
 * It contains the available pagenames
 */
public enum SiteCatalystPagename implements ISiteCatalystPageName {
	
	/**
	 * String.format replaces %1$s with "aApp", so this page name becomes "Mob :: aApp :: Create
	 * Account Step 1" and its channel "Mob :: aApp :: User Accounts"; the account, sign-in and
	 * bookings constants down to YOUR_BOOKINGS_FORM_FAILED_REMOTE share that same channel string.
	 */
	CREATE_ACCOUNT_STEP_1(String.format("Mob :: %1$s :: Create Account Step 1", "aApp"),
			String.format("Mob :: %1$s :: User Accounts", "aApp")),
	CREATE_ACCOUNT_STEP_1_FAILURE(String.format("Mob :: %1$s :: Create Account Step 1 - failure", "aApp"),
			String.format("Mob :: %1$s :: User Accounts", "aApp")),
	CREATE_ACCOUNT_STEP_2(String.format("Mob :: %1$s :: Create Account Step 2", "aApp"),
			String.format("Mob :: %1$s :: User Accounts", "aApp")),
	CREATE_ACCOUNT_STEP_2_FAILURE(String.format("Mob :: %1$s :: Create Account Step 2 - failure", "aApp"),
			String.format("Mob :: %1$s :: User Accounts", "aApp")),
	CREATE_ACCOUNT_SUCCESS(String.format("Mob :: %1$s :: Create Account Submit - success", "aApp"),
			String.format("Mob :: %1$s :: User Accounts", "aApp")),
	/**
	 * Three constants are declared across this line and the next two, and each follows the
	 * two-argument pattern with its own page name and the shared User Accounts channel.
	 */
	SIGN_IN(String.format("Mob :: %1$s :: Sign In", "aApp"), String.format("Mob :: %1$s :: User Accounts", "aApp")), SIGN_IN_SUCCESS(String
			.format("Mob :: %1$s :: Sign In Submit - success", "aApp"), String.format("Mob :: %1$s :: User Accounts", "aApp")), SIGN_IN_FAILURE(
			String.format("Mob :: %1$s :: Sign In Submit - failure", "aApp"), String.format("Mob :: %1$s :: User Accounts", "aApp")), 
	SIGN_OUT(String.format("Mob :: %1$s :: Sign Out", "aApp"), String.format("Mob :: %1$s :: User Accounts", "aApp")),
	YOUR_BOOKINGS_FORM(String.format("Mob :: %1$s :: Your Bookings Form", "aApp"), String.format("Mob :: %1$s :: User Accounts", "aApp")),
	YOUR_BOOKINGS_FORM_FAILED_LOCAL(String.format("Mob :: %1$s :: Your Bookings Search - failure :: local error", "aApp"),
			String.format("Mob :: %1$s :: User Accounts", "aApp")),
	YOUR_BOOKINGS_FORM_FAILED_REMOTE(String.format("Mob :: %1$s :: Your Bookings Search :: remote error", "aApp"),
			String.format("Mob :: %1$s :: User Accounts", "aApp")),

	/**
	 * Built with the one-argument constructor, so its channel is the same "Mob :: aApp :: home
	 * screen" string as its page name.
	 */
	CHP_HOMEPAGE(String.format("Mob :: %1$s :: home screen", "aApp")),
	/**
	 * The customer service entries through ABOUT_THIS_APP report under the common channel "Mob ::
	 * aApp :: Customer Service", with the section added to the page name after a further " :: ".
	 */
	SETTINGS(String.format("Mob :: %1$s :: Customer Service :: Settings", "aApp"), String.format("Mob :: %1$s :: Customer Service", "aApp")),
	INFORMATION_MENU(String.format("Mob :: %1$s :: Customer Service :: Links", "aApp"), String.format("Mob :: %1$s :: Customer Service", "aApp")),
	RATE_THIS_APP(String.format("Mob :: %1$s :: Customer Service :: Rate this app", "aApp"), String.format("Mob :: %1$s :: Customer Service",
			"aApp")),
	ABOUT_THIS_APP(String.format("Mob :: %1$s :: Customer Service :: About this app", "aApp"), String.format("Mob :: %1$s :: Customer Service",
			"aApp")),

	SEARCH_LOCAL_DEALS_FAILURE(String.format("Mob :: %1$s :: Search Local Deals - failure", "aApp"), String.format(
			"Mob :: %1$s :: Search Local Deals", "aApp")),

	/**
	 * SEARCH_FORM passes the same formatted string twice, which gives the result a one-argument
	 * constant would; SEARCH_FORM_FAILURE and SEARCH_ROOM_OCCUPANCY, declared on the following
	 * lines, reuse that string as their channel.
	 */
	SEARCH_FORM(String.format("Mob :: %1$s :: Search Form", "aApp"), String.format("Mob :: %1$s :: Search Form", "aApp")), SEARCH_FORM_FAILURE(
			String.format("Mob :: %1$s :: Search Form - failure", "aApp"), String.format("Mob :: %1$s :: Search Form", "aApp")), SEARCH_ROOM_OCCUPANCY(
			String.format("Mob :: %1$s :: Search Form - Room Occupancy", "aApp"),
			String.format("Mob :: %1$s :: Search Form", "aApp")),
	/**
	 * The no-hotel and dated result pages share the "Mob :: aApp :: Results : List" channel with
	 * the list variants of the filter constants below.
	 */
	SEARCH_RESULT_NO_HOTEL_AVAILABLE(String.format("Mob :: %1$s :: Search Results No Hotel Available", "aApp"), String.format(
			"Mob :: %1$s :: Results : List", "aApp")),

	SEARCH_RESULT_WITH_DATES(String.format("Mob :: %1$s :: search result with dates", "aApp"),
			String.format("Mob :: %1$s :: Results : List", "aApp")),

	/**
	 * SEARCH_FILTERS and SEARCH_FILTERS_MAP report an identical page name and differ only in
	 * channel, Results : List versus Results : City Map, so only the channel tells the list and
	 * map variants apart; the landmark and more-filter pairs below split the same way.
	 */
	SEARCH_FILTERS(String.format("Mob :: %1$s :: Search Results With Dates :: Filters", "aApp"), String.format(
			"Mob :: %1$s :: Results : List", "aApp")),
	SEARCH_FILTERS_MAP(String.format("Mob :: %1$s :: Search Results With Dates :: Filters", "aApp"), String.format(
			"Mob :: %1$s :: Results : City Map", "aApp")),
	SEARCH_MAP(String.format("Mob :: %1$s :: search result on map", "aApp"), String.format("Mob :: %1$s :: Results : City Map", "aApp")),
	SEARCH_LANDMARK_FILTERS(String.format("Mob :: %1$s :: Search Results With Dates :: Landmark Filters", "aApp"), String.format(
			"Mob :: %1$s :: Results : List", "aApp")),
	SEARCH_LANDMARK_FILTERS_MAP(String.format("Mob :: %1$s :: Search Results With Dates :: Landmark Filters", "aApp"), String.format(
			"Mob :: %1$s :: Results : City Map", "aApp")),
	SEARCH_MORE_FILTERS(String.format("Mob :: %1$s :: Search Results With Dates :: More Filters", "aApp"), String.format(
			"Mob :: %1$s :: Results : List", "aApp")),
	SEARCH_MORE_FILTERS_MAP(String.format("Mob :: %1$s :: Search Results With Dates :: More Filters", "aApp"), String.format(
			"Mob :: %1$s :: Results : City Map", "aApp")),

	/**
	 * One-argument constants, so the sort and disambiguation page names also serve as their
	 * channels.
	 */
	SEARCH_MORE_SORTING(String.format("Mob :: %1$s :: Search : sort : complete", "aApp")),
	SEARCH_DISAMBIGUATION_LIST(String.format("Mob :: %1$s :: disambiguation page", "aApp")),
	
	/**
	 * Page name and channel are the same string here, which matches what the one-argument
	 * TABLET_CHANGE_DETAILS constant produces with the tablet token.
	 */
	CHANGE_DETAILS(String.format("Mob :: %1$s :: Change Details", "aApp"), String.format("Mob :: %1$s :: Change Details", "aApp")),

	// a catch page name for ADX report
	AD_X_REPORT(null, null),
	// a catch page name for the URBAN AIRSHIP PUSH NOTIFICATION RECEIVER
	URBAN_AIRSHIP_PUSH_NOTIFICATION_RECEIVER("Notifications :: Android :: %s", "Notifications :: Android"),
	/**
	 * A plain literal rather than a String.format template, so it carries no aApp or aPad token
	 * and shares the "Notifications :: Android" channel with the constant declared just above.
	 */
	NOTIFICATION_RESERVATION_DUE("Notifications :: Android :: reservation due", "Notifications :: Android"),

	// mobile deals
	MOBILE_DEALS_PAGE(String.format("Mob :: %1$s :: mobile deals :: hub", "aApp"), String.format("Mob :: %1$s :: mobile deals", "aApp")),
	// Phone numbers
	PHONE_NUMBERS_PAGE(String.format("Mob :: %1$s :: Customer Service :: PhoneNumbers", "aApp"), String.format("Mob :: %1$s :: Customer Service", "aApp")),
	/**
	 * The one-argument constructor makes both getters return this literal, and the enum holds no
	 * flag that sets it apart from the other constants, so code that must treat it differently has
	 * to compare against the constant itself.
	 */
	DO_NOT_REPORT_PAGE("This page should not be reported!"),
		
	/**
	 * The channel is a bare literal with no "Mob ::" prefix or platform token, so this constant,
	 * the next one and the two tablet review constants all report the same channel string "Hotel
	 * Review Submission".
	 */
	GUEST_REVIEW_SUBMISSION_HOTEL_FORM(String.format("Mob :: %1$s :: Hotel Review Submission :: Form", "aApp"),
			"Hotel Review Submission"),
	GUEST_REVIEW_SUBMISSION_HOTELS_FORM(String.format("Mob :: %1$s :: Hotel Review Submission :: Success", "aApp"),
			"Hotel Review Submission"),
	WELCOME_REWARDS(String.format("Mob :: %1$s :: Welcome Rewards Activity - Native Page", "aApp"), String.format("Mob :: %1$s :: UserAccounts", "aApp")),
	
	// Tablet

	TABLET_CHP_HOMEPAGE(String.format("Mob :: %1$s :: home screen", "aPad")),
	/**
	 * The tablet constants repeat the phone templates with "aPad" substituted; for example,
	 * TABLET_SETTINGS yields "Mob :: aPad :: Customer Service :: Settings" under the channel "Mob
	 * :: aPad :: Customer Service".
	 */
	TABLET_SETTINGS(String.format("Mob :: %1$s :: Customer Service :: Settings", "aPad"), String.format("Mob :: %1$s :: Customer Service", "aPad")),
	TABLET_SETTINGS_NOTIFICATIONS(String.format("Mob :: %1$s :: Customer Service :: Notifications", "aPad"), String.format(
			"Mob :: %1$s :: Customer Service", "aPad")),
	/**
	 * TABLET_SEARCH_FORM is declared at the end of this same statement, after the rate-this-app
	 * constant, and like the phone search form it passes one string as both values.
	 */
	TABLET_RATE_THIS_APP(String.format("Mob :: %1$s :: Customer Service :: Rate this app", "aPad"), String.format("Mob :: %1$s :: Customer Service",
			"aPad")), TABLET_SEARCH_FORM(String.format("Mob :: %1$s :: Search Form", "aPad"), String.format("Mob :: %1$s :: Search Form", "aPad")),
	TABLET_SEARCH_FORM_FAILURE(String.format("Mob :: %1$s :: Search Form - failure", "aPad"), String.format("Mob :: %1$s :: Search Form", "aPad")),
	TABLET_SEARCH_DISAMBIGUATION_LIST(String.format("Mob :: %1$s :: disambiguation page", "aPad")),
	TABLET_SEARCH_RESULT_WITH_DATES(String.format("Mob :: %1$s :: search result with dates", "aPad"), String.format(
			"Mob :: %1$s :: Results : List", "aPad")),

	TABLET_SEARCH_RESULT_NO_HOTEL_AVAILABLE(String.format("Mob :: %1$s :: Search Results No Hotel Available", "aPad"), String.format(
			"Mob :: %1$s :: Results : List", "aPad")),

	TABLET_SEARCH_MAP(String.format("Mob :: %1$s :: search result on map", "aPad"), String.format(
			"Mob :: %1$s :: Results : City Map", "aPad")),
	TABLET_SEARCH_FILTERS(String.format("Mob :: %1$s :: Search Results With Dates :: Filters", "aPad"), String.format(
			"Mob :: %1$s :: Results : List", "aPad")),
	TABLET_SEARCH_FILTERS_MAP(String.format("Mob :: %1$s :: Search Results With Dates :: Filters", "aPad"), String.format(
			"Mob :: %1$s :: Results : City Map", "aPad")),
	TABLET_SIGN_IN(String.format("Mob :: %1$s :: Sign In", "aPad"), String.format("Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_SIGN_IN_SUCCESS(String.format("Mob :: %1$s :: Sign In Submit - success", "aPad"), String.format("Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_SIGN_IN_FAILURE(String.format("Mob :: %1$s :: Sign In Submit - failure", "aPad"), String.format("Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_SIGN_OUT(String.format("Mob :: %1$s :: Sign Out", "aPad"), String.format("Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_CREATE_ACCOUNT_STEP_1(String.format("Mob :: %1$s :: Create Account Step 1", "aPad"), String.format("Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_CREATE_ACCOUNT_STEP_1_FAILURE(String.format("Mob :: %1$s :: Create Account Step 1 - failure", "aPad"), String.format(
			"Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_CREATE_ACCOUNT_STEP_2(String.format("Mob :: %1$s :: Create Account Step 2", "aPad"), String.format("Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_CREATE_ACCOUNT_STEP_2_FAILURE(String.format("Mob :: %1$s :: Create Account Step 2 - failure", "aPad"), String.format(
			"Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_CREATE_ACCOUNT_SUCCESS(String.format("Mob :: %1$s :: Create Account Submit - success", "aPad"), String.format(
			"Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_YOUR_BOOKINGS_FORM(String.format("Mob :: %1$s :: Your Bookings Form", "aPad"), String.format("Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_YOUR_BOOKINGS_FORM_SUCCESS(String.format("Mob :: %1$s :: Your Bookings Search - success", "aPad"), String.format("Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_VIEW_RESERVATION_DETAILS(String.format("Mob :: %1$s :: View Reservation Details", "aPad"), String.format("Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_YOUR_BOOKINGS_FORM_LOCAL_FAILURE(String.format("Mob :: %1$s :: Your Bookings Search - failure :: local error", "aPad"), String.format(
			"Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_YOUR_BOOKINGS_FORM_REMOTE_FAILURE(String.format("Mob :: %1$s :: Your Bookings Search :: remote error", "aPad"), String.format(
			"Mob :: %1$s :: User Accounts", "aPad")),
	TABLET_DEALS_PAGE(String.format("Mob :: %1$s :: tablet deals :: hub", "aPad"), String.format("Mob :: %1$s :: tablet deals", "aPad")),
	TABLET_PHONE_NUMBERS_PAGE(String.format("Mob :: %1$s :: Customer Service :: PhoneNumbers", "aPad"), String.format(
			"Mob :: %1$s :: Customer Service", "aPad")),
	TABLET_GUEST_REVIEW_SUBMISSION_HOTEL_FORM(String.format("Mob :: %1$s :: Hotel Review Submission :: Form", "aPad"),
			"Hotel Review Submission"),
	TABLET_GUEST_REVIEW_SUBMISSION_HOTELS_FORM(String.format("Mob :: %1$s :: Hotel Review Submission :: Success", "aPad"),
			"Hotel Review Submission"),
	
	TABLET_WELCOME_REWARDS(String.format("Mob :: %1$s :: Welcome Rewards Activity - Native Page", "aPad"), String.format("Mob :: %1$s :: UserAccounts", "aPad")),
	/**
	 * One-argument form, so the channel equals the page name "Mob :: aPad :: Change Details".
	 */
	TABLET_CHANGE_DETAILS(String.format("Mob :: %1$s :: Change Details", "aPad")),//ChangeDetails page tablet
	/**
	 * The tablet hotel details pages through TABLET_HOTEL_DETAILS_ROOMSANDRATES all report under
	 * "Mob :: aPad :: Hotel Details", with the detail view added to the page name.
	 */
	TABLET_HOTEL_PHOTO_PAGE(String.format("Mob :: %1$s :: Hotel Details :: Photos", "aPad"), String.format("Mob :: %1$s :: Hotel Details", "aPad")),
	TABLET_GUEST_REVIEW_FIRST_PAGE(String.format("Mob :: %1$s :: Hotel Details :: Guest Reviews", "aPad"), String.format("Mob :: %1$s :: Hotel Details", "aPad")),
	TABLET_GUEST_REVIEW_ARCHIVE_PAGE(String.format("Mob :: %1$s :: Hotel Details :: Guest Reviews :: Archive", "aPad"), String.format("Mob :: %1$s :: Hotel Details", "aPad")),
	TABLET_HOTEL_PHOTO_FULLSCREEN_PAGE(String.format("Mob :: %1$s :: Hotel Details :: Photo Fullscreen", "aPad"), String.format("Mob :: %1$s :: Hotel Details", "aPad")),
	TABLET_HOTEL_DETAILS_ROOM_DETAILS(String.format("Mob :: %1$s :: Hotel Details :: Room Details", "aPad"), String.format("Mob :: %1$s :: Hotel Details", "aPad")),
	TABLET_HOTEL_MAP_PAGE(String.format("Mob :: %1$s :: Hotel Details :: Map", "aPad"), String.format("Mob :: %1$s :: Hotel Details", "aPad")),
	TABLET_HOTEL_DETAILS_FACILITIES(String.format("Mob :: %1$s :: Hotel Details :: Facilities", "aPad"), String.format("Mob :: %1$s :: Hotel Details", "aPad")),
	TABLET_HOTEL_DETAILS_OVERVIEW(String.format("Mob :: %1$s :: Hotel Details :: Overview", "aPad"), String.format("Mob :: %1$s :: Hotel Details", "aPad")),
	TABLET_HOTEL_DETAILS_ROOMSANDRATES(String.format("Mob :: %1$s :: Hotel Details :: Rooms and Rates", "aPad"), String.format("Mob :: %1$s :: Hotel Details", "aPad")),
	/**
	 * These phone hotel detail constants come after the tablet block in declaration order, so
	 * values() and ordinal() mix the two platforms rather than grouping all aApp constants
	 * together.
	 */
	HOTEL_DETAILS_OVERVIEW(String.format("Mob :: %1$s :: Hotel Details :: Overview", "aApp"), String.format("Mob :: %1$s :: Hotel Details", "aApp")),
	HOTEL_DETAILS_ROOMSANDRATES(String.format("Mob :: %1$s :: Hotel Details :: Rooms and Rates", "aApp"), String.format("Mob :: %1$s :: Hotel Details", "aApp")),
	HOTEL_DETAILS_ROOM_DETAILS(String.format("Mob :: %1$s :: Hotel Details :: Room Details", "aApp"), String.format("Mob :: %1$s :: Hotel Details", "aApp")),
	HOTEL_MAP_PAGE(String.format("Mob :: %1$s :: Hotel Details :: Map", "aApp"), String.format("Mob :: %1$s :: Hotel Details", "aApp")),
	HOTEL_MAP_OPTIONS_PAGE(String.format("Mob :: %1$s :: Hotel Details :: Map :: Options", "aApp"), String.format("Mob :: %1$s :: Hotel Details", "aApp")),
	GUEST_REVIEW_ARCHIVE_PAGE(String.format("Mob :: %1$s :: Hotel Details :: Guest Reviews :: Archive", "aApp"), String.format("Mob :: %1$s :: Hotel Details", "aApp")),
	VIEW_RESERVATION_LIST(String.format("Mob :: %1$s :: View Reservation List", "aApp"), String.format("Mob :: %1$s :: User Accounts", "aApp")),
	/**
	 * The semicolon ends the constant list; anything declared after it is a member of the enum,
	 * not another constant.
	 */
	VIEW_RESERVATION_DETAILS(String.format("Mob :: %1$s :: View Reservation Details", "aApp"), String.format("Mob :: %1$s :: User Accounts", "aApp"));
	
	

	/**
	 * Page name that will be reported
	 */
	private String pagename;

	/**
	 * The channel to be reported
	 */
	private String channel;

	/**
	 * Constructor. The channel is the same as the pagename.
	 * 
	 * @param pagename
	 *            it will represent the pagename and the channel
	 */
	private SiteCatalystPagename(String pagename) {
		// Both fields point at the same String, so getPagename and getChannel return equal values,
		// and with a null argument both getters return null.
		this.pagename = pagename;
		this.channel = pagename;
	}

	/**
	 * Constructor.
	 * 
	 * @param pageName
	 *            it will represent the pagename
	 * @param channel
	 *            it will represent the channel
	 */
	private SiteCatalystPagename(String pageName, String channel) {
		// Values are stored as given, with no null check or formatting, so a literal such as the
		// notification page names reaches the getters exactly as written.
		this.pagename = pageName;
		this.channel = channel;
	}

	/**
	 * Get channel
	 * 
	 * @return {@link String} with the channel
	 */
	@Override
	public String getChannel() {
		// Returns the string fixed at construction; no setter is declared, so each constant
		// reports the same channel for the life of the process.
		return channel;
	}

	/**
	 * Get pagename
	 * 
	 * @return {@link String} with the pagename
	 */
	@Override
	public String getPagename() {
		// Returns the stored page name unchanged, which is null for the one constant built with
		// two nulls.
		return pagename;
	}

}
