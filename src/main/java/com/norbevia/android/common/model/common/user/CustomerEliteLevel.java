/*
 * Pairs each elite level with the code string it is matched by; findByName turns a code back into
 * a constant.
 */
package com.norbevia.android.common.model.common.user;

/**
 *  Represents customer elite level together with its code
 */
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
    * Holds the code, which differs from name(): FiveStarPlus has the code FIVESTAR_PLUS.
    */
   private final String name;

   CustomerEliteLevel(final String level) {
      this.name = level;
   }

   public final String getName(){
      return name;
   }

   /**
    * Case-sensitive linear scan over values(); FIVESTAR gives FiveStar, while FiveStar, an unknown
    * code or null gives null.
    */
   public static CustomerEliteLevel findByName(String name) {
        for (CustomerEliteLevel eliteLevel : CustomerEliteLevel.values()) {
           if(eliteLevel.name.equals(name)) {
              return eliteLevel;
           }
        }
        return null;
    }
}
