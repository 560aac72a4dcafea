package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The plain web pages the app's config names: the user agreement (/page/agreement), the privacy
 * policy (/page/privacy, naming the app given as "name") and the common questions (/page/faq),
 * each a title and paragraphs from the data file's "pages"; and a JW school lesson's page
 * (/school/lesson?id=, the jumpLink of the data file's "school" lessons) from that lesson.
 */
final class PageRoutes {
    private PageRoutes() {
    }

    static void register() {
        for (String name : new String[] {"agreement", "privacy", "faq"}) {
            BackendServer.register("/page/" + name, r -> page(r, State.obj(State.obj(r.state.data, "pages"), name)));
        }
        BackendServer.register("/school/lesson", PageRoutes::lesson);
    }

    private static Object page(Req r, Map<String, Object> page) {
        if (page.isEmpty()) {
            throw new Req.Fail("404", "no such page");
        }
        String app = r.any("name").isEmpty() ? "this app" : r.any("name");
        return html(State.str(page, "title"), State.list(page, "paragraphs"), app);
    }

    @SuppressWarnings("unchecked")
    private static Object lesson(Req r) {
        for (Object o : State.list(State.obj(r.state.data, "school"), "lessons")) {
            Map<String, Object> l = (Map<String, Object>) o;
            if (String.valueOf(State.num(l, "id", -1)).equals(r.any("id"))) {
                return html(State.str(l, "tutorialTitle"), State.list(l, "paragraphs"), "");
            }
        }
        throw new Req.Fail("404", "no such lesson");
    }

    /** A page with the title as heading and each paragraph ("{app}" is the app's name), escaped. */
    private static BackendServer.Content html(String title, List<Object> paragraphs, String app) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>");
        for (Object p : paragraphs) {
            b.append("<p>").append(escape(String.valueOf(p).replace("{app}", app))).append("</p>");
        }
        b.append("</body></html>");
        return new BackendServer.Content("text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
