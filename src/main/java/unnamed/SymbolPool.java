package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The message types of a schema file by their qualified names; a name can be defined once.
 */
public final class SymbolPool {
    public final Map<String, MessageDescriptor> symbols = new HashMap<>();

    public final void addSymbol(MessageDescriptor type) throws KeyedException {
        if (symbols.putIfAbsent(type.getTitle(), type) != null) {
            throw new KeyedException(type, "\"" + type.getTitle() + "\" is already defined.");
        }
    }

    public final MessageDescriptor find(String fullName) {
        return symbols.get(fullName);
    }
}
