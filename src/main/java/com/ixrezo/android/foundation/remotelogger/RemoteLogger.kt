package com.ixrezo.android.foundation.remotelogger

import com.ixrezo.android.foundation.remotelogger.model.KeyValue
import com.ixrezo.android.foundation.remotelogger.model.Log
import com.ixrezo.android.foundation.remotelogger.model.Properties

/**
 * Sends log lines, at a level and with their key-value attributes, to the remote log service.
 */
interface RemoteLogger {
    fun log(level: Log.Level, message: String, vararg keyValues: KeyValue<out Any>)

    fun log(level: Log.Level, message: String, throwable: Throwable?, vararg keyValues: KeyValue<out Any>)

    /** As the key-value form, with the attributes that [properties] holds. */
    fun log(level: Log.Level, message: String, properties: Properties) = log(level, message, *properties.toKeyValues())
}
