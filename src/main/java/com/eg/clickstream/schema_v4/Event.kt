package com.eg.clickstream.schema_v4

/**
 * Marks a clickstream event payload of the v4 schema; each event is a data class that Gson turns
 * into the JSON sent to the clickstream service.
 */
interface Event
