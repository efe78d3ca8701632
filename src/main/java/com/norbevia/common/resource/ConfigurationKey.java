/*
 * Defines the fixed set of keys by which configuration settings are looked up, and tags each key
 * with a ConfigurationType category. The keys fall under four categories: DYNAMIC_CONFIG for
 * service URLs, tuning values and analytics settings; STATIC_CONFIG for database names, table
 * names and per-country rules; SQL_STATEMENT for database statements; and POS_RULE for settings
 * that vary by point of sale. Each constant passes its category to the private constructor, which
 * stores it in a final field, and getType() returns it. The class holds no other state and needs
 * no setup, so any key can be used as soon as the enum is loaded. Callers can use name(),
 * valueOf() and values() from the language, so renaming or reordering constants changes what those
 * return.
 */
package com.norbevia.common.resource;

/**
 * Enumerates keys that can be used to retrieve configuration settings. 
 */
public enum ConfigurationKey {

	// Each enum value requires a type for configuration purposes
	
    // system
	BUILD_REVISION(ConfigurationType.DYNAMIC_CONFIG),
	/**
	 * The build revision and service API version are tagged DYNAMIC_CONFIG like the URLs below, so
	 * they sit in the same category as every other value fetched through a dynamic lookup.
	 */
	SERVICE_API_VERSION(ConfigurationType.DYNAMIC_CONFIG), 
    
    // System URLs
	MOBILE_SITE_URL(ConfigurationType.DYNAMIC_CONFIG),
    /**
     * Every URL key from here to the crash report entries carries DYNAMIC_CONFIG; the section
     * comments only group the keys for reading and have no effect on behaviour.
     */
    SIGN_IN_URL(ConfigurationType.DYNAMIC_CONFIG),
    SIGN_OUT_URL(ConfigurationType.DYNAMIC_CONFIG),
    POS_CHANGE_URL(ConfigurationType.DYNAMIC_CONFIG),
    REGISTER_FORMDATA_URL(ConfigurationType.DYNAMIC_CONFIG),
    REGISTER_SIGNUP_URL(ConfigurationType.DYNAMIC_CONFIG),
    RESERVATION_LIST_URL(ConfigurationType.DYNAMIC_CONFIG),
    RESERVATION_DETAILS_URL(ConfigurationType.DYNAMIC_CONFIG),
    HOTEL_SEARCH_URL(ConfigurationType.DYNAMIC_CONFIG),
    HOTEL_MAP_SEARCH_URL(ConfigurationType.DYNAMIC_CONFIG),
    MOBILE_HOTEL_SEARCH_URL(ConfigurationType.DYNAMIC_CONFIG),
    HOTEL_DETAILS_URL(ConfigurationType.DYNAMIC_CONFIG),
    GUEST_REVIEWS_URL(ConfigurationType.DYNAMIC_CONFIG),
    CRASH_REPORT_FULL_URL(ConfigurationType.DYNAMIC_CONFIG),
    /**
     * Although this name mentions a point-of-sale fragment, the constructor argument is
     * DYNAMIC_CONFIG, not POS_RULE, and getType() reports only that argument. Moving a key between
     * categories means changing the argument, because the name is never consulted.
     */
    CRASH_REPORT_FULL_URL_POS_SPECIFIC_FRAGMENT(ConfigurationType.DYNAMIC_CONFIG),
    
    // Auto-suggest URLS
    AUTOSUGGEST_BASE_URL(ConfigurationType.DYNAMIC_CONFIG),
    /**
     * The auto-suggest base and query URLs are separate keys. A caller that needs the full address
     * must fetch both, and how they are joined is up to that caller.
     */
    AUTOSUGGEST_QUERY_URL(ConfigurationType.DYNAMIC_CONFIG),
    
    // Endpoint configuration
    HANDLE_UNTRUSTED_CERTIFICATES(ConfigurationType.DYNAMIC_CONFIG),
    
