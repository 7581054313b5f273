package net.minecraft.client;

// Stand-in for Minecraft's client Options: the camera perspective.
public class Options {
    /**
     * Always first person here; the game's option can be changed.
     */
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() { return cameraType; }

}
