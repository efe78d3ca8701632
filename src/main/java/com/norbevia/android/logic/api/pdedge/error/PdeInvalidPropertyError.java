/*
 * Checked exception carrying no message or state, so callers tell it apart by type alone.
 */
package com.norbevia.android.logic.api.pdedge.error;

public class PdeInvalidPropertyError extends Exception {
}
