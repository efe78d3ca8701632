/*
 * Request bean for recommended destinations; Lombok @Data generates accessors, equals, hashCode
 * and toString for all five fields.
 */
package com.norbevia.android.logic.api.destination.model.recommendation;

import com.norbevia.android.logic.geolocation.GeoPoint;

import java.util.Locale;

import lombok.Data;

@Data
public class RecommendedDestinationsRequest {
    private String posId, guid, dossierId;

    private Locale locale;
    private GeoPoint position;
}
