/*
 * Checked exception that a setup command throws when it cannot build its tag data; both
 * constructors require a cause.
 */
package com.norbevia.android.modules.common.analytics.exception;

public class OmnitureTagSetupException extends Exception {

	
	public OmnitureTagSetupException(Throwable throwable) {
		super(throwable);
	}
	
    
    public OmnitureTagSetupException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
