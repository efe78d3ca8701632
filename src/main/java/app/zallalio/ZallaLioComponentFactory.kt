/*
 * Builds the module key for a template component from the fixed name "SharedUIAndroid_ZallaLio"
 * and the component's metadata id, using "trip-action-group" when either the metadata or its id is
 * null.
 */
package app.zallalio

import com.eg.android.core.template.models.TemplateComponent
import app.module.holder.ModuleKey
import app.module.template.ComponentFactory

internal object ZallaLioComponentFactory : ComponentFactory {
    override fun create(templateComponent: TemplateComponent): ModuleKey {
        val id = templateComponent.metadata?.id ?: "trip-action-group"
        return ModuleKey.of("SharedUIAndroid_ZallaLio", id)
    }
}
