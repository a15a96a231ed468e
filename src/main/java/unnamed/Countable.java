package unnamed;

public interface Countable
{
    /**
     * Get the number of things represented by the class that implements this method.
     *
     * @return Returns the number of countable elements.
     */
    int size();
}
