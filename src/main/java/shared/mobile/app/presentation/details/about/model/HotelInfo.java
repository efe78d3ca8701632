/*
 * Holds what the about-the-hotel pages show of one hotel, as a plain bean with one getter and one
 * setter per field. Nothing is checked or copied, and every field stays null until its setter is
 * called.
 */
package shared.mobile.app.presentation.details.about.model;

import com.norbevia.android.logic.api.hoteldetails.model.AtAGlance;
import com.norbevia.android.logic.api.hoteldetails.model.InTheHotel;
import com.norbevia.android.logic.api.hoteldetails.model.SpecialCheckInInstructions;
import com.norbevia.android.logic.api.pdedge.model.SmallPrintItems;

import java.io.Serializable;

/**
 * What the about-the-hotel pages show of a hotel. Serializable, as it travels in their arguments.
 */
public class HotelInfo implements Serializable {

    /**
     * Java serialization fails with NotSerializableException if any non-null field here holds an
     * object whose type is not Serializable.
     */
    private InTheHotel inTheHotel;
    /**
     * The room's details use the same InTheHotel type as the hotel's, so both sections read the
     * same model.
     */
    private InTheHotel inTheRoom;
    private String renovationText;
    private AtAGlance atAGlance;
    private SpecialCheckInInstructions specialCheckInInstructions;
    private SmallPrintItems smallPrintItems;

    public InTheHotel getInTheHotel() {
        return inTheHotel;
    }

    public void setInTheHotel(InTheHotel inTheHotel) {
        this.inTheHotel = inTheHotel;
    }

    public InTheHotel getInTheRoom() {
        return inTheRoom;
    }

    public void setInTheRoom(InTheHotel inTheRoom) {
        this.inTheRoom = inTheRoom;
    }

    public String getRenovationText() {
        return renovationText;
    }

    public void setRenovationText(String renovationText) {
        this.renovationText = renovationText;
    }

    public AtAGlance getAtAGlance() {
        return atAGlance;
    }

    public void setAtAGlance(AtAGlance atAGlance) {
        this.atAGlance = atAGlance;
    }

    public SpecialCheckInInstructions getSpecialCheckInInstructions() {
        return specialCheckInInstructions;
    }

    public void setSpecialCheckInInstructions(SpecialCheckInInstructions specialCheckInInstructions) {
        this.specialCheckInInstructions = specialCheckInInstructions;
    }

    public SmallPrintItems getSmallPrintItems() {
        return smallPrintItems;
    }

    public void setSmallPrintItems(SmallPrintItems smallPrintItems) {
        this.smallPrintItems = smallPrintItems;
    }
}
