package unnamed;

import java.util.List;

/**
 * The items that TaggedHolder kind 3 keeps as a frozen copy beside their target indices.
 */
public interface ItemGroup extends List<Object> {
}
