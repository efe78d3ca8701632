/*
 * Builds two stored destinations, one with an image and one without, runs them through the static
 * transformResult and checks that the result keeps their order, ids, names and images.
 */
package com.norbevia.android.logic.api.destination.model.recommendation.transformer;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.logic.api.destination.model.recommendation.LocalRecommendedDestination;
import com.norbevia.android.logic.api.destination.model.recommendation.LocalRecommendedDestinationResult;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestinationsResult;

import org.junit.Test;

import java.util.Arrays;

/** The stored recommendations become the API's result, one image named after each stored image. */
public class RecommendedDestinationTransformerTest {

    @Test
    public void storedDestinationsBecomeApiDestinationsInOrder() {
        LocalRecommendedDestination paris = new LocalRecommendedDestination();
        paris.setDestinationId(504261L);
        paris.setDestinationName("Paris");
        paris.setImage("paris.jpg");
        // Rome gets no image, to cover the case where the stored image is left unset.
        LocalRecommendedDestination rome = new LocalRecommendedDestination();
        rome.setDestinationId(1416929L);
        rome.setDestinationName("Rome");
        LocalRecommendedDestinationResult stored = new LocalRecommendedDestinationResult();
        // The list order, Paris then Rome, is the order the assertions read back at index 0 and 1.
        stored.setRecommendedDestinations(Arrays.asList(paris, rome));

        RecommendedDestinationsResult result = RecommendedDestinationTransformer.transformResult(stored);

        assertEquals(2, result.getRecommendedDestinations().size());
        RecommendedDestination first = result.getRecommendedDestinations().get(0);
        assertEquals(504261L, first.getDestinationId());
        assertEquals("Paris", first.getDestinationName());
        // The stored image string becomes the name of the first entry in the API destination's
        // image list.
        assertEquals("paris.jpg", first.getImage().get(0).getName());
        RecommendedDestination second = result.getRecommendedDestinations().get(1);
        assertEquals("Rome", second.getDestinationName());
        // With no image stored, the transform still yields a one-entry image list whose name is
        // null, so get(0) on the next line does not throw.
        assertEquals(1, second.getImage().size());
        assertEquals(null, second.getImage().get(0).getName());
    }
}
