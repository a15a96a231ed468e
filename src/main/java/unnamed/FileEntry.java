package unnamed;

/**
 * A schema file: its package and the pool of its message types. A placeholder file holds just the
 * placeholder type that stands for a missing one.
 */
public final class FileEntry implements AbstractEntry {
    public final String name;
    public final String packageName;
    public final SymbolPool pool = new SymbolPool();

    public FileEntry(String packageName, MessageDescriptor placeholder) throws KeyedException {
        this.name = placeholder.fullName + ".placeholder.proto";
        this.packageName = packageName;
        pool.addSymbol(placeholder);
    }

    @Override
    public final String getName() {
        return name;
    }
}
