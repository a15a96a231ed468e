package unnamed;

import java.nio.ByteBuffer;

/**
 * A table of a flat buffer: the buffer and the table's position in it. A field is found through
 * the table's vtable, which lies the signed int at the table's start before it.
 */
public class FlatTable {
    public ByteBuffer buffer;
    public int position;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /**
     * The offset from the table's start of the field in this vtable slot (4 + 2 * field index), or
     * 0 when the table leaves the field out.
     */
    public final int fieldOffset(int slot) {
        int vtable = position - buffer.getInt(position);
        return slot < buffer.getShort(vtable) ? buffer.getShort(vtable + slot) : 0;
    }
}
