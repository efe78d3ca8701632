package com.renvarix.ui.platform.mojo.protocol.model;

/**
 * The body of a template module request (POST /platform/template/module).
 */
public class ModulesRequest {
}
