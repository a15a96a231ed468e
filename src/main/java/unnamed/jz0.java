package unnamed;

/**
 * Supplies the default extras used when creating view models.
 */
public interface jz0 {
    o30 getDefaultViewModelCreationExtras();
}
