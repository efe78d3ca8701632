/*
 * Lombok-generated getters, setters, equals, hashCode and toString cover a destination's id, name
 * and image string.
 */
package com.norbevia.android.logic.api.destination.model.recommendation;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class LocalRecommendedDestination {

    private long destinationId;
    private String destinationName;
    private String image;
}
