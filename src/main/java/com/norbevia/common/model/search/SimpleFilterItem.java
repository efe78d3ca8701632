package com.norbevia.common.model.search;

import java.io.Serializable;

/**
 * Basic representation of any filter item: its id, the title shown and whether it is checked.
 */
public class SimpleFilterItem implements Serializable {

    private Long id;
    private String title;
    private boolean checked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Items of the same class are equal when id, title and checked are; subclasses cast the other
     * item to their own type once this holds.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SimpleFilterItem other = (SimpleFilterItem) obj;
        return (id == null ? other.id == null : id.equals(other.id))
                && (title == null ? other.title == null : title.equals(other.title))
                && checked == other.checked;
    }

    @Override
    public int hashCode() {
        return 31 + (id != null ? id.hashCode() : 0);
    }

}
