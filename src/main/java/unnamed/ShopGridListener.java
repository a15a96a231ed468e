package unnamed;

/**
 * Receives the click on a tone of the shop grid.
 */
public interface ShopGridListener extends ItemClickListener {
}
