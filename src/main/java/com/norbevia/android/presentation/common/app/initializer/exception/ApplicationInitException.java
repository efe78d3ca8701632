package com.norbevia.android.presentation.common.app.initializer.exception;

/**
 * General exception being thrown to indicate the app has failed to initialize properly.
 */
public class ApplicationInitException extends Exception {

	/**
	 * Constructor.
	 *
	 * @param message
	 * 		the exception message
	 * @param cause
	 * 		the exception cause
	 */
	public ApplicationInitException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor.
	 *
	 * @param cause
	 * 		the exception cause
	 */
	public ApplicationInitException(Throwable cause) {
		// Throwable takes its message from the cause's toString, so callers without their own text
		// still report what went wrong.
		super(cause);
	}

}
