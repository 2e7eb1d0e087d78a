// Part of the stand-in server (StandInServer): the maps proxy of the commerce API
// (MapEndpointInterface: place search and details, geocoding, directions, distance matrix, nearby
// search), the dealers and the car's preferred dealer (DealersEndpointInterface,
// FavoriteDealersEndpointInterface), the route planner's reachable area
// (BenomadEndPointInterface), the weather (OpenWeatherMapEndpointInterface), the content backend's
// charging spots (RxKamereonBffEndpointInterface) and the car gateway's send-navigation
// (RxWiredKamereonEndpointInterface). Places, stations, dealers and spots are seeded from
// map.json; distances are computed from the positions the request names.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers the app's maps, dealer, route-planner, weather, charging-spot and send-navigation calls
 * from map.json rather than real services: each position lookup goes through nearest, which keeps
 * only seeded items within a radius, by great-circle distance from the request's "lat,lng", and
 * returns them as copies sorted nearest first. Setting or removing the preferred dealer writes
 * into the vehicle link that CarRoutes holds, so a later garage read shows the change.
 */
public final class MapRoutes {

    private static final String MAPS = "/maps/api";
    private static final String PREFERRED_DEALER = "/commerce/v1/accounts/([^/]+)/vehicles/([^/]+)/preferred-dealer";

    private final PersonRoutes persons;
    private final CarRoutes cars;
    private final JsonObject data;
    private MapRoutes(PersonRoutes persons, CarRoutes cars) {
        this.persons = persons;
        this.cars = cars;
        this.data = Wire.data("map.json").getAsJsonObject();
    }

    public static MapRoutes register(StandInServer server, PersonRoutes persons, CarRoutes cars) {
        MapRoutes routes = new MapRoutes(persons, cars);
        server.route("GET", MAPS + "/place/autocomplete/json", routes::autocomplete);
        server.route("GET", MAPS + "/place/details/json", routes::details);
        server.route("GET", MAPS + "/geocode/json", routes::geocode);
        server.route("GET", MAPS + "/directions/json", routes::directions);
        server.route("GET", MAPS + "/distancematrix/json", routes::distanceMatrix);
        server.route("GET", MAPS + "/place/nearbysearch/json", routes::nearby);
        server.route("GET", "/commerce/v1/dealers", routes::dealers);
        server.route("PUT", PREFERRED_DEALER, routes::putPreferredDealer);
        server.route("DELETE", PREFERRED_DEALER, routes::deletePreferredDealer);
        server.route("POST", "/myrenaultservices/journey/v1.0/reachablearea", routes::reachableArea);
        server.route("GET", "/data/2.5/weather", routes::weather);
        server.route("GET", "/bff-web/v1/poi", routes::chargingSpots);
        server.route("POST", "/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/([^/]+)/actions/send-navigation",
                routes::sendNavigation);
        return routes;
    }