    // GPS configuration
    GPS_LOCATION_EXPIRE_TIME(ConfigurationType.DYNAMIC_CONFIG), 
    /**
     * The GPS expire time, timeout and maximum hotel distance keys carry no unit or range here. A
     * maintainer must check the code that reads these values before changing how they are
     * interpreted.
     */
    GPS_LOCATION_TIMEOUT(ConfigurationType.DYNAMIC_CONFIG), 
    GPS_MAXIMUM_HOTEL_DISTANCE(ConfigurationType.DYNAMIC_CONFIG),
    
    // Other URLs
    INFO_ABOUT_US_URL(ConfigurationType.DYNAMIC_CONFIG),
    INFO_PRIVACY_POLICY_URL(ConfigurationType.DYNAMIC_CONFIG),
    INFO_TERMS_AND_CONDITIONS_URL(ConfigurationType.DYNAMIC_CONFIG),
    /**
     * This environment fragment is DYNAMIC_CONFIG, while SERVER_BASE_URL_POS_SPECIFIC_FRAGMENT,
     * SERVER_BASE_URL and SERVER_BASE_SECURE_URL further down are POS_RULE. Keys that look like
     * parts of one base URL are therefore spread across two categories.
     */
    SERVER_BASE_URL_ENVIRONMENT_FRAGMENT(ConfigurationType.DYNAMIC_CONFIG),
    
    // Rewards
    MOBILE_WR_INFO_URL(ConfigurationType.DYNAMIC_CONFIG),
    MOBILE_WR_TC_URL(ConfigurationType.DYNAMIC_CONFIG),
    MOBILE_WR_SUMMARY_URL(ConfigurationType.DYNAMIC_CONFIG),
    
    // Booking
    MOBILE_HOTEL_DETAILS_URL(ConfigurationType.DYNAMIC_CONFIG),
    /**
     * MOBILE_HOTEL_DETAILS_URL is listed under booking while HOTEL_DETAILS_URL appears with the
     * system URLs. Both are separate constants with the same DYNAMIC_CONFIG tag, so each must be
     * given its own value.
     */
    MOBILE_BOOKING_URL(ConfigurationType.DYNAMIC_CONFIG),
    
    // Session Timeout
    SESSION_TIMEOUT(ConfigurationType.DYNAMIC_CONFIG),
    
    // Google Maps
    GOOGLE_MAP_API_KEY(ConfigurationType.DYNAMIC_CONFIG),

    // Booking configuration
    DEFAULT_OFFSET_OF_CHECK_IN_DATE(ConfigurationType.DYNAMIC_CONFIG),
    /**
     * The default and maximum check-in offsets are independent keys; nothing in this enum ties one
     * to the other, so any rule that the default must not exceed the maximum has to be enforced
     * where the values are read.
     */
    MAXIMUM_OFFSET_OF_CHECK_IN_DATE(ConfigurationType.DYNAMIC_CONFIG),
    
    // Site Catalyst
    SITECATALYST_ACCOUNT_PREFIX(ConfigurationType.DYNAMIC_CONFIG),
    SITECATALYST_VISITOR_NAMESPACE(ConfigurationType.DYNAMIC_CONFIG),
    SITECATALYST_TRACKING_SERVER(ConfigurationType.DYNAMIC_CONFIG),
    /**
     * The analytics account prefix, namespace and both tracking servers are DYNAMIC_CONFIG, but
     * SITECATALYST_ACCOUNT near the end is POS_RULE. A lookup by category finds them in different
     * groups.
     */
    SITECATALYST_TRACKING_SERVER_SECURE(ConfigurationType.DYNAMIC_CONFIG),
    
    // SQLite
    DB_DATABASE_NAME(ConfigurationType.STATIC_CONFIG),
    /**
     * This starts the STATIC_CONFIG keys: database name, version and table names. They share a
     * category with the country rules below and differ in getType() from the SQL_STATEMENT keys
     * that use these tables.
     */
    DB_DATABASE_VERSION(ConfigurationType.STATIC_CONFIG),
    DB_USER_TABLE(ConfigurationType.STATIC_CONFIG),
    DB_RESERVATION_TABLE(ConfigurationType.STATIC_CONFIG),
    DB_PREVIOUS_DESTINATIONS_TABLE(ConfigurationType.STATIC_CONFIG),
    /**
     * This URL key sits among the database table names but, like them, is STATIC_CONFIG. Its place
     * in the list has no effect; only its constructor argument sets its category.
     */
    OPINIONLAB_URL(ConfigurationType.STATIC_CONFIG),
    DB_HOTEL_INFO_TABLE(ConfigurationType.STATIC_CONFIG),
    
