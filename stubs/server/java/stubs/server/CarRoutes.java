// Part of the stand-in server (StandInServer): the commerce API's vehicles of an account
// (CarsEndpointInterface, MileageEndPointInterface) and the car gateway's data and actions per car
// (RxWiredKamereonEndpointInterface). The cars the service knows of, their garages and their
// gateway state are seeded from cars.json; what an action posts, later reads return. Every call
// needs what PersonRoutes checks (API key, x-gigya-id_token); vehicle calls must name an account
// of the signed-in person, and car gateway calls a car of the account that the car gateway token
// (X-Kamereon-Authorization) was given for.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CarRoutes {

    private static final String VEHICLES = "/commerce/v1/accounts/([^/]+)/vehicles";
    private static final String GATEWAY = "/commerce/v1/accounts/kmr/remote-services/car-adapter/v1/cars/([^/]+)";

    private final PersonRoutes persons;
    /** The dongle's car adapter, which the app reaches on the same cockpit path (DetailsRoutes). */
    StandInServer.Handler dongleCockpit;
    /** The cars the service knows of, by VIN. */
    private final Map<String, JsonObject> cars = new LinkedHashMap<>();
    /** The VINs in each account's garage. */
    private final Map<String, List<String>> garages = new LinkedHashMap<>();

    private CarRoutes(PersonRoutes persons) {
        this.persons = persons;
        JsonObject data = Wire.data("cars.json").getAsJsonObject();
        for (JsonElement car : data.getAsJsonArray("cars")) {
            cars.put(car.getAsJsonObject().get("vin").getAsString(), car.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> garage : data.getAsJsonObject("garages").entrySet()) {
            List<String> vins = new ArrayList<>();
            garage.getValue().getAsJsonArray().forEach(vin -> vins.add(vin.getAsString()));
            garages.put(garage.getKey(), vins);
        }
    }

    public static CarRoutes register(StandInServer server, PersonRoutes persons) {
        CarRoutes routes = new CarRoutes(persons);
        server.route("GET", VEHICLES, routes::garage);
        server.route("POST", VEHICLES, routes::add);
        server.route("DELETE", VEHICLES + "/([^/\\s]+)\\s*", routes::delete);
        server.route("PATCH", VEHICLES + "/([^/]+)", routes::patch);
        server.route("GET", VEHICLES + "/([^/]+)/connected-status", routes::connectedStatus);
        server.route("GET", GATEWAY + "/battery-status", request -> routes.gateway(request, "battery", false));
        server.route("GET", GATEWAY + "/charge-mode", request -> routes.gateway(request, "chargeMode", true));
        server.route("GET", GATEWAY + "/charge-schedule", request -> routes.gateway(request, "chargeSchedule", true));
        server.route("GET", GATEWAY + "/hvac-status", request -> routes.gateway(request, "hvac", true));
        server.route("GET", GATEWAY + "/lock-status", request -> routes.gateway(request, "lock", true));
        server.route("GET", GATEWAY + "/location", request -> routes.gateway(request, "location", true));
        server.route("GET", GATEWAY + "/cockpit", routes::cockpit);
        server.route("POST", GATEWAY + "/actions/charge-mode", routes::postChargeMode);
        server.route("POST", GATEWAY + "/actions/charge-schedule", routes::postChargeSchedule);
        server.route("POST", GATEWAY + "/actions/hvac-start", routes::postHvacStart);
        return routes;
    }

    /** The garage: the account's vehicle links, only the one of "vin" when the query names it. */
    private synchronized StandInServer.Reply garage(StandInServer.Request request) {
        StandInServer.Reply refusal = accountRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        String accountId = request.groups.get(0);
        String only = Wire.query(request, "vin");
        JsonArray links = new JsonArray();
        for (String vin : garage(accountId)) {
            if (only == null || only.equals(vin)) {
                links.add(link(cars.get(vin), country(request)));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("accountId", accountId);
        answer.addProperty("country", country(request));
        answer.add("vehicleLinks", links);
        return Wire.json(200, answer);
    }

    /** Adds a car the service knows of, by "vin" or "registrationNumber" (at the top or in "vehicle"). */
    private synchronized StandInServer.Reply add(StandInServer.Request request) {
        StandInServer.Reply refusal = accountRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonElement body = Wire.body(request);
        JsonObject form = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (form.has("vehicle") && form.get("vehicle").isJsonObject()) {
            form = form.getAsJsonObject("vehicle");
        }
        String vin = text(form, "vin");
        String registration = text(form, "registrationNumber");
        JsonObject car = null;
        for (JsonObject known : cars.values()) {
            if (known.get("vin").getAsString().equalsIgnoreCase(String.valueOf(vin))
                    || known.get("registrationNumber").getAsString().replace(" ", "")
                    .equalsIgnoreCase(String.valueOf(registration).replace(" ", ""))) {
                car = known;
            }
        }
        if (car == null) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No vehicle with this VIN or registration number");
        }
        List<String> garage = garage(request.groups.get(0));
        String known = car.get("vin").getAsString();
        if (garage.contains(known)) {
            return Wire.wiredError(409, "err.func.wired.alreadyExists", "The vehicle is already in the garage");
        }
        garage.add(known);
        return Wire.json(200, link(car, country(request)));
    }

    private synchronized StandInServer.Reply delete(StandInServer.Request request) {
        StandInServer.Reply refusal = accountRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        String vin = request.groups.get(1);
        String reasonCode = Wire.query(request, "cancellationReasonCode");
        if (reasonCode == null || reasonCode.trim().isEmpty()) {
            return Wire.wiredError(400, "err.func.wired.badRequest", "A cancellation reason is required");
        }
        if (!garage(request.groups.get(0)).remove(vin)) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No such vehicle in the garage");
        }
        JsonObject link = link(cars.get(vin), country(request));
        JsonObject reason = new JsonObject();
        reason.addProperty("code", Wire.query(request, "cancellationReasonCode"));
        reason.addProperty("label", Wire.query(request, "cancellationReasonLabel"));
        link.add("cancellationReason", reason);
        return Wire.json(200, link);
    }

    /** Applies a list of {"name", "value"} (NameValuePair, e.g. mileage) to the vehicle link. */
    private synchronized StandInServer.Reply patch(StandInServer.Request request) {
        StandInServer.Reply refusal = accountRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        String vin = request.groups.get(1);
        if (!garage(request.groups.get(0)).contains(vin)) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No such vehicle in the garage");
        }
        JsonElement body = Wire.body(request);
        if (body == null || !body.isJsonArray()) {
            return Wire.wiredError(400, "err.func.wired.badRequest", "A patch is a list of name and value");
        }
        JsonObject stored = cars.get(vin).getAsJsonObject("link");
        for (JsonElement item : body.getAsJsonArray()) {
            JsonObject pair = item.getAsJsonObject();
            JsonElement value = pair.get("value");
            stored.add(pair.get("name").getAsString(), value != null && value.isJsonPrimitive() ? new com.google.gson.JsonPrimitive(value.getAsString()) : value);
        }
        return Wire.json(200, link(cars.get(vin), country(request)));
    }

    private synchronized StandInServer.Reply connectedStatus(StandInServer.Request request) {
        StandInServer.Reply refusal = accountRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        String vin = request.groups.get(1);
        if (!garage(request.groups.get(0)).contains(vin)) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No such vehicle in the garage");
        }
        return Wire.json(200, cars.get(vin).get("connectivity"));
    }

    /** A reading of the car gateway: in a Kamereon v2 resource, or bare as the app reads it. */
    private StandInServer.Reply gateway(StandInServer.Request request, String name, boolean resource) {
        synchronized (this) {
            Object found = gatewayState(request, name);
            if (found instanceof StandInServer.Reply) {
                return (StandInServer.Reply) found;
            }
            JsonObject attributes = (JsonObject) found;
            return Wire.json(200, resource ? resource("Car", request.groups.get(0), attributes) : attributes);
        }
    }

    /** The cockpit as the app reads it (DynamicMileage): the mileage the car reports. */
    private synchronized StandInServer.Reply cockpit(StandInServer.Request request) throws java.io.IOException {
        if (request.header("X-Kamereon-Authorization") == null && request.header("Authorization") != null && dongleCockpit != null) {
            return dongleCockpit.handle(request);
        }
        Object found = gatewayState(request, "cockpit");
        if (found instanceof StandInServer.Reply) {
            return (StandInServer.Reply) found;
        }
        JsonObject answer = ((JsonObject) found).deepCopy();
        answer.addProperty("vin", request.groups.get(0));
        return Wire.json(200, answer);
    }

    /** Sets the charge mode to the posted action ("always", "schedule_mode"...). */
    private synchronized StandInServer.Reply postChargeMode(StandInServer.Request request) {
        Object found = gatewayState(request, "chargeMode");
        if (found instanceof StandInServer.Reply) {
            return (StandInServer.Reply) found;
        }
        JsonObject posted = postedAttributes(request);
        String action = posted == null ? null : text(posted, "action");
        if (action == null) {
            return Wire.kamereonError(400, "err.func.wired.badRequest", "data.attributes.action is required");
        }
        ((JsonObject) found).addProperty("chargeMode", action);
        return Wire.json(200, resource("ChargeMode", request.groups.get(0), posted));
    }

    /** Stores the posted calendar: each day's startTime "HHmm" and a duration of minutes. */
    private synchronized StandInServer.Reply postChargeSchedule(StandInServer.Request request) {
        Object found = gatewayState(request, "chargeSchedule");
        if (found instanceof StandInServer.Reply) {
            return (StandInServer.Reply) found;
        }
        JsonObject posted = postedAttributes(request);
        if (posted == null || !posted.has("calendar") || !posted.get("calendar").isJsonObject()) {
            return Wire.kamereonError(400, "err.func.wired.badRequest", "data.attributes.calendar is required");
        }
        for (Map.Entry<String, JsonElement> day : posted.getAsJsonObject("calendar").entrySet()) {
            if (day.getValue().isJsonNull()) {
                continue;
            }
            String start = text(day.getValue().getAsJsonObject(), "startTime");
            JsonElement duration = day.getValue().getAsJsonObject().get("duration");
            if (start == null || !start.matches("([01][0-9]|2[0-3])[0-5][0-9]") || duration == null || duration.getAsInt() <= 0) {
                return Wire.kamereonError(400, "err.func.wired.badRequest", "Invalid charge day " + day.getKey());
            }
        }
        ((JsonObject) found).add("calendar", posted.get("calendar"));
        return Wire.json(200, resource("ChargeSchedule", request.groups.get(0), posted));
    }

    /**
     * Air conditioning: "start" now switches it on, "start" with startDateTime programs it, and
     * "cancel" switches it off and drops the programmed start.
     */
    private synchronized StandInServer.Reply postHvacStart(StandInServer.Request request) {
        Object found = gatewayState(request, "hvac");
        if (found instanceof StandInServer.Reply) {
            return (StandInServer.Reply) found;
        }
        JsonObject hvac = (JsonObject) found;
        JsonObject posted = postedAttributes(request);
        String action = posted == null ? null : text(posted, "action");
        String at = posted == null ? null : text(posted, "startDateTime");
        if ("start".equals(action) && at == null) {
            hvac.addProperty("hvacStatus", "on");
        } else if ("start".equals(action)) {
            hvac.addProperty("nextHvacStartDate", at);
        } else if ("cancel".equals(action)) {
            hvac.addProperty("hvacStatus", "off");
            hvac.remove("nextHvacStartDate");
        } else {
            return Wire.kamereonError(400, "err.func.wired.badRequest", "data.attributes.action must be start or cancel");
        }
        return Wire.json(200, resource("HvacStart", request.groups.get(0), posted));
    }

    /**
     * The gateway state [name] of the call's car, or the refusal: the commerce checks, a car
     * gateway token, the car in that token's account, and a connected car that reports [name].
     */
    Object gatewayState(StandInServer.Request request, String name) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        String accountId = persons.kamereonAccount(request.header("X-Kamereon-Authorization"));
        if (accountId == null || !PersonRoutes.holds(persons.signedPerson(request), accountId)) {
            return Wire.kamereonError(401, "err.func.wired.unauthorized", "Invalid or expired X-Kamereon-Authorization");
        }
        String vin = request.groups.get(0);
        if (!garage(accountId).contains(vin)) {
            return Wire.kamereonError(404, "err.func.wired.notFound", "No such car in the account");
        }
        JsonObject gatewayData = cars.get(vin).getAsJsonObject("gateway");
        if (gatewayData == null || !gatewayData.has(name)) {
            return Wire.kamereonError(403, "err.func.wired.forbidden", "The car does not report " + name);
        }
        return gatewayData.getAsJsonObject(name);
    }

    /** The car of [vin] as the service keeps it (its link, connectivity and gateway state). */
    synchronized JsonObject car(String vin) {
        return cars.get(vin);
    }

    synchronized boolean inGarage(String accountId, String vin) {
        return garage(accountId).contains(vin);
    }

    private StandInServer.Reply accountRefusal(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        if (!PersonRoutes.holds(persons.signedPerson(request), request.groups.get(0))) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Not an account of the signed-in person");
        }
        return null;
    }

    private List<String> garage(String accountId) {
        return garages.computeIfAbsent(accountId, id -> new ArrayList<>());
    }

    /** A vehicle link of the garage as the app reads it (Car). */
    private static JsonObject link(JsonObject car, String country) {
        JsonObject link = car.getAsJsonObject("link").deepCopy();
        link.addProperty("vin", car.get("vin").getAsString());
        link.addProperty("country", country);
        link.addProperty("registrationNumber", car.get("registrationNumber").getAsString());
        link.addProperty("connected", car.getAsJsonObject("connectivity").get("connected").getAsBoolean());
        JsonArray connectivity = car.getAsJsonObject("connectivity").getAsJsonArray("connectivity");
        if (connectivity.size() > 0) {
            link.add("connectivity", connectivity.get(0));
        }
        return link;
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

    /** The data.attributes of a posted Kamereon v2 body, or null. */
    private static JsonObject postedAttributes(StandInServer.Request request) {
        JsonElement body = Wire.body(request);
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("data")) {
            return null;
        }
        JsonElement attributes = body.getAsJsonObject().getAsJsonObject("data").get("attributes");
        return attributes != null && attributes.isJsonObject() ? attributes.getAsJsonObject() : null;
    }

    private static String country(StandInServer.Request request) {
        String country = Wire.query(request, "country");
        return country == null ? "HR" : country;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
