// Stand-in for the clickstream analytics SDK's environments (com.eg.clickstream.api), which the
// served packages lack: the production and the lab collectors.
package com.eg.clickstream.api;

public enum ClickstreamEnvironment {
    PROD,
    LAB
}
