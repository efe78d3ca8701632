/*
 * Service response whose payload is a string-to-string map and whose errors are typed as
 * MVTConfRemoteErrors.
 */
package com.norbevia.android.modules.mvt.model;

import com.norbevia.android.modules.common.model.response.ServiceResponse;

import java.util.HashMap;

public class MVTConfResult extends ServiceResponse<HashMap<String, String>, MVTConfRemoteErrors> {

}
