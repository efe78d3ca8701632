/*
 * Checked exception with no fields and only the default constructor.
 */
package com.norbevia.android.logic.omniture.exception;

public final class OmnitureException extends Exception {
}
