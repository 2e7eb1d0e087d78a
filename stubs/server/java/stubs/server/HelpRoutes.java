// Part of the stand-in server (StandInServer): the e-guide notices that the help tab's notices page
// names in the wording (eguide_n_url), and the config's legal notice, booking and contact pages.
// Each of help.json is served as a one-page PDF when its path ends in .pdf, as an HTML page
// otherwise, with its title.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HelpRoutes {

    private final Map<String, String> titles = new LinkedHashMap<>();

    private HelpRoutes() {
        for (JsonElement notice : Wire.data("help.json").getAsJsonArray()) {
            JsonObject item = notice.getAsJsonObject();
            titles.put(item.get("path").getAsString(), item.get("title").getAsString());
        }
    }

    public static HelpRoutes register(StandInServer server) {
        HelpRoutes routes = new HelpRoutes();
        server.route("GET", "/eguides/([^/]+)", routes::notice);
        server.route("GET", "/(notice|booking|contact)", routes::notice);
        return routes;
    }

    private StandInServer.Reply notice(StandInServer.Request request) {
        String path = request.groups.get(0);
        String title = titles.get(path);
        if (title == null) {
            return StandInServer.Reply.status(404);
        }
        if (!path.endsWith(".pdf")) {
            return StandInServer.Reply.bytes("text/html; charset=utf-8",
                    ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        String text = "BT /F1 18 Tf 72 720 Td (" + path + ") Tj ET";
        String pdf = "%PDF-1.4\n"
                + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >> endobj\n"
                + "4 0 obj << /Length " + text.length() + " >> stream\n" + text + "\nendstream endobj\n"
                + "5 0 obj << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n";
        return StandInServer.Reply.bytes("application/pdf", pdf.getBytes(StandardCharsets.US_ASCII));
    }
}
