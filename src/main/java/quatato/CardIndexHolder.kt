/*
 * Declares a mutable top-level integer named index, starting at zero, whose single value is shared
 * by all code that reads or writes it.
 */
package quatato

var index: Int = 0
