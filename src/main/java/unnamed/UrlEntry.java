package unnamed;

import java.net.URL;

/**
 * An immutable record that ties a URL to its request descriptor and a name, all set once in the
 * constructor.
 */
public final class UrlEntry {
    public final URL url;
    public final RequestDescriptor descriptor;
    public final String name;

    public UrlEntry(URL url2, RequestDescriptor descriptor, String str) {
        this.url = url2;
        this.descriptor = descriptor;
        this.name = str;
    }
}
