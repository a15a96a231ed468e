package backend;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's web pages (the FAQ list, an FAQ page, the data privacy statement, the intro, the
 * register and subscribe pages with the app links that their screens handle, any other page by
 * name): small HTML pages from the sections of stubs/backend/data/backend/pages.html, each with
 * the page's name in it.
 */
final class Pages {

    private Pages() {
    }

    static void register(Backend backend) throws IOException {
        Map<String, String> sections = new HashMap<>();
        try (InputStream in = Pages.class.getResourceAsStream("/backend/pages.html")) {
            String[] parts = new String(Backend.readAll(in), StandardCharsets.UTF_8).split("<!-- page ");
            for (int i = 1; i < parts.length; i++) {
                int end = parts[i].indexOf(" -->");
                // A section may serve several names ("<!-- page a b -->").
                for (String name : parts[i].substring(0, end).split(" ")) {
                    sections.put(name, parts[i].substring(end + 4).trim());
                }
            }
        }
        backend.route("GET", "/pages/content/faq/*", call -> page(sections.get("faq"), call.path.substring("/pages/content/faq/".length())));
        backend.route("GET", "/pages/*", call -> {
            String name = call.path.substring("/pages/".length());
            return page(sections.getOrDefault(name, sections.get("other")), name);
        });
    }

    private static Backend.Reply page(String section, String name) {
        String html = section.replace("{name}", name.replace("<", "&lt;"));
        return new Backend.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
