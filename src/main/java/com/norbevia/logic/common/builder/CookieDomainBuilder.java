package com.norbevia.logic.common.builder;

/**
 * 
 * Class that creates cookie domain from host.
 * 
 */
public class CookieDomainBuilder {

    private static final String HTTP_REG_EXP = "^http://";
    private static final String WWW_REG_EXP = "^www\\.";
    private static final String DOT_REG_EXP = "^\\.";

    /**
     * Builds cookie domain from host string.
     * 
     * @param host
     *            Initial unparsed host.
     * @return Cookie domain value.
     */
    public String build(String host) {

        String result = host.toLowerCase().replaceAll(HTTP_REG_EXP, "").replaceAll(WWW_REG_EXP, "")
                .replaceAll(DOT_REG_EXP, "");

        if (result.indexOf(".") != -1 && !result.matches("[0-9.]+")) {
            // Drops labels from the left until one dot is left, e.g. "a.b.example.com" gives
            // "example.com"; an IP address (the start server's 127.0.0.1) is its own domain.
            while (result.indexOf(".") != result.lastIndexOf(".")) {
                result = result.substring(result.indexOf(".") + 1);
            }
        }
        return result;
    }

}
