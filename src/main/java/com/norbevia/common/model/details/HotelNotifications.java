/*
 * Gathers nine optional notice sections for a hotel, one HotelNotificationsItem each:
 * know-before-you-go, renovation notice, spa, awards and affiliations, family information, dining,
 * entertainment, recreation and check-in policy. Each slot is independent and null until set, so
 * code that reads them must handle any subset being missing.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelNotifications implements Serializable {

    /**
     * These are fixed fields rather than a map or list, so adding a notice kind needs a new field,
     * getter and setter. With no serialVersionUID declared, a new field also changes the computed
     * serialization id.
     */
    private HotelNotificationsItem knowBeforeYouGo;
    private HotelNotificationsItem renovationNotice;
    private HotelNotificationsItem spa;
    private HotelNotificationsItem awardsAndAffiliations;
    private HotelNotificationsItem familyInformation;
    private HotelNotificationsItem dining;
    private HotelNotificationsItem entertainment;
    private HotelNotificationsItem recreation;
    private HotelNotificationsItem checkInPolicy;

    public HotelNotificationsItem getKnowBeforeYouGo() {
        return knowBeforeYouGo;
    }

    public void setKnowBeforeYouGo(HotelNotificationsItem knowBeforeYouGo) {
        this.knowBeforeYouGo = knowBeforeYouGo;
    }

    public HotelNotificationsItem getRenovationNotice() {
        return renovationNotice;
    }

    public void setRenovationNotice(HotelNotificationsItem renovationNotice) {
        this.renovationNotice = renovationNotice;
    }

    public HotelNotificationsItem getSpa() {
        return spa;
    }

    public void setSpa(HotelNotificationsItem spa) {
        this.spa = spa;
    }

    public HotelNotificationsItem getAwardsAndAffiliations() {
        return awardsAndAffiliations;
    }

    public void setAwardsAndAffiliations(HotelNotificationsItem awardsAndAffiliations) {
        this.awardsAndAffiliations = awardsAndAffiliations;
    }

    public HotelNotificationsItem getFamilyInformation() {
        return familyInformation;
    }

    public void setFamilyInformation(HotelNotificationsItem familyInformation) {
        this.familyInformation = familyInformation;
    }

    public HotelNotificationsItem getDining() {
        return dining;
    }

    public void setDining(HotelNotificationsItem dining) {
        this.dining = dining;
    }

    public HotelNotificationsItem getEntertainment() {
        return entertainment;
    }

    public void setEntertainment(HotelNotificationsItem entertainment) {
        this.entertainment = entertainment;
    }

    public HotelNotificationsItem getRecreation() {
        return recreation;
    }

    public void setRecreation(HotelNotificationsItem recreation) {
        this.recreation = recreation;
    }

    public HotelNotificationsItem getCheckInPolicy() {
        return checkInPolicy;
    }

    public void setCheckInPolicy(HotelNotificationsItem checkInPolicy) {
        this.checkInPolicy = checkInPolicy;
    }

}
