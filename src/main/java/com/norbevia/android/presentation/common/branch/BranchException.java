/*
 * Checked exception carrying only a message, with no cause attached.
 */
package com.norbevia.android.presentation.common.branch;

public final class BranchException extends Exception {

	public BranchException(String message) {
		super(message);
	}
}
