package yesman.epicfight.client;

// Stand-in for Epic Fight's ClientEngine: the client-side engine singleton, present once the client has started.
public class ClientEngine {
    private static ClientEngine instance;

    public static ClientEngine getInstance() { return instance; }

    /** Starts the client engine (the host does this on the client dist). */
    public static ClientEngine start() {
        if (instance == null) instance = new ClientEngine();
        return instance;
    }
}
