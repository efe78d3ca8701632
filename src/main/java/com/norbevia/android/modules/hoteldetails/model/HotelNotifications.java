/*
 * Groups the notice sections of a hotel, each held in its own field as a HotelNotificationsItem:
 * know-before-you-go, renovation, spa, awards and affiliations, family information, dining,
 * entertainment, recreation and check-in policy. The class stores and returns those references
 * with no logic. A section that was never set reads as null, so callers must check each one.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class HotelNotifications implements Serializable {

    /**
     * All nine fields share the HotelNotificationsItem type, so code that fills or reads one
     * section can handle any other the same way.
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

    /**
     * Returns the stored item itself, so edits a caller makes to it change this holder's state.
     */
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
