package com.renvarix.ui.platform.mojo.protocol.model;

/**
 * The answer to a template module request; the API client's mapper reads it from the response
 * body, passing over the properties it does not know.
 */
public class ModulesResponse {
}
