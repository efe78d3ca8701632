/*
 * Renders a server-driven UI element through the transformer registered for its runtime class.
 */
package com.ixrezo.profile.utils

import androidx.compose.runtime.Composable
import com.ixrezo.bookings.data.sdui.element.SDUIElement
import com.ixrezo.profile.transformer.SDUIToComposableTransformer
import kotlin.jvm.JvmSuppressWildcards
import javax.inject.Provider as AncillaryRequest

@JvmSuppressWildcards
class SDUIComposableCreator(
    private val transformersMap: Map<Class<out SDUIElement>, AncillaryRequest<SDUIToComposableTransformer>>
) : ComposableCreator {

    @Composable
    override fun create(element: SDUIElement) {
        // The lookup uses the concrete class, so an unregistered type, or a subclass without its
        // own entry, renders nothing; get runs on each composition.
        val transformer = transformersMap[element::class.java]?.get()
        transformer?.Transform(element)
    }
}
