package app.zallalio

import com.eg.android.core.template.models.TemplateComponent
import models.Component
import factories.ComponentFactory

internal object ZallaLioComponentFactory : ComponentFactory {
    override fun create(templateComponent: TemplateComponent): Component {
        // Falls back to a fixed id when metadata or its id is null.
        val id = templateComponent.metadata?.id ?: "trip-action-group"
        return Component.create("SharedUIAndroid_ZallaLio", id)
    }
}
