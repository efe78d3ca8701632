/*
 * Reaches from an Android View to its Compose runtime objects by reflection. getComposition reads
 * the view's mKeyedTags, takes the first value that is a Composition and unwraps it. getComposer
 * reads that composition's composer field, and getRecomposer reads the composer's parentContext,
 * returning null when that value is not a Recomposer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanvotro.instrument.internal

import android.util.SparseArray
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.Recomposer

object ComposeViewLookup {

    @JvmStatic
    fun getRecomposer(view: View): Recomposer? =
        ReflectionHelper.getField(getComposer(getComposition(view)), "parentContext") as? Recomposer

    @JvmStatic
    fun getComposer(composition: Composition?): Composer? =
        composition?.let {
            ReflectionHelper.getField(it, CompositionImpl::class.java, "composer")
        } as? Composer

    @JvmStatic
    fun getComposition(view: View): Composition? =
        findComposition(
            ReflectionHelper.getField(view, View::class.java, "mKeyedTags") as SparseArray<*>?
        )?.let(::unwrapComposition)

    private fun findComposition(tags: SparseArray<*>?): Composition? {
        if (tags == null) return null
        for (i in 0 until tags.size()) {
            val value = tags.valueAt(i)
            if (value is Composition) return value
        }
        return null
    }

    private fun unwrapComposition(composition: Composition?): Composition? {
        if (composition == null) return null
        // The match is by simple class name only, so a WrappedComposition gives back its original
        // field and any other composition class passes through unchanged.
        if (composition.javaClass.simpleName != "WrappedComposition") return composition
        return ReflectionHelper.getField(composition, "original") as Composition?
    }

}
