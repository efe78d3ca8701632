package com.rallelio.merchant;

/**
 * An order whose user activity the merchant library reports to the Button API.
 */
public class Order {
}
