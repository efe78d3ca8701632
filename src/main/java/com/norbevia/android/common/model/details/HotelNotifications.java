/*
 * Holds up to nine independent notification sections for a hotel, each a HotelNotificationsItem.
 * Each section is set and read by its own getter and setter, and none of them depends on another.
 * A section that was never set stays null, so readers must handle null for every slot. Since the
 * class is Serializable, any non-null item stored here must also be serializable.
 */
package com.norbevia.android.common.model.details;


import com.norbevia.common.model.details.HotelNotificationsItem;
import java.io.Serializable;

public class HotelNotifications implements Serializable {

    /**
     * Each slot starts as null and is replaced only through its own setter, so setting one section
     * never clears or changes another.
     */
    private HotelNotificationsItem knowBeforeYouGo;
    private HotelNotificationsItem renovationNotice;
    private HotelNotificationsItem spa;
    private HotelNotificationsItem awardsAndAffiliations;
    private HotelNotificationsItem familyInformation;
    private HotelNotificationsItem dining;
    private HotelNotificationsItem entertainment;
    private HotelNotificationsItem recreation;
    /**
     * This is a structured item and is separate from the plain String checkInPolicy on RoomRates;
     * nothing links the two.
     */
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
