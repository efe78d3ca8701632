package trips.template.scope

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * This file contains functions and properties for managing individual composition scopes
 * in the context of trip templates. It provides a shared mutable set of scopes and a function
 * to create a new instance of this set.
 */

/**
 * A set of scopes shared with any children which use [ProvideBoxScope] or [ProvideColumnScope].
 */
val LocalSetTripsScopes = compositionLocalOf { createScopeSet() }

/**
 * Creates an empty mutable set of Compose scopes.
 *
 * @return A new instance of a mutable set of [TripsTemplateComposeScope] with any types.
 */
fun createScopeSet(): MutableSet<TripsTemplateComposeScope<*>> {
    return mutableSetOf<TripsTemplateComposeScope<*>>()
}

/**
 * Implicitly provides the receiveing scope prior to running the child composable.
 *
 * @param content The composable content that will have access to the BoxScope.
 */
@Composable
fun BoxScope.ProvideBoxScope(content : @Composable () -> Unit) {
    // The scope is added before content() runs, so children reading LocalSetTripsScopes during
    // composition can see it. Adding to the set does not trigger recomposition. An equal entry
    // added again on recomposition stays a single element.
    LocalSetTripsScopes.current.add(TripsTemplateComposeScope(this@ProvideBoxScope))
    content()
}

/**
 * Implicitly provides the receiveing scope prior to running the child composable.
 *
 * @param content The composable content that will have access to the ColumnScope.
 */
@Composable
fun ColumnScope.ProvideColumnScope(content : @Composable () -> Unit) {
    // Same ordering as ProvideBoxScope: the scope goes into the shared set before content()
    // composes.
    LocalSetTripsScopes.current.add(TripsTemplateComposeScope(this@ProvideColumnScope))
    content()
}
