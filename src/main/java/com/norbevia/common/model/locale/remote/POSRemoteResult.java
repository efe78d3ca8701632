package com.norbevia.common.model.locale.remote;

/**
 * Locale and POS strings plus a view type; all are null until set.
 */
public class POSRemoteResult {
	
	private String locale;
	private String pos;
	private ChangePOSRemoteType viewType;
	/**
	 * @return the viewType
	 */
	public ChangePOSRemoteType getViewType() {
		return viewType;
	}

	/**
	 * @param viewType the viewType to set
	 */
	public void setViewType(ChangePOSRemoteType viewType) {
		this.viewType = viewType;
	}
	/**
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}
	/**
	 * @param locale the locale to set
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}
	/**
	 * @return the pos
	 */
	public String getPos() {
		return pos;
	}
	/**
	 * @param pos the pos to set
	 */
	public void setPos(String pos) {
		this.pos = pos;
	}
	
	/**
	 * SUCCESS is the only constant, so a null viewType is the only other state.
	 */
	public enum ChangePOSRemoteType {
		SUCCESS
	}
	
	

}