    // SQLite statements
    DB_CREATE_USER_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    /**
     * Every constant from here through DB_CREATE_HOTEL_INFO_TABLE_STATEMENT is SQL_STATEMENT, and
     * no key outside this block uses that category. Code that handles SQL keys can therefore tell
     * them apart from plain values through getType() alone.
     */
    DB_UPDATE_USER_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_INSERT_USER_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_CREATE_RESERVATION_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_UPDATE_RESERVATION_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_INSERT_RESERVATION_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_SELECT_RESERVATIONS_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_SELECT_RESERVATION_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_DELETE_RESERVATIONS_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_CREATE_RESERVATION_NIGHTLY_PRICE_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_UPDATE_RESERVATION_NIGHTLY_PRICE_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_DELETE_RESERVATION_NIGHTLY_PRICE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_INSERT_RESERVATION_NIGHTLY_PRICE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_SELECT_RESERVATION_NIGHTLY_PRICE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_CREATE_RESERVATION_DETAILS_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_UPDATE_RESERVATION_DETAILS_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_DELETE_RESERVATION_DETAILS_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_INSERT_RESERVATION_DETAILS_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_SELECT_RESERVATION_DETAILS_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_CREATE_PREVIOUS_DESTINATIONS_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_UPDATE_PREVIOUS_DESTINATIONS_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_DELETE_BY_DEST_PREVIOUS_DESTINATIONS_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_DELETE_ALL_PREVIOUS_DESTINATIONS_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_QUERY_PREVIOUS_DESTINATIONS_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_DELETE_OLD_PREVIOUS_DESTINATIONS_STATEMENT(ConfigurationType.SQL_STATEMENT),
    DB_UPDATE_HOTEL_INFO_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    /**
     * For the hotel info table the update key is declared before the create key, unlike the other
     * tables. Any code that walks values() in declaration order will meet them in that order.
     */
    DB_CREATE_HOTEL_INFO_TABLE_STATEMENT(ConfigurationType.SQL_STATEMENT),
    
