/*
 * Exposes the HeaderQueryFactory singleton, so every read returns the same object.
 */
package trips.header

import factory.QueryFactory

class HeaderQueryFactoryProvider {
    val factory: QueryFactory
        get() = HeaderQueryFactory
}
