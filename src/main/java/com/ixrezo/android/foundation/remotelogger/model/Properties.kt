package com.ixrezo.android.foundation.remotelogger.model

/**
 * The attributes of a remote log line, built up by key; a later value of a key replaces the
 * earlier one.
 */
class Properties {
    private val values = LinkedHashMap<String, Any>()

    /** Sets [key] to [value]; a null value leaves the key out. */
    fun put(key: String, value: Any?) {
        if (value != null) values[key] = value
    }

    /** The attributes, in the order their keys were first set. */
    fun toKeyValues(): Array<KeyValue<out Any>> = values.map { KeyValue(it.key, it.value) }.toTypedArray()
}
