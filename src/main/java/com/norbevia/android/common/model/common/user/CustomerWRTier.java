/*
 * Pairs each tier with a code string returned by getName, which differs from name(): NonEnrolled
 * gives NA and Regular gives WELCOMEREWARDS.
 */
package com.norbevia.android.common.model.common.user;

/**
 *  Represents customer tier from Welcome Rewards program
 */
public enum CustomerWRTier {
        NonEnrolled("NA"),
        Regular("WELCOMEREWARDS"),
        Silver("SILVER"),
        Gold("GOLD");

        private final String name;

        CustomerWRTier(final String level) {
            this.name = level;
        }

        public final String getName(){
            return name;
        }
}
