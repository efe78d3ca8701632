/*
 * Hands out TripsPrimersQueryFactory as the template factory.
 */
package trips.primers

import y42.TemplateFactory

class TripsPrimersFactoryProvider {

    fun getFactory() : TemplateFactory {
        return TripsPrimersQueryFactory
    }
}
