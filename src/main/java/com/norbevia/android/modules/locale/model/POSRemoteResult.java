/*
 * Mutable holder for a locale string, a point-of-sale string and a view type, all null until their
 * setters are called.
 */
package com.norbevia.android.modules.locale.model;

public class POSRemoteResult {

	/**
	 * SUCCESS is the only view type defined.
	 */
	public static enum ChangePOSRemoteType {
		SUCCESS
	};

	private String locale;
	private String pos;

	private ChangePOSRemoteType viewType;

	public ChangePOSRemoteType getViewType() {
		return viewType;
	}

	public void setViewType(ChangePOSRemoteType viewType) {
		this.viewType = viewType;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}
}
