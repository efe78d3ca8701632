package com.norbevia.android.presentation.pdp.subpage.base.router;

/**
 * A property details subpage's way in: it builds and injects what the subpage shows.
 */
public interface PdpSubpageRouter {

    void navigate();
}
