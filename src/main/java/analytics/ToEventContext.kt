package analytics

import org.json.JSONException
import org.json.JSONObject

/**
 * The event context of a tracking payload: the fields of the payload's JSON object, each as a
 * string. An absent or unreadable payload gives an empty context.
 */
fun toEventContext(payload: String?): Map<String, String> {
    if (payload.isNullOrEmpty()) return emptyMap()
    val json = try {
        JSONObject(payload)
    } catch (e: JSONException) {
        return emptyMap()
    }
    return json.keys().asSequence().associateWith { json.get(it).toString() }
}
