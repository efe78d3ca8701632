/*
 * Mutable bean for a price line: a numeric amount alongside description, formatted-amount and
 * label strings, each written through its own setter. With no declared constructor, the default
 * one leaves amount at 0.0 and every string null until set. It declares no equals or hashCode, so
 * instances compare by identity.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

public class Price implements Serializable {

    private double amount;
    private String description;
    private String formattedAmount;
    private String label;

    public double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedAmount() {
        return formattedAmount;
    }

    public String getLabel() {
        return label;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormattedAmount(String formattedAmount) {
        this.formattedAmount = formattedAmount;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
