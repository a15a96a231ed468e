/*
 * Holds an index and a format code, and translates the format into a fixed encoding value;
 * getMappedValue reads only format, and index is stored for callers.
 */
package unnamed;

public final class CodecProfile
{
    public int index;

    public int format;

    public CodecProfile(int index, int format)
    {
        this.index = index;
        this.format = format;
    }

    /*
     * Maps the format to its encoding value, or 0 if there is none.
     */
    public int getMappedValue()
    {
        switch (this.format)
        {
            case 2:
                return 10;
            case 5:
                return 11;
            case 29:
                return 12;
            case 42:
                return 16;
            case 22:
                return 1073741824;
            case 23:
                return 15;
        }
        // Any format outside the six listed cases maps to 0.
        return 0;
    }
}
