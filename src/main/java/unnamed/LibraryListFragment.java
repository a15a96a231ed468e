package unnamed;

/**
 * A list of the user's own tones: the answer is the library of the profile (ContactData primary),
 * held by ApiClient while fresh, else fetched.
 */
public abstract class LibraryListFragment extends RequestListFragment<ItemInfo, ItemAdapter> {
    @Override
    public void load() {
        ApiClient.fetchProfile(profile -> present(((ContactData) profile).primary), this::onError);
    }
}
