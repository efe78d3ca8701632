/*
 * Carries four boolean settings for search result handling; Lombok generates the accessors,
 * equals, hashCode, toString and a constructor that takes the fields in declaration order.
 */
package com.norbevia.android.logic.search.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SearchResultApiHandlerMvts {

    private boolean isMixedRatePlanEnabled;

    private boolean isOutOfTenReviews;
    private boolean isTpiEnabled;
    private boolean isMultisourceEnabled;

}