    /** Places whose name or address holds every word typed. */
    private StandInServer.Reply autocomplete(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        String input = String.valueOf(Wire.query(request, "input")).replace('+', ' ').trim().toLowerCase(Locale.ROOT);
        JsonArray predictions = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            String text = (place.get("name").getAsString() + " " + place.get("address").getAsString()).toLowerCase(Locale.ROOT);
            boolean all = !input.isEmpty();
            for (String word : input.split("\\s+")) {
                all &= text.contains(word);
            }
            if (all) {
                JsonObject prediction = new JsonObject();
                prediction.addProperty("place_id", place.get("placeId").getAsString());
                prediction.addProperty("description", place.get("address").getAsString());
                predictions.add(prediction);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("predictions", predictions);
        answer.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return Wire.json(200, answer);
    }

    private StandInServer.Reply details(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonObject place = byId("places", "placeId", Wire.query(request, "placeid"));
        JsonObject answer = new JsonObject();
        if (place == null) {
            answer.addProperty("status", "NOT_FOUND");
            return Wire.json(200, answer);
        }
        JsonObject result = new JsonObject();
        result.addProperty("place_id", place.get("placeId").getAsString());
        result.addProperty("name", place.get("name").getAsString());
        result.addProperty("formatted_address", place.get("address").getAsString());
        result.add("geometry", geometry(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()));
        answer.add("result", result);
        answer.addProperty("status", "OK");
        return Wire.json(200, answer);
    }

    /** The places nearest to "latlng", nearest first. */
    private StandInServer.Reply geocode(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        double[] at = position(Wire.query(request, "latlng"));
        JsonArray results = new JsonArray();
        if (at != null) {
            // Every seeded place comes back, ranked by distance and with no radius limit
            // (Double.MAX_VALUE), whereas the Geocoding API's reverse lookup answers with
            // addresses at the given position.
            for (JsonObject place : nearest(data.getAsJsonArray("places"), "lat", "lng", at, Double.MAX_VALUE)) {
                JsonObject result = new JsonObject();
                result.addProperty("place_id", place.get("placeId").getAsString());
                result.addProperty("formatted_address", place.get("address").getAsString());
                results.add(result);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return Wire.json(200, answer);
    }

    /** One route in a straight line from origin to destination, driven at 50 km/h. */
    private StandInServer.Reply directions(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        double[] from = position(Wire.query(request, "origin"));
        double[] to = position(Wire.query(request, "destination"));
        JsonObject answer = new JsonObject();
        if (from == null || to == null) {
            answer.add("routes", new JsonArray());
            answer.addProperty("status", "INVALID_REQUEST");
            return Wire.json(200, answer);
        }
        double metres = distance(from, to);
        JsonObject leg = new JsonObject();
        leg.add("distance", valueText((long) metres, kilometres(metres)));
        // A straight line at a fixed 50 km/h, with one leg and a polyline of only the two end
        // points, unlike the Directions API, which follows roads; for example 10,000 m gives
        // 10,000 / 13.89 ≈ 720 s, shown as "12 min".
        long seconds = (long) (metres / (50_000.0 / 3600));
        leg.add("duration", valueText(seconds, (seconds / 60) + " min"));
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(new double[][] {from, to}));
        JsonObject bounds = new JsonObject();
        bounds.add("northeast", latLng(Math.max(from[0], to[0]), Math.max(from[1], to[1])));
        bounds.add("southwest", latLng(Math.min(from[0], to[0]), Math.min(from[1], to[1])));
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        route.add("bounds", bounds);
        JsonArray routes = new JsonArray();
        routes.add(route);
        answer.add("routes", routes);
        answer.addProperty("status", "OK");
        return Wire.json(200, answer);
    }

    /** The distance from the one origin to each destination ("lat,lng|lat,lng"). */
    private StandInServer.Reply distanceMatrix(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        double[] from = position(Wire.query(request, "origins"));
        JsonArray elements = new JsonArray();
        for (String destination : String.valueOf(Wire.query(request, "destinations")).split("\\|")) {
            double[] to = position(destination);
            JsonObject element = new JsonObject();
            if (from == null || to == null) {
                element.addProperty("status", "NOT_FOUND");
            } else {
                // Only a great-circle distance and no duration, unlike the Distance Matrix API,
                // which gives the road distance and the travel time.
                double metres = distance(from, to);
                JsonObject value = new JsonObject();
                value.addProperty("value", (long) metres);
                value.addProperty("text", kilometres(metres));
                element.add("distance", value);
                element.addProperty("status", "OK");
            }
            elements.add(element);
        }
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("status", "OK");
        return Wire.json(200, answer);
    }

    /** The stations of "type" within "radius" metres of "location", nearest first. */
    private StandInServer.Reply nearby(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        double[] at = position(Wire.query(request, "location"));
        String type = Wire.query(request, "type");
        double radius = number(Wire.query(request, "radius"), 50_000);
        JsonArray results = new JsonArray();
        if (at != null) {
            // The radius defaults to 50,000 m when none is given, "type" must match a station's
            // one type exactly, and results are sorted nearest first, whereas Nearby Search ranks
            // by prominence unless rankby=distance is asked.
            for (JsonObject station : nearest(data.getAsJsonArray("stations"), "lat", "lng", at, radius)) {
                if (type != null && !type.equals(station.get("type").getAsString())) {
                    continue;
                }
                JsonObject result = new JsonObject();
                result.addProperty("place_id", station.get("placeId").getAsString());
                result.addProperty("name", station.get("name").getAsString());
                result.addProperty("vicinity", station.get("vicinity").getAsString());
                result.add("geometry", geometry(station.get("lat").getAsDouble(), station.get("lng").getAsDouble()));
                JsonObject hours = new JsonObject();
                hours.addProperty("open_now", station.get("openNow").getAsBoolean());
                result.add("opening_hours", hours);
                results.add(result);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return Wire.json(200, answer);
    }

    /** The dealers within "radius" kilometres of "lat","lon", nearest first. */
    private StandInServer.Reply dealers(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        double[] at = position(Wire.query(request, "lat") + "," + Wire.query(request, "lon"));
        if (at == null) {
            return Wire.wiredError(400, "err.func.wired.badRequest", "lat and lon are required");
        }
        double radius = number(Wire.query(request, "radius"), 10) * 1000;
        JsonArray found = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement dealer : data.getAsJsonArray("dealers")) {
            JsonObject copy = dealer.getAsJsonObject().deepCopy();
            JsonObject where = copy.getAsJsonObject("geolocalization");
            copy.addProperty("lat", where.get("lat").getAsDouble());
            copy.addProperty("lng", where.get("lon").getAsDouble());
            all.add(copy);
        }
        JsonArray positioned = new JsonArray();
        all.forEach(positioned::add);
        for (JsonObject dealer : nearest(positioned, "lat", "lng", at, radius)) {
            dealer.remove("lat");
            dealer.remove("lng");
            found.add(dealer);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", found);
        return Wire.json(200, answer);
    }

    /** Makes the posted dealer the car's preferred dealer: the garage's vehicle link shows it. */
    private synchronized StandInServer.Reply putPreferredDealer(StandInServer.Request request) {
        JsonObject link = preferredDealerLink(request);
        if (link == null) {
            return refusalOf(request);
        }
        JsonElement body = Wire.body(request);
        String dealerId = body == null || !body.isJsonObject() || !body.getAsJsonObject().has("dealerId")
                ? null : body.getAsJsonObject().get("dealerId").getAsString();
        JsonObject dealer = byId("dealers", "dealerId", dealerId);
        if (dealer == null) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No dealer " + dealerId);
        }
        JsonObject preferred = new JsonObject();
        preferred.addProperty("dealerId", dealerId);
        preferred.addProperty("dealerName", dealer.get("name").getAsString());
        String now = java.time.Instant.now().toString();
        preferred.addProperty("createdDate", now);
        preferred.addProperty("lastModifiedDate", now);
        link.add("preferredDealer", preferred);
        return Wire.json(200, preferred);
    }

    private synchronized StandInServer.Reply deletePreferredDealer(StandInServer.Request request) {
        JsonObject link = preferredDealerLink(request);
        if (link == null) {
            return refusalOf(request);
        }
        link.remove("preferredDealer");
        return StandInServer.Reply.status(204);
    }

    /** The vehicle link of the call's car when the caller may change it, else null. */
    private JsonObject preferredDealerLink(StandInServer.Request request) {
        if (persons.refusal(request) != null
                || !PersonRoutes.holds(persons.signedPerson(request), request.groups.get(0))
                || !cars.inGarage(request.groups.get(0), request.groups.get(1))) {
            return null;
        }
        return cars.car(request.groups.get(1)).getAsJsonObject("link");
    }

    private StandInServer.Reply refusalOf(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        if (!PersonRoutes.holds(persons.signedPerson(request), request.groups.get(0))) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Not an account of the signed-in person");
        }
        return Wire.wiredError(404, "err.func.wired.notFound", "No such vehicle in the garage");
    }

    /**
     * The area reachable with the battery level at the temperature: a circle whose radius is the
     * level times the kilometres per percent, a third shorter below 0 °C.
     */
    private StandInServer.Reply reachableArea(StandInServer.Request request) {
        JsonElement body = Wire.body(request);
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("latitude")) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "INVALID_REQUEST");
            JsonObject answer = new JsonObject();
            answer.add("error", error);
            return Wire.json(400, answer);
        }
        JsonObject form = body.getAsJsonObject();
        double level = form.has("batteryLevel") ? form.get("batteryLevel").getAsDouble() : 0;
        double temperature = form.has("temperature") ? form.get("temperature").getAsDouble() : 20;
        double km = level * data.get("kmPerBatteryPercent").getAsDouble() * (temperature < 0 ? 2.0 / 3 : 1);
        double lat = form.get("latitude").getAsDouble();
        double lng = form.get("longitude").getAsDouble();
        double[][] ring = new double[37][];
        for (int i = 0; i <= 36; i++) {
            double angle = Math.toRadians(i * 10);
            ring[i] = new double[] {
                    lat + km / 111.32 * Math.cos(angle),
                    lng + km / (111.32 * Math.cos(Math.toRadians(lat))) * Math.sin(angle)};
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("encodedGeometry", encode(ring));
        return Wire.json(200, answer);
    }

