package net.minecraft.client;

// Stand-in for Minecraft's CameraType: the three perspectives.
public enum CameraType {
    FIRST_PERSON;

    public boolean isFirstPerson() { return this == FIRST_PERSON; }
}
