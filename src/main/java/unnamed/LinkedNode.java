package unnamed;

/**
 * An entry of a linked list of named values: the name (null for a value alone), the value and the
 * next entry. A list's head is an entry of its own whose name and value are not read.
 */
public final class LinkedNode {
    public final int kind;
    public Object name;
    public Object value;
    public Object next;

    public LinkedNode(int kind, int unused) {
        this.kind = kind;
    }
}
