/*
 * Converts received recommended-destination data into the api model. transformResult passes each
 * local destination in a result through transformDestination and stores the new list on a fresh
 * RecommendedDestinationsResult. The class holds no state and exposes only static methods, so
 * calls need no particular order.
 */
package com.norbevia.android.logic.api.destination.model.recommendation.transformer;

import com.norbevia.android.logic.api.destination.model.recommendation.Image;
import com.norbevia.android.logic.api.destination.model.recommendation.LocalRecommendedDestination;
import com.norbevia.android.logic.api.destination.model.recommendation.LocalRecommendedDestinationResult;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestinationsResult;

import com.annimon.stream.Stream;

import java.util.Collections;

public final class RecommendedDestinationTransformer {

    /**
     * Private so the class is used only through its static methods.
     */
    private RecommendedDestinationTransformer() {
    }

    /**
     * Transforms the received Recommended Destination result to api Recommendation Destinations Result
     *
     * @param destinationResult Received Recommended destination result
     * @return Api RecommendedDestinationsResult
     */
    public static RecommendedDestinationsResult transformResult(
            LocalRecommendedDestinationResult destinationResult) {
        RecommendedDestinationsResult recommendedDestinationsResult = new RecommendedDestinationsResult();
        // The built list keeps the order of the local destinations.
        recommendedDestinationsResult.setRecommendedDestinations(Stream
                .of(destinationResult.getRecommendedDestinations()).map(RecommendedDestinationTransformer::transformDestination).toList());
        return recommendedDestinationsResult;
    }

    /**
     * Transforms the received LocalRecommendation destination to api Recommendation Destination.
     *
     * @param destination Local Recommended destination
     * @return Api RecommendedDestination
     */
    public static RecommendedDestination transformDestination(LocalRecommendedDestination destination) {
        RecommendedDestination recommendedDestination = new RecommendedDestination();
        recommendedDestination.setDestinationId(destination.getDestinationId());
        recommendedDestination.setDestinationName(destination.getDestinationName());
        // The local destination carries its image as a single value, which becomes the name of one
        // Image.
        Image image = new Image();
        image.setName(destination.getImage());
        // The api image field is a list, so it always gets exactly one element, even when the
        // local image value is null; singletonList also makes that list immutable.
        recommendedDestination.setImage(Collections.singletonList(image));
        return recommendedDestination;
    }

}
