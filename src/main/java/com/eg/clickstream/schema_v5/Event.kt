package com.eg.clickstream.schema_v5

/**
 * Marks a clickstream event payload of the v5 schema; each event is a data class that Gson turns
 * into the JSON sent to the clickstream service. A tracker sends it as it sends any clickstream
 * event.
 */
interface Event : com.eg.clickstream.Event
