/*
 * Carries the small-print display text as plain strings: title and content or intro pairs for
 * mandatory fees, optional extras and policies, plus a list of fee items and a damage message. It
 * declares no constructor, so every field starts null and is filled only through its setter. It
 * has no equals or hashCode, so two instances compare by identity.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the runtime list held in mandatoryFeesItems
 * is itself serializable; otherwise writing the object throws NotSerializableException.
 */
public class SmallPrintItems implements Serializable {
    private String damageAndIncidentalsMessage;
    private String mandatoryFeesIntro;
    private List<String> mandatoryFeesItems;
    private String mandatoryFeesTitle;
    private String optionalExtrasContent;
    private String optionalExtrasTitle;
    private String policiesContent;
    private String policiesTitle;

    public String getDamageAndIncidentalsMessage() {
        return this.damageAndIncidentalsMessage;
    }

    public String getMandatoryFeesIntro() {
        return this.mandatoryFeesIntro;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this object;
     * the result is null until the setter runs.
     */
    public List<String> getMandatoryFeesItems() {
        return this.mandatoryFeesItems;
    }

    public String getMandatoryFeesTitle() {
        return this.mandatoryFeesTitle;
    }

    public String getOptionalExtrasContent() {
        return this.optionalExtrasContent;
    }

    public String getOptionalExtrasTitle() {
        return this.optionalExtrasTitle;
    }

    public String getPoliciesContent() {
        return this.policiesContent;
    }

    public String getPoliciesTitle() {
        return this.policiesTitle;
    }

    public void setDamageAndIncidentalsMessage(String damageAndIncidentalsMessage) {
        this.damageAndIncidentalsMessage = damageAndIncidentalsMessage;
    }

    public void setMandatoryFeesIntro(String mandatoryFeesIntro) {
        this.mandatoryFeesIntro = mandatoryFeesIntro;
    }

    /**
     * Keeps the caller's list as given; later changes by the caller show here.
     */
    public void setMandatoryFeesItems(List<String> mandatoryFeesItems) {
        this.mandatoryFeesItems = mandatoryFeesItems;
    }

    public void setMandatoryFeesTitle(String mandatoryFeesTitle) {
        this.mandatoryFeesTitle = mandatoryFeesTitle;
    }

    public void setOptionalExtrasContent(String optionalExtrasContent) {
        this.optionalExtrasContent = optionalExtrasContent;
    }

    public void setOptionalExtrasTitle(String optionalExtrasTitle) {
        this.optionalExtrasTitle = optionalExtrasTitle;
    }

    public void setPoliciesContent(String policiesContent) {
        this.policiesContent = policiesContent;
    }

    public void setPoliciesTitle(String policiesTitle) {
        this.policiesTitle = policiesTitle;
    }
}
