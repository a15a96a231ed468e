package unnamed;

/**
 * Merges a partial profile, the answer to a settings request, into the held one.
 */
public interface ContactDataTransform {
    ContactData updateSettings(ContactData current, ContactData update);
}
