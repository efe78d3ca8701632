/*
 * ServiceResponse typed to a String-to-String HashMap result with MVTConfRemoteErrors as its error
 * type; it adds no members.
 */
package com.norbevia.android.common.model.mvt;

import com.norbevia.android.common.model.common.response.ServiceResponse;

import java.util.HashMap;

public class MVTConfResult extends ServiceResponse<HashMap<String, String>, MVTConfRemoteErrors> {
}
