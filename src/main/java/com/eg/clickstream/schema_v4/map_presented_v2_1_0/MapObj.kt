package com.eg.clickstream.schema_v4.map_presented_v2_1_0

/**
 * The map information of the event ("map_obj"). No caller sets any of its fields, so it is sent
 * as an empty object.
 */
@androidx.annotation.Keep
class MapObj
