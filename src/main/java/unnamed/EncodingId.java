/*
 * Wraps a non-null encoding name as a value object whose equality, hash and text form all derive
 * from that name alone.
 */
package unnamed;

public final class EncodingId
{

    /*
     * The name uniquely identifies an encoding.
     */
    public final String name;

    /**
     * Construct a new encoding identifier.
     *
     * @param name The name of the encoding.
     */
    public EncodingId(String name)
    {
        this.name = name;

        // The check runs after the assignment, but because name is final the exception still
        // prevents any instance from holding null.
        if (this.name == null)
        {
            throw new NullPointerException("name is null");
        }
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();

        builder.append("Encoding{");
        // Example: name utf gives Encoding{name="utf"}.
        builder.append("name=").append("\"").append(name).append("\"");
        builder.append("}");

        return builder.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof EncodingId))
        {
            return false;
        }

        EncodingId that = (EncodingId) obj;
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode()
    {
        // Equal names give equal hashes, which keeps hashCode consistent with equals.
        int hash = 1000003;

        hash ^= this.name.hashCode();
        return hash;
    }

}
