package unnamed;

/**
 * How a home page carousel is laid out; none hides it.
 */
public enum CarouselLayout {
    none
}
