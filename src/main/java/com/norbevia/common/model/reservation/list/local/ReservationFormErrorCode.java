/*
 * Lists the reasons a reservation lookup form can fail, from input checks to remote and sign-in
 * problems.
 */
package com.norbevia.common.model.reservation.list.local;

public enum ReservationFormErrorCode {

    URI_SYNTAX_ERROR,

  EMPTY_LAST_NAME_FIELD,

  EMPTY_CONFIRMATION_NUMBER_AND_CREDIT_CARD_NUMBER_FIELDS,

  REMOTE_SERVICE_ACCESS_PROBLEM,

  REMOTE_SERVICE_REMOTE_ERROR,

  AUTO_SIGNIN_ERROR

}
