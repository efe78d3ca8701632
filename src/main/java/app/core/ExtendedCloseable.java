/*
 * Final subclass that adds nothing, so close stays the inherited no-op.
 */
package app.core;

public final class ExtendedCloseable extends CloseableBase {
}
