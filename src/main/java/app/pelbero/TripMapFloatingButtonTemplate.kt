/*
 * Turns a template component into the trip map floating button's component definition.
 */
package app.pelbero

import com.eg.android.core.template.models.TemplateComponent
import components.ComponentDefinition
import factories.ComponentFactory

object TripMapFloatingButtonTemplate : ComponentFactory {
    override fun create(templateComponent: TemplateComponent): ComponentDefinition {
        // Uses the metadata id, or "trip-map-floating-button" when the metadata or its id is null.
        return ComponentDefinition.create(
            "SharedUIAndroid_TripMapQuery", templateComponent.metadata?.id ?: "trip-map-floating-button"
        )
    }
}
