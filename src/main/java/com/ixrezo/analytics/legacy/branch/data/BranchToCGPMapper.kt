package com.ixrezo.analytics.legacy.branch.data

import org.json.JSONObject

/**
 * Maps the data of a Branch session init to the CGP values per line of business.
 */
interface BranchToCGPMapper {
    fun mapData(jsonObject: JSONObject): Map<String, String>?
}
