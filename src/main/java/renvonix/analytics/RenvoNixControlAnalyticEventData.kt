/*
 * Base type for the server analytic event values that AnalyticsMapper's map stores.
 */
package renvonix.analytics

abstract class RenvoNixControlAnalyticEventData {
    abstract val payload: Any
}
