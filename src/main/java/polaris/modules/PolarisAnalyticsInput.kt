/*
 * Page names for analytics; the detailed name is optional, defaulting to null.
 */
package polaris.modules

data class PolarisAnalyticsInput(val pageName: String, val pageNameDetailed: String? = null)
