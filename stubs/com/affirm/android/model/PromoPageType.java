// Stand-in for the Affirm Android SDK (com.affirm.android), which can't be had here.
package com.affirm.android.model;

/** The kind of page a promotional message is shown on. */
public enum PromoPageType {
    PAYMENT
}
