/*
 * Kinds of configuration source: dynamic, static, SQL statements, POS rules.
 */
package com.norbevia.common.resource;

public enum ConfigurationType {

    DYNAMIC_CONFIG, STATIC_CONFIG, SQL_STATEMENT, POS_RULE

}
