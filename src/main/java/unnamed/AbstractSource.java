/*
 * Empty abstract base class that implements Source and adds no members.
 */
package unnamed;

public abstract class AbstractSource implements Source {
}
