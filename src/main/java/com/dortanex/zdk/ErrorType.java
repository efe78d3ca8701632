/*
 * Enumerates the error outcomes passed to listener callbacks, each tied to a numeric code, and
 * converts incoming numeric codes or backend error-name strings back into constants. Codes are
 * grouped by hundreds: 1xx for SDK and device conditions, 2xx for the backend, 3xx for the PMS and
 * 4xx for the communication platform. Both lookups fall back to UKNOWN_ERROR, so callers always
 * receive a non-null constant.
 */
package com.dortanex.zdk;

public enum ErrorType {

    /**
     * Default
     */
    UKNOWN_ERROR(101),

    /**
     * No internet connection or not authorized
     */
    CONNECTION_ERROR(102),

    /**
     * SDK is not initialized
     */
    SDK_NOT_INITIALIZED(103),

    /**
     * Bluetooth error
     */
    BLUETOOTH_ERROR(104),

    /**
     * Address of lock with error code
     */
    INVALID_DOOR_ERROR(105),

    /**
     * UI timeout
     */
    TIME_OUT_ERROR(106),

    /**
     * Local unlock error, must check bluetooth
     */
    UNLOCK_ERROR(107),

    /**
     * Service busy, app pinging too small intervals
     */
    SERVICE_BUSY(108),

    /**
     * Device keystore failed to be initialized with a key - Keystore is broken on a device
     */
    KEYSTORE_SETUP_ERROR(109),

    /**
     * Device keystore failed to maintain assets - App will try to resync all assets on next initialization.
     */
    KEYSTORE_SYNC_ERROR(110),

    /**
     * Assign room: a room is already assigned
     */
    ROOM_ALREADY_ASSIGNED(111),

    /**
     * Assign room: invalid room ID
     */
    INVALID_ROOM(112),

    /**
     * Assign room: another room assigned
     */
    ALTERNATIVE_ROOM_ASSIGNED(113),

    /**
     * DORTANEX_PLATFORM_ASSIGN_ERROR: PMS returned error while trying to assign room
     */
    ASSIGN_ERROR(114),

    /**
     * Not handled function
     */
    MISSING_FUNCTION_IN_CONFIGURATION(115),

    /**
     * Unassign room: no room was assigned before
     */
    NO_ROOM_ASSIGNED(116),

    /**
     * Device not regitered
     */
    INVALID_DEVICE_ERROR(117),

    /**
     * Unlock error code 20
     */
    UNLOCK_REJECTED(118),

    /**
     * Unlock error code 22
     */
    UNLOCK_INTERRUPTED(119),

    /**
     * Missing permisions
     */
    PERMISSION_ERROR(120),

    /*
     * Backend Errors
     */
    ZE_BACKEND_PMS_WORKER__RESERVATION_NOT_FOUND_ERROR(201),
    /**
     * The 2xx codes run without gaps from 201 to 213, and fromErrorCode recognises every one of
     * them by its exact name.
     */
    ZE_BACKEND_PMS_WORKER__CREATE_KEY_ERROR(202),
    ZE_BACKEND_PMS_WORKER__NO_RESERVATION_MATCH(203),
    ZE_BACKEND_PMS_WORKER__NO_ROOMS(204),
    ZE_BACKEND_PMS_WORKER__NO_SITE(205),
    ZE_BACKEND_PMS_WORKER__WRONG_STATE(206),
    ZE_BACKEND_PMS_WORKER__NO_ACCOUNT(207),
    ZE_BACKEND_PMS_WORKER__NO_REFERENCE(208),
    ZE_BACKEND_RESERVATION_SERVICE__RESERVATION_NOT_FOUND(209),
    ZE_BACKEND_RESERVATION_SERVICE__RESERVATION_TRANSACTION_NOT_FOUND(210),
    ZE_BACKEND_PMS_WORKER__INVALID_TOKEN(211),
    ZE_BACKEND_PMS_WORKER__NO_MASTER_KEY(212),
    ZE_BACKEND_PMS_WORKER__CLONE_KEY_ERROR(213),

    /*
     * PMS Errors
     */
    ZE_PMS_COMMUNICATION_TIMEOUT(301),
    /**
     * The 3xx codes run from 301 to 311, and fromErrorCode matches each of these by name as well.
     */
    ZE_PMS_FIND_INSUFFICENT_PARAMETERS(302),
    ZE_PMS_CHECKIN_MISSING_GUARANTEE(303),
    ZE_PMS_CHECKIN_ROOM_NOT_ASSIGNED(304),
    ZE_PMS_CHECKIN_INCOMPLETE_GUEST_PROFILE(305),
    ZE_PMS_CHECKIN_MISSING_GUEST_DOCUMENT(306),
    ZE_PMS_CHECKIN_UNKNOWN(307),
    ZE_PMS_CHECKOUT_NOT_PAID(308),
    ZE_PMS_CHECKOUT_PAYMENT_ERROR(309),
    ZE_PMS_CHECKOUT_TOO_EARLY(310),
    ZE_PMS_CHECKOUT_UNKNOWN(311),

    /*
     * DortanexCommunicationPlatform
     */
    ZE_ZCP_CONFIGURATION_ERROR(401),
    /**
     * Codes 401 and 402 can only be reached through fromValue, because fromErrorCode has no branch
     * for these names.
     */
    ZE_ZCP_MODULE_ERROR(402);

    /**
     * Numeric code of the constant; all codes are distinct, so fromValue can match at most one
     * constant.
     */
    public final int value;

