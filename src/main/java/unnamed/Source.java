package unnamed;

/**
 * A source of values (AbstractSource is its empty base).
 */
public interface Source {
}
