/*
 * Turns a template component into the "checkoutDetailsBookButton" module key, using its metadata
 * id. Missing metadata or a missing id gives an empty id.
 */
package app.checkout3

import app.module.holder.ModuleKey
import app.module.template.ComponentFactory
import com.eg.android.core.template.models.TemplateComponent

internal object CheckoutDetailsBookButtonFactory : ComponentFactory {
    override fun create(templateComponent: TemplateComponent): ModuleKey {
        return ModuleKey.of(
            "checkoutDetailsBookButton",
            templateComponent.metadata?.id ?: ""
        )
    }
}
