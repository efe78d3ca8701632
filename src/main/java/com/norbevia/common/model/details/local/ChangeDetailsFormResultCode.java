/*
 * A single constant whose integer code, 21, is fixed at construction and read through getCode.
 */
package com.norbevia.common.model.details.local;

public enum ChangeDetailsFormResultCode {
	CHANGE_DETAILS_FORM_RESULT_CODE(21);
	
	private final int code;

	ChangeDetailsFormResultCode(int code){
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
