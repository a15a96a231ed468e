package unnamed;

/** The contact whose settings are being edited, and the item picked for it. */
public final class ContactSelection {

    public static ContactData current;
    public static Object selected;

    public static void select(Object item) {
        selected = item;
    }
}
