/*
 * Exposes the ToolbarQueryFactory singleton, so every read returns the same object.
 */
package trips.header

import factory.QueryFactory

class ToolbarQueryFactoryProvider {
    val factory: QueryFactory
        get() = ToolbarQueryFactory
}
