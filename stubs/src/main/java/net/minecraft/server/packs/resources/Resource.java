package net.minecraft.server.packs.resources;

// Stand-in for Minecraft's Resource: one file of a resource pack.
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Resource {
    public interface IoSupplier { InputStream get() throws IOException; }

    private final IoSupplier stream;

    public Resource(IoSupplier stream) {
        this.stream = stream;
    }

    public InputStream open() throws IOException { return stream.get(); }

    public BufferedReader openAsReader() throws IOException {
        return new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8));
    }
}
