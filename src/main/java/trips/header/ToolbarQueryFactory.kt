/*
 * Builds the query descriptor for the trips page toolbar, keyed by the template component's
 * metadata id.
 */
package trips.header

import com.eg.android.core.template.models.TemplateComponent
import factory.QueryFactory
import state.QueryDescriptor

internal object ToolbarQueryFactory : QueryFactory {

    override fun create(templateComponent: TemplateComponent): QueryDescriptor {
        // If the metadata or its id is null, the fixed id trip-page-header-toolbar is used
        // instead.
        val uid = templateComponent.metadata?.id ?: "trip-page-header-toolbar"

        return QueryDescriptor.of("SharedUIAndroid_TripsPageToolbarQuery", uid)
    }
}
