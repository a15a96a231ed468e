package unnamed;

/**
 * The extensions a parse may recognise. The app registers none, so an extension field
 * read stays among the message's unknown fields, and a message's extension set stays empty.
 */
public final class ExtensionRegistryLite {
}
