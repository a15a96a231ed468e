package unnamed;

/**
 * Gives an instance each time it is asked (TaggedHolder builds a ContextComponent).
 */
public interface InstanceProvider {
    Object get();
}