    private StandInServer.Reply weather(StandInServer.Request request) {
        if (Wire.query(request, "lat") == null || Wire.query(request, "lon") == null) {
            return Wire.json(400, new JsonObject());
        }
        // The temperature is the same fixed value from map.json whatever lat and lon say. Any
        // units other than "metric" give Fahrenheit (20 °C → 68), whereas OpenWeatherMap gives
        // Kelvin when units is absent and Fahrenheit only for "imperial".
        double celsius = data.getAsJsonObject("weather").get("temp").getAsDouble();
        JsonObject main = new JsonObject();
        main.addProperty("temp", "metric".equals(Wire.query(request, "units")) ? celsius : celsius * 9 / 5 + 32);
        JsonObject answer = new JsonObject();
        answer.add("main", main);
        return Wire.json(200, answer);
    }

    /** The spots within "radius" kilometres having a plug of "type" (0: any), nearest first. */
    private StandInServer.Reply chargingSpots(StandInServer.Request request) {
        double[] at = position(Wire.query(request, "latitude") + "," + Wire.query(request, "longitude"));
        if (at == null) {
            return Wire.json(400, new JsonObject());
        }
        double radius = number(Wire.query(request, "radius"), 10) * 1000;
        String type = Wire.query(request, "type");
        JsonArray spots = new JsonArray();
        for (JsonObject spot : nearest(data.getAsJsonArray("chargingSpots"), "latitude", "longitude", at, radius)) {
            boolean any = type == null || "0".equals(type);
            for (JsonElement plug : spot.getAsJsonArray("plugs")) {
                any |= plug.getAsString().equals(type);
            }
            if (any) {
                spot.addProperty("distance", distance(at, new double[] {
                        spot.get("latitude").getAsDouble(), spot.get("longitude").getAsDouble()}));
                spots.add(spot);
            }
        }
        return Wire.json(200, spots);
    }

