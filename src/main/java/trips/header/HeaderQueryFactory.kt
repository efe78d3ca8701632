/*
 * Builds the query descriptor for the trips page header title, keyed by the template component's
 * metadata id.
 */
package trips.header

import com.eg.android.core.template.models.TemplateComponent
import factory.QueryFactory
import state.QueryDescriptor

internal object HeaderQueryFactory : QueryFactory {
    override fun create(templateComponent: TemplateComponent): QueryDescriptor {
        // If the metadata or its id is null, the fixed id trip-page-header-title is used instead.
        val uid = templateComponent.metadata?.id ?: "trip-page-header-title"
        return QueryDescriptor.of("SharedUIAndroid_TripsPageHeaderQuery", uid)
    }
}
