package unnamed;

/**
 * Holds the current owner that new values are given.
 */
public class OwnerSource {
    public Owner owner;
}
