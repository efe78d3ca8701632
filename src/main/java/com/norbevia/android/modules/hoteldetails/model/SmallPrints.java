/*
 * Serializable holder that pairs a title string and a footnote string with a SmallPrintContent; it
 * has no equals or hashCode, so instances compare by identity.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class SmallPrints implements Serializable {

    private String title;
    /**
     * Null until setContent is called; getContent hands back the stored reference itself.
     */
    private SmallPrintContent content;
    private String footNote;



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SmallPrintContent getContent() {
        return content;
    }

    public void setContent(SmallPrintContent content) {
        this.content = content;
    }

    public String getFootNote() {
        return footNote;
    }

    public void setFootNote(String footNote) {
        this.footNote = footNote;
    }
}
