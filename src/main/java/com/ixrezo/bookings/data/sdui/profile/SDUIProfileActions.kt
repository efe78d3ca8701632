package com.ixrezo.bookings.data.sdui.profile

/**
 * An action of the profile pages' server-driven content, handed to the page's action resolver.
 */
interface SDUIProfileActions
