/*
 * Holds a list of recommended destinations, with Lombok supplying accessors, equals, hashCode and
 * toString for it.
 */
package com.norbevia.android.logic.api.destination.model.recommendation;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class LocalRecommendedDestinationResult {

    private List<LocalRecommendedDestination> recommendedDestinations;

}
