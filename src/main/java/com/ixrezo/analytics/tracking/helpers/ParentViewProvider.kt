package com.ixrezo.analytics.tracking.helpers

import com.ixrezo.analytics.tracking.data.UISPrimeData.ParentView

/** Gives the parent view of a tracked element, from its trace id or the response's analytics extensions. */
interface ParentViewProvider {

    fun getParentView(traceIdOfTheView: String): ParentView

    fun getParentView(extensions: Map<String, Any>?): ParentView
}
