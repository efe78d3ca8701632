package parameters

/** A named value that a banner's action hands on. */
data class KeyValueParam(val key: String, val value: String)
