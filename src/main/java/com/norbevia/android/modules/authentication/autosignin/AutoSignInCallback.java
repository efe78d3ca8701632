package com.norbevia.android.modules.authentication.autosignin;

import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

/**
 * Interface that can be called when auto sign in is necessary to invoke web service call.
 *
 * @param <T> the type of the result which is akin to the returned result from the web service call
 */
public interface AutoSignInCallback<T> {
	
	/**
	 * The method which performs the actual web service call.
	 * @return the returned result of a web service call
	 * @throws VersionNotSupportedException if the local API is not supported by the running remote server
	 */
	public abstract T callback() throws VersionNotSupportedException;
}
