/*
 * Payment options as labels; CHOICE, the only constant, returns "Choice" from getOption.
 */
package com.norbevia.android.modules.common.analytics.util;

@SuppressWarnings("javadoc")
public enum PaymentOption
{

    CHOICE( "Choice" );

    private String option;


    private PaymentOption( String option )
    {
        this.option = option;
    }


    public String getOption()
    {
        return option;
    }

}
