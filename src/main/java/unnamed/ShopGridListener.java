package unnamed;

/**
 * The screen that shows the shop grid.
 */
public interface ShopGridListener {
}
