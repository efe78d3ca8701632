package app.content

import pc.t0_2

class CCUIClickstreamAnalyticsType {
    companion object {
        private val ccuiClickstreamAnalyticsType: t0_2 =
            t0_2.a_2("CCUIClickstreamAnalytics").a()

        /**
         * Each call returns the same instance, which is built only once.
         */
        fun getCcuiClickstreamAnalyticsType(): t0_2 = ccuiClickstreamAnalyticsType
    }
}
