package unnamed;

/**
 * Writes a message's extensions, after its fields and before its unknown fields. No extension is
 * registered by the app (see ExtensionRegistryLite), so a message has none to write.
 */
public final class ExtensionWriter {
    public final GeneratedMessage message;

    public ExtensionWriter(GeneratedMessage message) {
        this.message = message;
    }

    public void write(CodedOutputStream output) {
    }
}
