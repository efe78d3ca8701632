/*
 * Declares a one-method callback that receives a single T value.
 */
package app.pool

interface Consumer<T> { fun accept(value:T) }
