/*
 * Pairs one fixed view name with a trace id to build tracking parent views.
 */
package com.ixrezo.bookings.analytics.tracking.helpers

import com.ixrezo.analytics.tracking.data.UISPrimeData.ParentView
import com.ixrezo.analytics.tracking.helpers.ParentViewProvider

class ParentViewProviderImpl : ParentViewProvider {

    override fun getParentView(traceIdOfTheView: String): ParentView {
        return ParentView("android.com.example.android",traceIdOfTheView)
    }

    override fun getParentView(extensions: Map<String, Any>?): ParentView {
        // A missing traceId key gives an empty id, while a null map gives the text "null".
        return getParentView(extensions?.getOrDefault("traceId","").toString())
    }
}
