/*
 * Turns server analytics descriptors into a shared map keyed by VacAnalyticType, and runs
 * click-stream payloads that Gson parses. buildServerMap or setServerMap must fill serverMap
 * before getServerMap reads it; otherwise the lateinit read throws.
 */
package renvonix.analytics

import app.recommendations.ListingsHeaderArgs
import com.google.gson.Gson
import logging.ErrorLogger
import logging.ErrorType
import unnamed.ClickStreamPayload

object AnalyticsMapper {

    fun parseClickStreamEvent(
        payload: String,
        eventName: String,
        pageName: String,
    ): VacClickStreamEventData? {
        return try {
            val payloadObj = Gson().fromJson(payload, ClickStreamPayload::class.java)
            // Only the first value registered under eventName is executed; a missing map, key or
            // value skips execution.
            payloadObj.eventMap?.get(eventName)?.values?.firstOrNull()?.execute()
            null
        } catch(e: Exception) {
            // Any exception from parsing or execution is logged as a runtime error with the raw
            // payload attached, and is then swallowed.
            ErrorLogger.logError(
                ErrorType.RUNTIME,
                "ClickStreamEventParsing",
                e.message.orEmpty(),
                mapOf("payload" to payload)
            )
            null
        }

    }

    private lateinit var serverMap: MutableMap<VacAnalyticType, RenvoNixControlAnalyticEventData>

    fun getServerMap() = serverMap

    fun buildServerMap(analytics: List<ListingsHeaderArgs.AnalyticEvent>?): MutableMap<VacAnalyticType, RenvoNixControlAnalyticEventData> {
        // Each build starts from an empty map, so entries from earlier calls are dropped; a null
        // list yields an empty map.
        setServerMap(mutableMapOf())
        analytics?.forEach {
            // Names other than the two below are ignored, and a later event of the same type
            // overwrites an earlier one.
            when(it.eventName){
                "RenvoNixControlInteractionAnalyticEvent" -> {
                    val data = it.fragment?.interaction
                    data?.let {
                        getServerMap()[VacAnalyticType.INTERACTION] = RenvoNixControlInteractionAnalyticEventData(data.eventName, data.eventVersion, data.payload)
                    }
                }
                "RenvoNixControlPageViewAnalyticEvent" -> {
                    val data = it.fragment?.pageView
                    data?.let {
                        getServerMap()[VacAnalyticType.PAGE_VIEW] = RenvoNixControlPageViewAnalyticEventData(data.eventName, data.eventVersion, data.payload)
                    }
                }
            }

        }

        return getServerMap()
    }

    fun setServerMap(map: MutableMap<VacAnalyticType, RenvoNixControlAnalyticEventData>) {
        serverMap = map
    }
}
