package clickstream7

import com.apollographql.apollo3.api.Fragment

/**
 * The payload of a collection's clickstream event: the attributes that the server sends with the
 * event, which go out with it as they came. No caller reads one by name, so they are kept as the
 * payload object's fields (each name with its JSON value: string, number, boolean, list, map or
 * null), in the order they came; the object's __typename is the Payload's own.
 */
data class ModuleLevel(
    val fields: Map<String, Any?>,
) : Fragment.Data
