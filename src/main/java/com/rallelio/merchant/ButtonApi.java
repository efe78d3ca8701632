package com.rallelio.merchant;

/**
 * The Button API calls of the merchant library.
 */
interface ButtonApi {

    /**
     * Posts the user's activity for an {@link Order}, with the time the post is made.
     */
    Void postActivity(String applicationId, String sourceToken, String timestamp, Order order)
            throws Exception;
}
