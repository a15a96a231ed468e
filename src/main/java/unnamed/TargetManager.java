package unnamed;

/**
 * Takes the components that are handed to it.
 */
public interface TargetManager {
    void handle(HostComponent target);
}
