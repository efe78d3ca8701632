package com.norbevia.android.modules.authentication.autosignin;

/**
 * Exception that is thrown when the auto sign in attempt failed.
 *
 */
public class AutoSignInException extends Exception {

	/**
	 * Checked exception that callWithAutoSignIn throws when a sign-in result is null or has
	 * errors.
	 */
	public AutoSignInException() {
		super();
	}

	public AutoSignInException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public AutoSignInException(String detailMessage) {
		super(detailMessage);
	}

	public AutoSignInException(Throwable throwable) {
		super(throwable);
	}

}
