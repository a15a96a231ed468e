package unnamed;

/**
 * Qualified names of schema entries.
 */
public final class EntryNames {
    private EntryNames() {
    }

    /**
     * The name qualified by its parent type, else by its file's package: "a.b.Msg" for Msg in
     * package a.b.
     */
    public static String qualify(FileEntry file, MessageDescriptor parent, String name) {
        if (parent != null) {
            return parent.fullName + '.' + name;
        }
        return file.packageName.isEmpty() ? name : file.packageName + '.' + name;
    }
}
