package com.norbevia.android.logic.api.search.service.model;

/**
 * The error part of a listing response. No reader looks into it.
 */
public class Error {
}
