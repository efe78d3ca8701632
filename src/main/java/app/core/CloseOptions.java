/*
 * Empty final type; SharedCloseable.of takes one as a parameter but never reads it.
 */
package app.core;

public final class CloseOptions {
}
