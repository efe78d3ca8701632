package com.ixrezo.trips.template.block

/**
 * The container that a trips template block is laid out in (a box, a column, ...), of layout
 * scope [T].
 */
abstract class TripsTemplateContainerScope<T : Any>
