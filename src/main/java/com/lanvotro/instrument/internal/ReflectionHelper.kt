package com.lanvotro.instrument.internal

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflective reads of the fields and methods that the instrumentation takes from Compose and from
 * the platform's views. A member is looked up on the object's class and its superclasses; a
 * Kotlin member whose name the compiler mangled (an inline-class value, an internal member) is
 * found under its source name too. A missing or unreadable member answers null.
 */
object ReflectionHelper {

    /** Follows [names] from [target], one field after the other; null where a link is missing. */
    fun getField(target: Any?, vararg names: String): Any? {
        var value = target
        for (name in names) {
            val holder = value ?: return null
            value = read(holder, field(holder.javaClass, name))
        }
        return value
    }

    /** The field [name] that [owner] declares, read from [target]. */
    fun getField(target: Any?, owner: Class<*>, name: String): Any? {
        if (target == null) return null
        return read(target, try {
            owner.getDeclaredField(name)
        } catch (_: NoSuchFieldException) {
            null
        })
    }

    /** The value of the first of [names] that [target] has as a field. */
    fun findField(target: Any?, vararg names: String): Any? {
        if (target == null) return null
        for (name in names) {
            val field = field(target.javaClass, name) ?: continue
            return read(target, field)
        }
        return null
    }

    /** Calls [target]'s method [name] that takes no argument; null when it has none or it fails. */
    fun invokeMethod(target: Any?, name: String): Any? {
        if (target == null) return null
        var type: Class<*>? = target.javaClass
        while (type != null) {
            val method = type.declaredMethods.firstOrNull { it.parameterCount == 0 && matches(it.name, name) }
            if (method != null) {
                return try {
                    method.isAccessible = true
                    method.invoke(target)
                } catch (_: Exception) {
                    null
                }
            }
            type = type.superclass
        }
        return null
    }

    /** The method [name] that [owner] declares, made accessible; null when it has none. */
    fun findMethod(name: String, owner: Class<*>): Method? =
        owner.declaredMethods.firstOrNull { matches(it.name, name) }?.also { it.isAccessible = true }

    private fun matches(actual: String, name: String) = actual == name || actual.startsWith("$name-")

    private fun field(type: Class<*>, name: String): Field? {
        var current: Class<*>? = type
        while (current != null) {
            try {
                return current.getDeclaredField(name)
            } catch (_: NoSuchFieldException) {
                current = current.superclass
            }
        }
        return null
    }

    private fun read(target: Any, field: Field?): Any? = try {
        field?.isAccessible = true
        field?.get(target)
    } catch (_: Exception) {
        null
    }
}
