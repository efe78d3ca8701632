/*
 * Maps a template component to a query template for tripsReviewCollectionQuery, using the
 * component's metadata id, or "review-carousel" when that id is null.
 */
package renvotra

import com.eg.android.core.template.models.TemplateComponent
import e42.QueryTemplate
import y42.TemplateFactory

internal object BelvaTiaQueryFactory : TemplateFactory {
    override fun create(templateComponent: TemplateComponent): QueryTemplate {
        return QueryTemplate.of(
            modelQuery = "tripsReviewCollectionQuery",
            identifier = templateComponent.metadata?.id ?: "review-carousel"
        )
    }
}
