/*
 * Builds one ObjectType named CCUIClickstreamAnalytics once, when the companion loads, and the
 * getter returns that same instance every call.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class CCUIClickstreamAnalyticsType {
    companion object {
        private val ccuiClickstreamAnalyticsType: ObjectType =
            ObjectType.Builder("CCUIClickstreamAnalytics").build()

        fun getCcuiClickstreamAnalyticsType(): ObjectType = ccuiClickstreamAnalyticsType
    }
}
