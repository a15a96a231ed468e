package unnamed;

/**
 * Content put into a view, as a content listener sees it; impl holds the platform's form.
 */
public class ContentPayload {
    public final PlatformContent impl;

    public ContentPayload(PlatformContent impl) {
        this.impl = impl;
    }
}
