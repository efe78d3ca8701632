/*
 * Holds one hotel notice as free text, list entries, or both. Nothing here requires either to be
 * set, so either may stay null.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;
import java.util.List;

/**
 * One notice of the hotel: free text and/or a list.
 */
public class HotelNotificationsItem implements Serializable {

    private String freeTextBlock;
    /**
     * Each string is one entry of the notice's list. The list passed to the setter is held as is.
     */
    private List<String> listElements;

    public String getFreeTextBlock() {
        return freeTextBlock;
    }

    public void setFreeTextBlock(String freeTextBlock) {
        this.freeTextBlock = freeTextBlock;
    }

    public List<String> getListElements() {
        return listElements;
    }

    public void setListElements(List<String> listElements) {
        this.listElements = listElements;
    }

}