    // Country rules
    COUNTRY_RULE_AD(ConfigurationType.STATIC_CONFIG),
    /**
     * The country rule keys use two-letter codes in their names, are all STATIC_CONFIG, and are
     * listed almost alphabetically. Each entry is its own constant, so a country with no entry
     * here has no key, and valueOf() with a built name would throw IllegalArgumentException.
     */
    COUNTRY_RULE_AE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AF(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AL(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AO(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AS(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AT(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AU(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_AZ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BD(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BF(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BG(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BH(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BI(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BJ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BO(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BT(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BW(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BY(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_BZ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CD(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CF(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CG(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CH(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CI(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CK(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CL(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CO(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CS(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CV(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CY(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_CZ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_DE(ConfigurationType.STATIC_CONFIG),
    /**
     * COUNTRY_RULE_DEFAULT is the only country rule whose suffix is not a two-letter code. It
     * sorts between DE and DJ only because of its spelling.
     */
    COUNTRY_RULE_DEFAULT(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_DJ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_DK(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_DZ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_EC(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_EE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_EG(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_EH(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_ER(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_ES(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_ET(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_FI(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_FJ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_FK(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_FM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_FO(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_FR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GB(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GF(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GH(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GI(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GL(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GQ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GS(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GT(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GU(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GW(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_GY(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_HK(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_HN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_HR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_HU(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_ID(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_IE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_IL(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_IN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_IQ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_IR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_IS(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_IT(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_JO(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_JP(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_KE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_KG(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_KH(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_KM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_KR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_KW(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_KZ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LB(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LI(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LK(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LS(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LT(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LU(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LV(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_LY(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MC(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MD(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MG(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MK(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_ML(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MO(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MP(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MQ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MT(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MU(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MV(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MW(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MX(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_MY(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_NA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_NC(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_NE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_NG(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_NI(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_NL(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_NO(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_NP(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_NZ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_OM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PF(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PG(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PH(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PK(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PL(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PT(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PW(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_PY(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_QA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_RE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_RO(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_RU(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_RW(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SC(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SD(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SG(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SI(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SJ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SK(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SL(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SO(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_ST(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SV(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SY(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_SZ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_TD(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_TG(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_TH(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_TJ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_TM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_TN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_TR(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_TW(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_TZ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_UA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_UG(ConfigurationType.STATIC_CONFIG),
    /**
     * COUNTRY_RULE_UK and COUNTRY_RULE_GB are distinct constants, so each has its own name(),
     * ordinal and configured value.
     */
    COUNTRY_RULE_UK(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_US(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_UY(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_UZ(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_VA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_VC(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_VE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_VN(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_VU(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_WS(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_YE(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_YT(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_ZA(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_ZM(ConfigurationType.STATIC_CONFIG),
    COUNTRY_RULE_ZW(ConfigurationType.STATIC_CONFIG),

    // POS-specific
    AUTOSUGGEST_MINIMUM_LENGTH(ConfigurationType.POS_RULE),
	/**
	 * This starts the POS_RULE keys. Every constant from AUTOSUGGEST_MINIMUM_LENGTH to the end,
	 * including the customer support numbers and currency settings, carries this category.
	 */
	SERVER_BASE_URL_POS_SPECIFIC_FRAGMENT(ConfigurationType.POS_RULE), 
	SERVER_BASE_URL(ConfigurationType.POS_RULE), 
	SERVER_BASE_SECURE_URL(ConfigurationType.POS_RULE),
	WELCOME_REWARDS_ENABLED(ConfigurationType.POS_RULE),
    SITECATALYST_ACCOUNT(ConfigurationType.POS_RULE),
    
    // Customer support
    GENERAL_PHONE_NUMBER(ConfigurationType.POS_RULE),
    /**
     * The customer support keys are all POS_RULE, so each phone number, cost and opening-times
     * value is a per-point-of-sale setting rather than a single global one.
     */
    HOMEPAGE_VIEW_PHONE_NUMBER(ConfigurationType.POS_RULE),
    FIVESTAR_PHONE_NUMBER(ConfigurationType.POS_RULE),
    FIVESTAR_PLUS_PHONE_NUMBER(ConfigurationType.POS_RULE),
    CALL_CENTRE_COST(ConfigurationType.POS_RULE),
    CALL_CENTRE_OPENING_TIMES(ConfigurationType.POS_RULE),
    LOCAL_TOLL_PHONE_NUMBER(ConfigurationType.POS_RULE),
    LOCAL_TOLL_PHONE_NUMBER_HINT(ConfigurationType.POS_RULE),
	
	/**
	 * COUNTRY_ID, DEFAULT_CURRENCY and MAX_PRICE_VALUE follow the support keys with no section
	 * comment of their own, yet they are POS_RULE like the entries above.
	 */
	COUNTRY_ID(ConfigurationType.POS_RULE),
	DEFAULT_CURRENCY(ConfigurationType.POS_RULE),
    MAX_PRICE_VALUE(ConfigurationType.POS_RULE),
	/**
	 * The semicolon ends the constant list and is required because fields and methods follow. The
	 * trailing comma before it is legal, so new keys can be appended above without editing the
	 * previous line.
	 */
	;
	
	/**
	 * The field is final and set only in the constructor, so a key's category cannot change at run
	 * time. Every constant passes an enum value, so the field is never null.
	 */
	private final ConfigurationType type;
	
	
	/**
	 * Enum constructors are private and run once per constant while the enum class initialises,
	 * before any key can be used. Each declaration above is one call with its category.
	 */
	private ConfigurationKey(final ConfigurationType type) {
	    this.type = type;
	}
	
	
	/**
	 * Returns the category fixed at declaration. Because every constant above passes a
	 * ConfigurationType, this never returns null, and calling it on any key is a plain field read
	 * with no lookup or failure path.
	 */
	public ConfigurationType getType() {
	    return type;
	}
}
