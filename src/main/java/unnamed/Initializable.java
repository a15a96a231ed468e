package unnamed;

/**
 * Represents an object which can report whether it has been initialized.
 */
public interface Initializable {

    /**
     * Returns true once the object has been initialized.
     */
    boolean isInitialized();

}