    /** Sends the posted destinations to the car (a car of the gateway token's account). */
    private synchronized StandInServer.Reply sendNavigation(StandInServer.Request request) {
        Object found = cars.gatewayState(request, "location");
        if (found instanceof StandInServer.Reply) {
            return (StandInServer.Reply) found;
        }
        JsonElement body = Wire.body(request);
        JsonObject attributes = null;
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has("data")) {
            JsonElement posted = body.getAsJsonObject().getAsJsonObject("data").get("attributes");
            attributes = posted != null && posted.isJsonObject() ? posted.getAsJsonObject() : null;
        }
        if (attributes == null || !attributes.has("destinations") || attributes.getAsJsonArray("destinations").size() == 0) {
            return Wire.kamereonError(400, "err.func.wired.badRequest", "data.attributes.destinations is required");
        }
        for (JsonElement destination : attributes.getAsJsonArray("destinations")) {
            JsonObject place = destination.getAsJsonObject();
            if (!place.has("latitude") || place.get("latitude").isJsonNull()
                    || !place.has("longitude") || place.get("longitude").isJsonNull()) {
                return Wire.kamereonError(400, "err.func.wired.badRequest", "A destination needs latitude and longitude");
            }
        }
        JsonObject resource = new JsonObject();
        JsonObject dataObject = new JsonObject();
        dataObject.addProperty("type", "SendNavigation");
        dataObject.addProperty("id", request.groups.get(0));
        dataObject.add("attributes", attributes);
        resource.add("data", dataObject);
        return Wire.json(200, resource);
    }

    private JsonObject byId(String list, String field, String id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Copies of the items within [radius] metres of [at], nearest first. */
    private static List<JsonObject> nearest(JsonArray items, String lat, String lng, double[] at, double radius) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (distance(at, new double[] {item.get(lat).getAsDouble(), item.get(lng).getAsDouble()}) <= radius) {
                found.add(item.deepCopy());
            }
        }
        found.sort(Comparator.comparingDouble(item ->
                distance(at, new double[] {item.get(lat).getAsDouble(), item.get(lng).getAsDouble()})));
        return found;
    }

    /** "lat,lng" as numbers, or null. */
    private static double[] position(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double number(String text, double fallback) {
        try {
            return text == null ? fallback : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Metres between two positions on the earth's surface. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private static String kilometres(double metres) {
        return String.format(Locale.ROOT, "%.1f km", metres / 1000);
    }

    private static JsonObject valueText(long value, String text) {
        JsonObject object = new JsonObject();
        object.addProperty("value", value);
        object.addProperty("text", text);
        return object;
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject object = new JsonObject();
        object.addProperty("lat", lat);
        object.addProperty("lng", lng);
        return object;
    }

    private static JsonObject geometry(double lat, double lng) {
        JsonObject geometry = new JsonObject();
        geometry.add("location", latLng(lat, lng));
        return geometry;
    }

    /** The points in the encoded polyline format of the maps services. */
    private static String encode(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
