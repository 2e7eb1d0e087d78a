// Part of the stand-in server (StandInServer): the route planner's trip
// (BenomadEndPointInterface.getJourney). The trip goes straight from origin to destination; the
// car's battery (3 km a percent, planner.json) takes it so far, each charging stop (stations of
// planner.json in turn) a further 240 km. Only an electric car the service knows is planned for.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class PlannerRoutes {

    private final CarRoutes cars;
    private final JsonObject data;

    private PlannerRoutes(CarRoutes cars) {
        this.cars = cars;
        this.data = Wire.data("planner.json").getAsJsonObject();
    }

    public static PlannerRoutes register(StandInServer server, CarRoutes cars) {
        PlannerRoutes routes = new PlannerRoutes(cars);
        server.route("POST", "/myrenaultservices/journey/v1.0/static", routes::journey);
        return routes;
    }

    private StandInServer.Reply journey(StandInServer.Request request) {
        JsonElement body = Wire.body(request);
        JsonObject form = body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
        if (form == null || !form.has("vin") || !form.has("origin") || !form.has("destination")) {
            return error(400, "INVALID_REQUEST", "vin, origin and destination are required");
        }
        JsonObject car = cars.car(form.get("vin").getAsString());
        if (car == null || !"ELEC".equals(car.getAsJsonObject("link").getAsJsonObject("vehicleDetails")
                .getAsJsonObject("energy").get("code").getAsString())) {
            return error(422, "VEHICLE_NOT_SUPPORTED", "Not an electric car");
        }
        double[] from = point(form.getAsJsonObject("origin"));
        double[] to = point(form.getAsJsonObject("destination"));
        double level = form.has("batteryLevel") ? form.get("batteryLevel").getAsDouble() : 0;
        double beyond = distanceKm(from, to) - level * data.get("kmPerBatteryPercent").getAsDouble();
        int stops = beyond <= 0 ? 0 : (int) Math.ceil(beyond / data.get("kmPerCharge").getAsDouble());
        JsonArray known = data.getAsJsonArray("stations");
        JsonArray stations = new JsonArray();
        for (int i = 0; i < stops; i++) {
            stations.add(known.get(i % known.size()));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("encodedGeometry", encode(from) + encodeDelta(from, to));
        answer.add("chargingStations", stations);
        return Wire.json(200, answer);
    }

    private static StandInServer.Reply error(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return Wire.json(status, answer);
    }

    private static double[] point(JsonObject via) {
        return new double[] {via.get("lat").getAsDouble(), via.get("lon").getAsDouble()};
    }

    /** Great-circle distance. */
    private static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.009 * Math.asin(Math.sqrt(h));
    }

    /** The first point of an encoded polyline. */
    private static String encode(double[] point) {
        return encodeDelta(new double[] {0, 0}, point);
    }

    /** The step from [a] to [b] of an encoded polyline. */
    private static String encodeDelta(double[] a, double[] b) {
        StringBuilder out = new StringBuilder();
        encode(Math.round(b[0] * 1e5) - Math.round(a[0] * 1e5), out);
        encode(Math.round(b[1] * 1e5) - Math.round(a[1] * 1e5), out);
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
