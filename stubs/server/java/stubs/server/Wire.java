// Part of the stand-in server (StandInServer): what its route families share to read requests
// (form fields, query fields, JSON bodies, the API keys of the config it serves) and to answer in
// the JSON and error shapes the app reads.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

final class Wire {

    static final Gson GSON = new Gson();

    private Wire() {
    }

    /** The fields of a form body or of a query string, decoded. */
    static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(decode(name), decode(value));
        }
        return fields;
    }

    static String query(StandInServer.Request request, String name) {
        return fields(request.query).get(name);
    }

    /** The body as JSON, or null when it is not JSON. */
    static JsonElement body(StandInServer.Request request) {
        try {
            JsonElement body = new JsonParser().parse(request.body);
            return body.isJsonNull() ? null : body;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** A data file of stubs/server/data as JSON. */
    static JsonElement data(String name) {
        try {
            return new JsonParser().parse(StandInServer.readData(name));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The API key that the served config gives the server named [server] ("wired", "gigya"...). */
    static String apiKey(StandInServer server, String name) {
        JsonObject config = new JsonParser().parse(server.file(StandInServer.CONFIG_FILES[0])).getAsJsonObject();
        JsonObject target = config.getAsJsonObject("servers").getAsJsonObject(name);
        return target == null ? null : target.get("apikey").getAsString();
    }

    static StandInServer.Reply json(int status, JsonElement body) {
        return StandInServer.Reply.json(status, GSON.toJson(body));
    }

    /**
     * A commerce API error as HttpErrorParser hands it on and SignUpActivityPresenter reads it
     * (RegistrationError): its type and messages with their codes.
     */
    static StandInServer.Reply wiredError(int status, String code, String message) {
        JsonObject parameters = new JsonObject();
        parameters.addProperty("fieldName", "");
        parameters.addProperty("message", "");
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("message", message);
        item.add("parameters", parameters);
        JsonArray messages = new JsonArray();
        messages.add(item);
        JsonObject error = new JsonObject();
        error.addProperty("type", status >= 500 ? "TECHNICAL" : "FUNCTIONAL");
        error.add("messages", messages);
        return json(status, error);
    }

    /** A car gateway error as Kamereon2ErrorHandler reads it (Kamereon2Error): errors and codes. */
    static StandInServer.Reply kamereonError(int status, String code, String detail) {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("status", String.valueOf(status));
        item.addProperty("detail", detail);
        JsonArray errors = new JsonArray();
        errors.add(item);
        JsonObject error = new JsonObject();
        error.add("errors", errors);
        return json(status, error);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