    ErrorType(final int value) {
        this.value = value;
    }

    /**
     * Scans all constants in declaration order and returns the first whose code equals the
     * argument. For example, 305 gives ZE_PMS_CHECKIN_INCOMPLETE_GUEST_PROFILE, while 0, 150 or
     * any negative number gives UKNOWN_ERROR.
     */
    public static ErrorType fromValue(int value) {
        // values() builds a fresh array on each call, so every lookup allocates and takes time
        // proportional to the number of constants.
        for (final ErrorType errorType : ErrorType.values()) {
            if (errorType.value == value) {
                return errorType;
            }
        }

        // Unmatched codes map to the default constant rather than to null or an exception, so
        // callers need no null check.
        return UKNOWN_ERROR;
    }

    /**
     * Maps an error name to its constant by exact, case-sensitive comparison, and only 2xx and 3xx
     * names are recognised. The literal is the receiver of equals, so a null argument throws
     * nothing and matches no branch.
     */
    public static ErrorType fromErrorCode(String errorCode) {
        if ("ZE_BACKEND_PMS_WORKER__RESERVATION_NOT_FOUND_ERROR".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__RESERVATION_NOT_FOUND_ERROR;

        if ("ZE_BACKEND_PMS_WORKER__CREATE_KEY_ERROR".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__CREATE_KEY_ERROR;

        if ("ZE_BACKEND_PMS_WORKER__NO_RESERVATION_MATCH".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__NO_RESERVATION_MATCH;

        if ("ZE_BACKEND_PMS_WORKER__NO_ROOMS".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__NO_ROOMS;

        if ("ZE_BACKEND_PMS_WORKER__NO_SITE".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__NO_SITE;

        if ("ZE_BACKEND_PMS_WORKER__WRONG_STATE".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__WRONG_STATE;

        if ("ZE_BACKEND_PMS_WORKER__NO_ACCOUNT".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__NO_ACCOUNT;

        if ("ZE_BACKEND_PMS_WORKER__NO_REFERENCE".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__NO_REFERENCE;

        if ("ZE_BACKEND_RESERVATION_SERVICE__RESERVATION_NOT_FOUND".equals(errorCode))
            return ZE_BACKEND_RESERVATION_SERVICE__RESERVATION_NOT_FOUND;

        if ("ZE_BACKEND_RESERVATION_SERVICE__RESERVATION_TRANSACTION_NOT_FOUND".equals(errorCode))
            return ZE_BACKEND_RESERVATION_SERVICE__RESERVATION_TRANSACTION_NOT_FOUND;

        if ("ZE_BACKEND_PMS_WORKER__INVALID_TOKEN".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__INVALID_TOKEN;

        if ("ZE_BACKEND_PMS_WORKER__NO_MASTER_KEY".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__NO_MASTER_KEY;

        if ("ZE_BACKEND_PMS_WORKER__CLONE_KEY_ERROR".equals(errorCode))
            return ZE_BACKEND_PMS_WORKER__CLONE_KEY_ERROR;

        // The PMS names follow; the spacing inside the parentheses differs from the backend
        // branches, but the comparison is the same.
        if ( "ZE_PMS_COMMUNICATION_TIMEOUT".equals(errorCode))
            return ZE_PMS_COMMUNICATION_TIMEOUT;

        if ( "ZE_PMS_FIND_INSUFFICENT_PARAMETERS".equals(errorCode))
            return ZE_PMS_FIND_INSUFFICENT_PARAMETERS;

        if ( "ZE_PMS_CHECKIN_MISSING_GUARANTEE".equals(errorCode))
            return ZE_PMS_CHECKIN_MISSING_GUARANTEE;

        if ( "ZE_PMS_CHECKIN_ROOM_NOT_ASSIGNED".equals(errorCode))
            return ZE_PMS_CHECKIN_ROOM_NOT_ASSIGNED;

        if ( "ZE_PMS_CHECKIN_INCOMPLETE_GUEST_PROFILE".equals(errorCode))
            return ZE_PMS_CHECKIN_INCOMPLETE_GUEST_PROFILE;

        if ( "ZE_PMS_CHECKIN_MISSING_GUEST_DOCUMENT".equals(errorCode))
            return ZE_PMS_CHECKIN_MISSING_GUEST_DOCUMENT;

        if ( "ZE_PMS_CHECKIN_UNKNOWN".equals(errorCode))
            return ZE_PMS_CHECKIN_UNKNOWN;

        if ( "ZE_PMS_CHECKOUT_NOT_PAID".equals(errorCode))
            return ZE_PMS_CHECKOUT_NOT_PAID;

        if ( "ZE_PMS_CHECKOUT_PAYMENT_ERROR".equals(errorCode))
            return ZE_PMS_CHECKOUT_PAYMENT_ERROR;

        if ( "ZE_PMS_CHECKOUT_TOO_EARLY".equals(errorCode))
            return ZE_PMS_CHECKOUT_TOO_EARLY;

        if ( "ZE_PMS_CHECKOUT_UNKNOWN".equals(errorCode))
            return ZE_PMS_CHECKOUT_UNKNOWN;

        // Reached for null, for any unknown or differently cased string, and for the names of 1xx
        // and 4xx constants. For example, "UNLOCK_ERROR" and "ze_pms_checkout_unknown" both return
        // UKNOWN_ERROR.
        return UKNOWN_ERROR;
    }

}
