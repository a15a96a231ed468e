package unnamed;

/**
 * A value made when it is first asked for; TaggedHolder reads the context and the clock of a
 * ContextComponent through two of them.
 */
public interface LazyValue extends InstanceProvider {
}
