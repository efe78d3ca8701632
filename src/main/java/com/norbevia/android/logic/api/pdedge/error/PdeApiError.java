/*
 * Checked exception with no message or fields, so only its type distinguishes it.
 */
package com.norbevia.android.logic.api.pdedge.error;

public class PdeApiError extends Exception {
}
