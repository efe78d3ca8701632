/*
 * Extends the shared response error type with a list of guest review error codes.
 */
package com.norbevia.common.model.review;

import com.norbevia.common.model.common.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;

public class GuestReviewRemoteErrors extends ResponseErrors {

  /**
   * Starts as an empty list so codes can be added without a null check, unless setErrorCodes
   * replaces it.
   */
  private List<GuestReviewErrorCode> errorCodes = new ArrayList<GuestReviewErrorCode>();

  public List<GuestReviewErrorCode> getErrorCodes() {
    return errorCodes;
  }

  public void setErrorCodes(List<GuestReviewErrorCode> errorCodes) {
    this.errorCodes = errorCodes;
  }
}
