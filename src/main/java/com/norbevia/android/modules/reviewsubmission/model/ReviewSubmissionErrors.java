/*
 * Extends ResponseErrors with a header, a single error and a list of errors, and toString joins
 * them into one message.
 */
package com.norbevia.android.modules.reviewsubmission.model;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;

public class ReviewSubmissionErrors extends ResponseErrors {
	private List<String> errors;
	private String error;
	private String errorHeader;

	public String getErrorHeader() {
		return errorHeader;
	}

	public void setErrorHeader( String errorHeader ) {
		this.errorHeader = errorHeader;
	}

	public String getError() {
		return error;
	}

	public void setError( String error ) {
		this.error = error;
	}

	public List<String> getErrors() {
		return errors;
	}

	public void setErrors( List<String> errors ) {
		this.errors = errors;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if ( ObjectUtils.isNotEmpty( errorHeader ) ) {
			builder.append( errorHeader ).append( "\n\n" );
		}
		// Creating the list here changes state, so errors is no longer null after any toString
		// call.
		if ( errors == null ) {
			errors = new ArrayList<String>();
		}
		// Puts error at the front unless the list already holds it, so repeat calls add it once;
		// for header H, error E and errors [A], the result is H, a blank line, then E and A, each
		// ending in a newline.
		if ( ObjectUtils.isNotEmpty( error ) && !errors.contains( error ) ) {
			errors.add( 0, error );
		}
		for ( String s : errors ) {
			builder.append( s ).append( "\n" );
		}
		return builder.toString();
	}

}
