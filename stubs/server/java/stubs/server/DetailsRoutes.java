// Part of the stand-in server (StandInServer): what the car detail screens read of a car. The
// commerce API's vehicle details (CarsEndpointInterface.getCharacteristics), unpairing
// (disconnectCar) and the cancellation reasons (CancellationRefEndpointInterface); the car data
// API that KamareonRepository reads (RxKamareonEndpointInterface: cockpit, trips, tyre pressure,
// mileage summaries); and the dongle's car adapter (KamareonCarAdapterService: cockpit, on the car
// gateway's cockpit path, told apart by its Authorization header). Seeded
// from details.json per VIN; cars and garages are CarRoutes'. It also serves the quotation page.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DetailsRoutes {

    private static final String VEHICLE = "/commerce/v1/accounts/([^/]+)/vehicles/([^/]+)";
    private static final String CAR_DATA = "/commerce/v1/cars/([^/]+)";

    /** The quotation page that the config names (pages.car.cotation), opened in the in-app browser. */
    private static final String QUOTATION_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Ponuda</title></head>"
            + "<body><h1>Zatražite ponudu</h1><p>Vaš partner će vam se javiti s ponudom.</p></body></html>";

    private final PersonRoutes persons;
    private final CarRoutes cars;
    private final JsonObject data;

    private DetailsRoutes(PersonRoutes persons, CarRoutes cars) {
        this.persons = persons;
        this.cars = cars;
        this.data = Wire.data("details.json").getAsJsonObject();
    }

    public static DetailsRoutes register(StandInServer server, PersonRoutes persons, CarRoutes cars) {
        DetailsRoutes routes = new DetailsRoutes(persons, cars);
        server.route("GET", VEHICLE + "/details", routes::characteristics);
        server.route("POST", VEHICLE + "/unpairing", routes::unpair);
        server.route("GET", "/?commerce/v1/entities/countries-values", routes::reasons);
        server.route("GET", CAR_DATA + "/cockpit", request -> routes.carData(request, "cockpit"));
        server.route("GET", CAR_DATA + "/pressure", request -> routes.carData(request, "pressure"));
        server.route("GET", CAR_DATA + "/trips", routes::trips);
        server.route("GET", CAR_DATA + "/summaires", routes::summaries);
        cars.dongleCockpit = routes::dongleCockpit;
        server.route("GET", "/cotation", request -> StandInServer.Reply.json(200, QUOTATION_PAGE));
        return routes;
    }

    /** The car's characteristics with its VIN and registration; equipment only if "specifications". */
    private synchronized StandInServer.Reply characteristics(StandInServer.Request request) {
        StandInServer.Reply refusal = vehicleRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        String vin = request.groups.get(1);
        JsonObject known = details(vin, "characteristics");
        if (known == null) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No details for this vehicle");
        }
        JsonObject answer = known.deepCopy();
        answer.addProperty("vin", vin);
        answer.addProperty("registrationNumber", cars.car(vin).get("registrationNumber").getAsString());
        if (!"true".equals(Wire.query(request, "specifications"))) {
            answer.remove("equipments");
            answer.remove("options");
        }
        return Wire.json(200, answer);
    }

    /** Unpairs a connected car: a later garage read shows it not connected and without its driver. */
    private synchronized StandInServer.Reply unpair(StandInServer.Request request) {
        StandInServer.Reply refusal = vehicleRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonObject connectivity = cars.car(request.groups.get(1)).getAsJsonObject("connectivity");
        if (!connectivity.get("connected").getAsBoolean()) {
            return Wire.wiredError(409, "err.func.wired.notConnected", "The vehicle is not paired");
        }
        connectivity.addProperty("connected", false);
        connectivity.add("connectivity", new JsonArray());
        cars.car(request.groups.get(1)).getAsJsonObject("link").remove("connectedDriver");
        return StandInServer.Reply.status(204);
    }

    /**
     * The values of a reference code, best first. The civilities are public reference data, asked
     * with the API key alone (PersonService.getCivility); the cancellation reasons need the token.
     */
    private StandInServer.Reply reasons(StandInServer.Request request) {
        String code = Wire.query(request, "referenceCode");
        StandInServer.Reply refusal = "CIVILITY".equals(code) ? persons.keyRefusal(request) : persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonElement values = code == null ? null : data.getAsJsonObject("cancellationReasons").get(code);
        if (values == null) {
            return Wire.wiredError(404, "err.func.wired.notFound", "Unknown referenceCode");
        }
        JsonObject answer = new JsonObject();
        answer.add("values", values);
        return Wire.json(200, answer);
    }

    /** A reading of the car data API ("cockpit", "pressure") in its data/attributes resource. */
    private synchronized StandInServer.Reply carData(StandInServer.Request request, String name) {
        String vin = request.groups.get(0);
        JsonObject attributes = details(vin, name);
        if (attributes == null) {
            return Wire.kamereonError(404, "err.func.wired.notFound", "The car does not report " + name);
        }
        return Wire.json(200, resource(name, vin, attributes));
    }

    /** The trips that started between "start" and "end" (yyyyMMdd, both included). */
    private synchronized StandInServer.Reply trips(StandInServer.Request request) {
        String vin = request.groups.get(0);
        JsonObject car = data.getAsJsonObject("cars").getAsJsonObject(vin);
        if (car == null || !car.has("trips")) {
            return Wire.kamereonError(404, "err.func.wired.notFound", "The car does not report trips");
        }
        JsonArray trips = new JsonArray();
        for (JsonElement trip : car.getAsJsonArray("trips")) {
            String day = trip.getAsJsonObject().get("startDate").getAsString().substring(0, 10).replace("-", "");
            if (within(day, Wire.query(request, "start"), Wire.query(request, "end"))) {
                trips.add(trip);
            }
        }
        JsonObject attributes = new JsonObject();
        attributes.add("trips", trips);
        return Wire.json(200, resource("Trips", vin, attributes));
    }

    /**
     * The daily summaries between "start" and "end" (yyyyMMdd); for "type" month, one summary per
     * month with the days' sums.
     */
    private synchronized StandInServer.Reply summaries(StandInServer.Request request) {
        String vin = request.groups.get(0);
        JsonObject car = data.getAsJsonObject("cars").getAsJsonObject(vin);
        if (car == null || !car.has("summaries")) {
            return Wire.kamereonError(404, "err.func.wired.notFound", "The car does not report summaries");
        }
        boolean byMonth = "month".equals(Wire.query(request, "type"));
        Map<String, JsonObject> chosen = new LinkedHashMap<>();
        for (JsonElement item : car.getAsJsonArray("summaries")) {
            JsonObject day = item.getAsJsonObject();
            if (!within(day.get("day").getAsString(), Wire.query(request, "start"), Wire.query(request, "end"))) {
                continue;
            }
            String key = byMonth ? day.get("month").getAsString() : day.get("day").getAsString();
            JsonObject sum = chosen.get(key);
            if (sum == null) {
                sum = day.deepCopy();
                if (byMonth) {
                    sum.remove("day");
                }
                chosen.put(key, sum);
            } else {
                for (String field : new String[] {"distance", "duration", "tripsNumber"}) {
                    sum.addProperty(field, sum.get(field).getAsInt() + day.get(field).getAsInt());
                }
                sum.addProperty("consumedFuel", sum.get("consumedFuel").getAsDouble() + day.get("consumedFuel").getAsDouble());
            }
        }
        JsonArray list = new JsonArray();
        chosen.values().forEach(list::add);
        JsonObject attributes = new JsonObject();
        attributes.add("summaries", list);
        return Wire.json(200, resource("Summaries", vin, attributes));
    }

    /** The dongle's cockpit reading, asked with the dongle's access token (CarRoutes hands it on). */
    private synchronized StandInServer.Reply dongleCockpit(StandInServer.Request request) {
        if (request.header("Authorization") == null) {
            return Wire.kamereonError(401, "err.func.wired.unauthorized", "No dongle access token");
        }
        return carData(request, "cockpit");
    }

    private StandInServer.Reply vehicleRefusal(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        if (!PersonRoutes.holds(persons.signedPerson(request), request.groups.get(0))) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Not an account of the signed-in person");
        }
        if (!cars.inGarage(request.groups.get(0), request.groups.get(1))) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No such vehicle in the garage");
        }
        return null;
    }

    private JsonObject details(String vin, String name) {
        JsonObject car = data.getAsJsonObject("cars").getAsJsonObject(vin);
        return car == null || !car.has(name) ? null : car.getAsJsonObject(name);
    }

    /** True when [day] (yyyyMMdd) is in the range, whose bounds may be days or months (yyyyMM). */
    private static boolean within(String day, String start, String end) {
        return (start == null || day.substring(0, Math.min(day.length(), start.length())).compareTo(start) >= 0)
                && (end == null || day.substring(0, Math.min(day.length(), end.length())).compareTo(end) <= 0);
    }

    private static JsonObject resource(String type, String id, JsonObject attributes) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("id", id);
        data.add("attributes", attributes);
        JsonObject resource = new JsonObject();
        resource.add("data", data);
        return resource;
    }
}
