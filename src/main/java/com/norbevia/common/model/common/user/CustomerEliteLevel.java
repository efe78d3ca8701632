/*
 * Maps each elite level to a string code, for example FiveStarPlus to "FIVESTAR_PLUS", and maps
 * codes back through fromName.
 */
package com.norbevia.common.model.common.user;

public enum CustomerEliteLevel {

    Regular("REGULAR"),
    FiveStar("FIVESTAR"),
    FiveStarPlus("FIVESTAR_PLUS"),
    Inactive("INACTIVE"),
    FiveStarPremium("FIVESTAR_PREMIUM"),
    Control("CONTROL"),
    Suspended("SUSPENDED"),
    Expired("EXPIRED"),
    OPTO("OPTO");

    /**
     * Holds the string code, which differs from Enum.name(): Regular.name() is "Regular" but
     * getName() is "REGULAR", and only OPTO matches its own code.
     */
    private final String name;

    private CustomerEliteLevel(String n) {
        name = n;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans the constants in order with a case-sensitive match, so "fivestar" returns null. An
     * unknown code or a null argument also returns null.
     */
    public static CustomerEliteLevel fromName(String name) {

        CustomerEliteLevel result = null;

        for (CustomerEliteLevel type : CustomerEliteLevel.values()) {
            if (type.getName().equals(name)) {
                result = type;
                break;
            }
        }

        return result;
    }

}
