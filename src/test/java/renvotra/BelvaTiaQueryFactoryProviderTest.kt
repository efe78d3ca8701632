/*
 * Checks that the factory builds a template for the review collection query. It takes the
 * component's metadata id when there is one, and the carousel id when the metadata id is null.
 */
package renvotra

import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateComponentMetadata
import e42.QueryTemplate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BelvaTiaQueryFactoryProviderTest {

    @Test
    fun theFactoryNamesTheReviewCollectionQueryAndFallsBackToTheCarouselId() {
        val factory = BelvaTiaQueryFactoryProvider().getQueryFactory()

        assertEquals(
            QueryTemplate("tripsReviewCollectionQuery", "trip-reviews"),
            factory.create(TemplateComponent("BelvaTia", TemplateComponentMetadata("trip-reviews")))
        )
        assertEquals(
            QueryTemplate("tripsReviewCollectionQuery", "review-carousel"),
            factory.create(TemplateComponent("BelvaTia", TemplateComponentMetadata(null)))
        )
    }
}
