/*
 * Contract for object pools: acquire may return null, and release reports acceptance.
 */
package app.pool

interface Pool<T : Any> { fun acquire(): T?; fun release(instance: T): Boolean }
