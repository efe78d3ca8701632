// Stand-in for the Apptimize A/B testing SDK (com.apptimize), which can't be had here.
package com.apptimize;

/** A test the user takes part in, and the variant they were put in. */
public interface ApptimizeTestInfo {

    String getTestName();

    String getEnrolledVariantName();
}
