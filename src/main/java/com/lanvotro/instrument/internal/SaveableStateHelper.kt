/*
 * Reads Compose internals by reflection for NavigationPageTracker. It reads a Composition's
 * slotTable field and the valueProviders map behind a SaveableStateRegistry's delegate. For a
 * provider entry, it tries the value field of the enclosing object first and then a captured
 * valueState MutableState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.lanvotro.instrument.internal

import androidx.compose.runtime.Composition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.saveable.SaveableStateRegistry

class SaveableStateHelper {

    companion object {

        @JvmStatic
        fun getSlotTable(composition: Composition?): SlotTable? =
            ReflectionHelper.getField(composition, "slotTable") as? SlotTable

    }

    fun getValueFromProvider(valueRef: Any?) =
        ReflectionHelper.getField(valueRef, "this\$0", "value") ?:
        (ReflectionHelper.getField(valueRef, "\$valueState") as? MutableState<*>)?.value

    fun getValueProviders(registry: SaveableStateRegistry): Collection<Any?>? =
        (ReflectionHelper.getField(registry, "\$\$delegate_0", "valueProviders") as? LinkedHashMap<*, *>)?.values

}
