package com.ixrezo.talravik.common.action

import app.content.EventType2

/** One analytics event of a talravik action: the referrer id, link name and event type to send. */
data class TalraVikAnalytics(
    val referrerId: String,
    val linkName: String,
    val eventType: EventType2?,
)
