package renvotra

import com.eg.android.core.template.models.TemplateComponent
import e42.ComponentRequest
import y42.ListingsHeaderArgs

internal object BelvaTiaQueryFactory : ListingsHeaderArgs {
    override fun create(templateComponent: TemplateComponent): ComponentRequest {
        // Falls back to "review-carousel" when the template has no metadata or no id.
        return ComponentRequest.create(
            operationName = "tripsReviewCollectionQuery",
            componentId = templateComponent.metadata?.id ?: "review-carousel"
        )
    }
}
