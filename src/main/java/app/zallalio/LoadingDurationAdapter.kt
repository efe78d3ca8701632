/*
 * Function object that passes a nullable loading duration straight to getLoadingDurationData and
 * returns its string map.
 */
package app.zallalio

import app.telemetry.loading.getLoadingDurationData

object LoadingDurationAdapter : (Long?) -> Map<String, String> {
    override fun invoke(input: Long?): Map<String, String> = getLoadingDurationData(input)
}
