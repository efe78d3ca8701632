package com.rallelio.merchant;

/**
 * What the merchant library reads from the device.
 */
interface DeviceManager {

    /** The current time, as the Button API takes it. */
    String getTimeStamp();
}
