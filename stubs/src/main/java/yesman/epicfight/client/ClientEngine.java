package yesman.epicfight.client;

// Stand-in for Epic Fight's ClientEngine: the client-side engine singleton, present once the client has started.
import yesman.epicfight.client.events.engine.RenderEngine;

public class ClientEngine {
    private static ClientEngine instance;

    public static ClientEngine getInstance() { return instance; }

    /** Starts the client engine (the host does this on the client dist); its render engine registers the item renderers. */
    public static ClientEngine start() {
        if (instance == null) {
            instance = new ClientEngine();
            RenderEngine.getInstance().registerRenderer();
        }
        return instance;
    }
}
