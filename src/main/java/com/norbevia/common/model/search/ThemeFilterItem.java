/*
 * Adds a nullable theme flag to SimpleFilterItem and includes it in equality and hashing, so items
 * equal as SimpleFilterItems still differ if their flags differ.
 */
package com.norbevia.common.model.search;

public class ThemeFilterItem extends SimpleFilterItem {

	private Boolean theme;

	@Override
	public boolean equals(Object obj) {
		boolean equals = super.equals(obj);

		if (equals) {
			ThemeFilterItem item = (ThemeFilterItem) obj;
			equals = theme == item.theme || (theme != null && theme.equals(item.theme));
		}
		return equals;
	}

	@Override
	public int hashCode() {
		// Includes the flag so that equal items keep equal hashes; a null flag adds 0.
		return super.hashCode() * 17 + (theme != null ? theme.hashCode() : 0);
	}

	public Boolean getTheme() { return theme; }

	public void setTheme(Boolean theme) { this.theme = theme; }
}
