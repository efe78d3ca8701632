/*
 * Extension functions that give RemoteLogger one shortcut per level (error, debug, info, verbose
 * and warn), and each shortcut calls log with the matching Log.Level. Each level accepts
 * attributes in three forms: Properties, vararg KeyValue and LogAttributes. In each form, a
 * two-argument overload passes a null throwable on to the overload that takes a throwable. Only
 * the KeyValue and LogAttributes paths pass the throwable to log.
 */
package com.ixrezo.android.foundation.remotelogger

import com.ixrezo.android.foundation.remotelogger.model.KeyValue
import com.ixrezo.android.foundation.remotelogger.model.Log
import com.ixrezo.android.foundation.remotelogger.model.Properties
import logging.LogAttributes

/**
 * The throwable parameter before properties has a default, but properties has none. Without this
 * overload, a caller could only skip the throwable by naming properties, so error("msg", props)
 * would not compile.
 */
fun RemoteLogger.error(message: String, properties: Properties) {
    error(message, null, properties)
}

// The throwable is not forwarded for Properties-based logging.
fun RemoteLogger.error(message: String, throwable: Throwable? = null, properties: Properties) {
    log(Log.Level.ERROR, message, properties)
}

/**
 * Lets error("msg", kv1, kv2) bind every KeyValue to the vararg. Without it, the first positional
 * value after the message would land on the throwable parameter and fail to type-check.
 */
fun RemoteLogger.error(message: String, vararg keyValues: KeyValue<out Any>) {
    error(message, null, *keyValues)
}

/**
 * The spread operator passes the received array on as log's own vararg, so an empty call reaches
 * log with no key-values.
 */
fun RemoteLogger.error(message: String, throwable: Throwable? = null, vararg keyValues: KeyValue<out Any>) {
    log(Log.Level.ERROR, message, throwable, *keyValues)
}

fun RemoteLogger.error(message: String, properties: LogAttributes) {
    error(message, null, properties)
}

/**
 * LogAttributes is passed to log as one object, together with the throwable, which may be null.
 */
fun RemoteLogger.error(message: String, throwable: Throwable? = null, properties: LogAttributes) {
    log(Log.Level.ERROR, message, throwable, properties)
}

fun RemoteLogger.debug(message: String, properties: Properties) {
    debug(message, null, properties)
}

/**
 * Like the ERROR Properties path, the throwable is accepted here but log is called without it.
 */
fun RemoteLogger.debug(message: String, throwable: Throwable? = null, properties: Properties) {
    log(Log.Level.DEBUG, message, properties)
}

fun RemoteLogger.debug(message: String, vararg keyValues: KeyValue<out Any>) {
    debug(message, null, *keyValues)
}

fun RemoteLogger.debug(message: String, throwable: Throwable? = null, vararg keyValues: KeyValue<out Any>) {
    log(Log.Level.DEBUG, message, throwable, *keyValues)
}

fun RemoteLogger.debug(message: String, properties: LogAttributes) {
    debug(message, null, properties)
}

fun RemoteLogger.debug(message: String, throwable: Throwable? = null, properties: LogAttributes) {
    log(Log.Level.DEBUG, message, throwable, properties)
}

fun RemoteLogger.info(message: String, properties: Properties) {
    info(message, null, properties)
}

fun RemoteLogger.info(message: String, throwable: Throwable? = null, properties: Properties) {
    // Same shape as the debug and error Properties overloads: only message and properties reach
    // log.
    log(Log.Level.INFO, message, properties)
}

fun RemoteLogger.info(message: String, vararg keyValues: KeyValue<out Any>) {
    info(message, null, *keyValues)
}

fun RemoteLogger.info(message: String, throwable: Throwable? = null, vararg keyValues: KeyValue<out Any>) {
    log(Log.Level.INFO, message, throwable, *keyValues)
}

fun RemoteLogger.info(message: String, properties: LogAttributes) {
    info(message, null, properties)
}

fun RemoteLogger.info(message: String, throwable: Throwable? = null, properties: LogAttributes) {
    log(Log.Level.INFO, message, throwable, properties)
}

fun RemoteLogger.verbose(message: String, properties: Properties) {
    verbose(message, null, properties)
}

fun RemoteLogger.verbose(message: String, throwable: Throwable? = null, properties: Properties) {
    // The throwable is dropped here as well; callers needing it must use the KeyValue or
    // LogAttributes form.
    log(Log.Level.VERBOSE, message, properties)
}

fun RemoteLogger.verbose(message: String, vararg keyValues: KeyValue<out Any>) {
    verbose(message, null, *keyValues)
}

fun RemoteLogger.verbose(message: String, throwable: Throwable? = null, vararg keyValues: KeyValue<out Any>) {
    log(Log.Level.VERBOSE, message, throwable, *keyValues)
}

fun RemoteLogger.verbose(message: String, properties: LogAttributes) {
    verbose(message, null, properties)
}

fun RemoteLogger.verbose(message: String, throwable: Throwable? = null, properties: LogAttributes) {
    log(Log.Level.VERBOSE, message, throwable, properties)
}

fun RemoteLogger.warn(message: String, properties: Properties) {
    warn(message, null, properties)
}

fun RemoteLogger.warn(message: String, throwable: Throwable? = null, properties: Properties) {
    log(Log.Level.WARN, message, properties)
}

fun RemoteLogger.warn(message: String, vararg keyValues: KeyValue<out Any>) {
    warn(message, null, *keyValues)
}

fun RemoteLogger.warn(message: String, throwable: Throwable? = null, vararg keyValues: KeyValue<out Any>) {
    log(Log.Level.WARN, message, throwable, *keyValues)
}

fun RemoteLogger.warn(message: String, properties: LogAttributes) {
    warn(message, null, properties)
}

/**
 * Final WARN overload. The throwable, possibly null, is forwarded alongside the LogAttributes.
 */
fun RemoteLogger.warn(message: String, throwable: Throwable? = null, properties: LogAttributes) {
    log(Log.Level.WARN, message, throwable, properties)
}
