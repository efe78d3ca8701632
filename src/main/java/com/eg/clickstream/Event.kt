package com.eg.clickstream

/**
 * Marks a clickstream event payload that a tracker sends; each event is a data class that Gson
 * turns into the JSON sent to the clickstream service.
 */
interface Event
