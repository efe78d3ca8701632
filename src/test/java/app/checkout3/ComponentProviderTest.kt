/*
 * Checks how each component factory turns a TemplateComponent into a ModuleKey. The first key part
 * names the module; the second is the component's metadata id, or empty when the metadata is null.
 * Plain JVM test with no Android runner.
 */
package app.checkout3

import app.module.holder.ModuleKey
import com.eg.android.core.template.models.TemplateComponent
import com.eg.android.core.template.models.TemplateComponentMetadata
import org.junit.Assert.assertEquals
import org.junit.Test

class ComponentProviderTest {

    @Test
    fun eachFactoryKeysATemplateComponentByItsModuleAndTheComponentsId() {
        val component = TemplateComponent("CreditCardApplication", TemplateComponentMetadata("cc-1"))
        val withoutId = TemplateComponent("ProductSummary", null)

        // The credit card provider appends "Placement" to the component type.
        assertEquals(ModuleKey("CreditCardApplicationPlacement", "cc-1"), CreditCardComponentProvider().getComponentFactory().create(component))
        // The default provider keeps the component type unchanged.
        assertEquals(ModuleKey("CreditCardApplication", "cc-1"), DefaultComponentProvider().getComponentFactory().create(component))
        // With null metadata, the id part is an empty string.
        assertEquals(ModuleKey("ProductSummary", ""), ProductSummaryComponentFactory.create(withoutId))
        // The book-button factory uses its own fixed module name whatever the component type, but
        // keeps the id.
        assertEquals(ModuleKey("checkoutDetailsBookButton", "cc-1"), CheckoutDetailsBookButtonFactory.create(component))
    }
}
