/*
 * Mutable holder of the shown pay-later price text, compared and hashed by that text.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Price shown for the pay-later option.
 */
public class DisplayedPrice implements Serializable {

    private String current;

    public DisplayedPrice() {
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof lets a subclass with the same text compare equal and rejects null; two null
        // texts match.
        return o instanceof DisplayedPrice && Objects.equals(current, ((DisplayedPrice) o).current);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, giving 0 for a null text.
        return Objects.hashCode(current);
    }
}
