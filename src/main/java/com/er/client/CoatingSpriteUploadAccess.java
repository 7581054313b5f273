package com.er.client;

/** Marks a coating sprite as visible so its frame uploads resume. */
public interface CoatingSpriteUploadAccess {
    /**
     * The er$ prefix keeps this name from colliding with members of the type it is added to.
     */
    void er$markCoatingSpriteVisible();
}
