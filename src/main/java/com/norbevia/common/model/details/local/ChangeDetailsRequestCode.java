/*
 * A single constant whose integer code, 11, is fixed at construction and read through getCode.
 */
package com.norbevia.common.model.details.local;

public enum ChangeDetailsRequestCode {
	CHANGE_DETAILS_REQUEST_CODE(11);
	
	private final int code;

	ChangeDetailsRequestCode(int code){
		this.code = code;
	}

	public int getCode() {
		return code;
	} 
}
