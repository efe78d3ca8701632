package com.ixrezo.android.foundation.remotelogger.model

/**
 * One attribute of a remote log line.
 */
data class KeyValue<T : Any>(val key: String, val value: T)

/** The attribute [key] with [value]. */
fun <T : Any> kv(key: String, value: T): KeyValue<T> = KeyValue(key, value)
