package com.ixrezo.communications.vm

/**
 * An event that the message previews view model sends its screen through its refresh trigger.
 */
interface MessagePreviewsEvent
