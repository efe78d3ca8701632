package com.norbevia.android.modules.authentication.signin.view;

/**
 * Told of a profile picture view's download. The view only checks whether one is set: with none,
 * a failed download is logged.
 */
public interface ProfilePictureCallback {
}
