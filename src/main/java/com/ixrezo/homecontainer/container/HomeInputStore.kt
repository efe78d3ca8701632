/*
 * Holds the home container's inputs and derives from them the Mojo context, the brand template id
 * and a fixed aerofoil configuration.
 */
package com.ixrezo.homecontainer.container

import com.eg.android.core.template.models.TemplateComponent
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.homecontainer.template.TemplateBrandID
import h42.InputStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.content.ContextInput2
import app.content.MojoContext

class HomeInputStore(
    val contextInputFlow: StateFlow<ContextInput2>,
    val productFlavourFeatureConfig: ProductFlavourFeatureConfig,
    val template: StateFlow<Map<String, TemplateComponent>?>
) : InputStore {

    private fun createDefaultMojoContext(placementId: String): MojoContext = MojoContext(
        xPageId = "Homepage",
        placementId = placementId
    )

    fun getMojoContextFlow(componentId: String?): StateFlow<MojoContext> {
        // Null or empty ids become "unknown"; for example, "hero" gives placementId "hero". Each
        // call builds a new flow that nothing updates.
        val placementValue = componentId
            ?.takeIf { it.isNotEmpty() }
            ?: "unknown"
        return MutableStateFlow(createDefaultMojoContext(placementValue))
    }

    fun getTemplateId(): String {
        // The checks run in order, so when several brand flags are true the first match wins; when
        // none is true the fallback id is used.
        return when {
            productFlavourFeatureConfig.isExpediaBrand -> TemplateBrandID.TEMPLATE_BRAND_ID_EXPEDIA.id
            productFlavourFeatureConfig.isHcomBrand -> TemplateBrandID.TEMPLATE_BRAND_ID_HCOM.id
            productFlavourFeatureConfig.isVrBrand || productFlavourFeatureConfig.isHomeAwayBrand -> TemplateBrandID.TEMPLATE_BRAND_ID_VRBO.id
            else -> TemplateBrandID.TEMPLATE_BRAND_ID_COMET.id
        }
    }

    fun getAerofoilConfiguration(): Map<String, Any> {
        // A new map with the same fixed values is built on every call.
        return mapOf(
            "xPageId" to "Homepage,U,10",
            "apiLevel" to 1,
        )
    }
}
