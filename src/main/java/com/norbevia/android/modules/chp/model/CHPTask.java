package com.norbevia.android.modules.chp.model;

/**
 * Tasks of the CHP
 */
public interface CHPTask {

}
