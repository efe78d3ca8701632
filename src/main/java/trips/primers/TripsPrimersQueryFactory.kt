/*
 * Turns a template component into a query template for the customer notification query.
 */
package trips.primers

import com.eg.android.core.template.models.TemplateComponent
import e42.QueryTemplate
import y42.TemplateFactory

object TripsPrimersQueryFactory : TemplateFactory {
    override fun create(templateComponent: TemplateComponent): QueryTemplate {
       return QueryTemplate.of(
            modelQuery = "SharedUIAndroid_TripsPrimersCustomerNotificationQuery", // Query name
            identifier = templateComponent.metadata?.id ?: "customer-notification" // Template id
        )
    }
}
