/*
 * Holds a hotel's bulleted description: a tag line, a blended text and four string lists for
 * freebies, property, room and location sections. Equality and hashing are value-based over all
 * six fields and delegate to String and List equality, so list contents and order decide the
 * result. Lists are stored and returned as the same references, so a caller mutating a returned
 * list changes this object and its hash.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;
import java.util.List;

public class HotelBulletedContent implements Serializable {

    private String       tagLine;
    private String       blendedContent;
    /**
     * A null list and an empty list are distinct here: equals treats them as different and
     * hashCode adds 0 for null but 1 for an empty list.
     */
    private List<String> freebies;
    private List<String> propertySection;
    private List<String> roomSection;
    private List<String> locationSection;

    public String getTagLine() {
        return tagLine;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public String getBlendedContent() {
        return blendedContent;
    }

    public void setBlendedContent(String blendedContent) {
        this.blendedContent = blendedContent;
    }

    public List<String> getFreebies() {
        return freebies;
    }

    public void setFreebies(List<String> freebies) {
        this.freebies = freebies;
    }

    public List<String> getPropertySection() {
        return propertySection;
    }

    public void setPropertySection(List<String> propertySection) {
        this.propertySection = propertySection;
    }

    public List<String> getRoomSection() {
        return roomSection;
    }

    public void setRoomSection(List<String> roomSection) {
        this.roomSection = roomSection;
    }

    public List<String> getLocationSection() {
        return locationSection;
    }

    public void setLocationSection(List<String> locationSection) {
        this.locationSection = locationSection;
    }

    @Override
    public int hashCode() {
        // Fields are folded in alphabetical order with a null adding 0; with all six null the
        // result is 31 to the sixth power, 887503681.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((blendedContent == null) ? 0 : blendedContent.hashCode());
        // List.hashCode is computed from the elements in order, so two contents holding equal
        // lists in different list implementations still hash the same.
        result = prime * result + ((freebies == null) ? 0 : freebies.hashCode());
        result = prime * result + ((locationSection == null) ? 0 : locationSection.hashCode());
        result = prime * result + ((propertySection == null) ? 0 : propertySection.hashCode());
        result = prime * result + ((roomSection == null) ? 0 : roomSection.hashCode());
        result = prime * result + ((tagLine == null) ? 0 : tagLine.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        HotelBulletedContent other = (HotelBulletedContent)obj;
        if (blendedContent == null) {
            if (other.blendedContent != null) {
                return false;
            }
        } else if (!blendedContent.equals(other.blendedContent)) {
            return false;
        }
        // List.equals requires the same elements in the same order, so freebies of ["a", "b"] and
        // ["b", "a"] make the whole objects unequal.
        if (freebies == null) {
            if (other.freebies != null) {
                return false;
            }
        } else if (!freebies.equals(other.freebies)) {
            return false;
        }
        if (locationSection == null) {
            if (other.locationSection != null) {
                return false;
            }
        } else if (!locationSection.equals(other.locationSection)) {
            return false;
        }
        if (propertySection == null) {
            if (other.propertySection != null) {
                return false;
            }
        } else if (!propertySection.equals(other.propertySection)) {
            return false;
        }
        if (roomSection == null) {
            if (other.roomSection != null) {
                return false;
            }
        } else if (!roomSection.equals(other.roomSection)) {
            return false;
        }
        if (tagLine == null) {
            if (other.tagLine != null) {
                return false;
            }
        } else if (!tagLine.equals(other.tagLine)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so a long section list produces a long
        // single-line string.
        return "HotelBulletedContent [tagLine=" + tagLine + ", blendedContent=" + blendedContent + ", freebies=" + freebies
                + ", propertySection=" + propertySection + ", roomSection=" + roomSection + ", locationSection=" + locationSection + "]";
    }

}
