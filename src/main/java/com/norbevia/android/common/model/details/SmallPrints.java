package com.norbevia.android.common.model.details;

import java.io.Serializable;

/**
 * Plain holder without equals or hashCode. Two instances compare by identity only, even with
 * identical title, footNote and content.
 */
public class SmallPrints implements Serializable {

    private String title;
    private String footNote;
    private SmallPrintContent content;

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the content
     */
    public SmallPrintContent getContent() {
        // Returns the stored reference, and may return null when no content was set.
        return content;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(SmallPrintContent content) {
        this.content = content;
    }

    /**
     * @return the footNote
     */
    public String getFootNote() {
        return footNote;
    }

    /**
     * @param footNote
     *            the footNote to set
     */
    public void setFootNote(String footNote) {
        this.footNote = footNote;
    }
    
}
