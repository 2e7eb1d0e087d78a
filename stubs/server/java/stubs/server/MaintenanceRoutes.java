// Part of the stand-in server (StandInServer): the commerce API's maintenance side of a car
// (ContractEndPointInterface, MaintenanceEndPointInterface, StaticMaintenanceService) and the
// offers of a car and of a person (OfferApiEndpointInterface), seeded from maintenance.json. A
// contract's end date and state follow from its start and duration; the dynamic plan is worked out
// from the mileage, annual mileage and mileage date the request gives. Every call needs what
// PersonRoutes checks; car calls must name a car in a garage of the signed-in person.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.TreeMap;

public final class MaintenanceRoutes {

    private static final String VEHICLE = "/commerce/v1/accounts/([^/]+)/vehicles/([^/]+)";
    /** How far ahead the dynamic plan reaches. */
    private static final int PLAN_YEARS = 4;

    private final PersonRoutes persons;
    private final CarRoutes cars;
    private final JsonObject vehicles;
    private final JsonObject offers;

    private MaintenanceRoutes(PersonRoutes persons, CarRoutes cars) {
        this.persons = persons;
        this.cars = cars;
        JsonObject data = Wire.data("maintenance.json").getAsJsonObject();
        vehicles = data.getAsJsonObject("vehicles");
        offers = data.getAsJsonObject("offers");
    }

    public static MaintenanceRoutes register(StandInServer server, PersonRoutes persons, CarRoutes cars) {
        MaintenanceRoutes routes = new MaintenanceRoutes(persons, cars);
        server.route("GET", VEHICLE + "/contracts", routes::contracts);
        server.route("GET", VEHICLE + "/dynamic-maintenance-plan", routes::dynamicPlan);
        server.route("GET", VEHICLE + "/service-history", routes::serviceHistory);
        server.route("GET", VEHICLE + "/details", routes::details);
        server.route("GET", "/commerce/v1/vehicles/([^/]+)/offers", routes::carOffers);
        server.route("GET", "/commerce/v1/persons/([^/]+)/offers", routes::personOffers);
        return routes;
    }

    /** The car's contracts: each ends durationMonths after its start, ENDED once that is past. */
    private StandInServer.Reply contracts(StandInServer.Request request) {
        StandInServer.Reply refusal = carRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : vehicle(request).getAsJsonArray("contracts")) {
            JsonObject contract = element.getAsJsonObject().deepCopy();
            LocalDate end = LocalDate.parse(contract.get("startDate").getAsString())
                    .plusMonths(contract.get("durationMonths").getAsInt());
            contract.addProperty("endDate", end.toString());
            contract.addProperty("status", end.isBefore(LocalDate.now()) ? "ENDED" : "ACTIVE");
            answer.add(contract);
        }
        return Wire.json(200, answer);
    }

    /**
     * The operations due from the given mileage on, each every everyKm at the annual mileage given
     * (the plan's defaults when the query has none), for PLAN_YEARS after the mileage date, grouped
     * by year and month. A car without a plan has no upcoming maintenance.
     */
    private StandInServer.Reply dynamicPlan(StandInServer.Request request) {
        StandInServer.Reply refusal = carRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonObject plan = vehicle(request).getAsJsonObject("plan");
        String vin = request.groups.get(1);
        JsonObject answer = new JsonObject();
        answer.addProperty("vin", vin);
        answer.add("previousMaintenances", new JsonArray());
        JsonArray upcoming = new JsonArray();
        answer.add("upcomingMaintenances", upcoming);
        if (plan == null) {
            return Wire.json(200, answer);
        }
        long mileage = number(Wire.query(request, "mileage"), plan.get("defaultMileage").getAsLong());
        long annual = number(Wire.query(request, "annualMileage"), plan.get("defaultAnnualMileage").getAsLong());
        if (mileage < 0 || annual <= 0) {
            return Wire.wiredError(400, "err.func.wired.badRequest", "mileage must be 0 or more and annualMileage more than 0");
        }
        LocalDate from = date(Wire.query(request, "mileageDate"));
        LocalDate until = from.plusYears(PLAN_YEARS);
        Map<LocalDate, JsonArray> byMonth = new TreeMap<>();
        for (JsonElement element : plan.getAsJsonArray("operations")) {
            JsonObject operation = element.getAsJsonObject();
            long every = operation.get("everyKm").getAsLong();
            for (long km = (mileage / every + 1) * every; ; km += every) {
                LocalDate due = from.plusDays((km - mileage) * 365 / annual);
                if (due.isAfter(until)) {
                    break;
                }
                JsonObject maintenance = new JsonObject();
                maintenance.addProperty("code", operation.get("code").getAsString());
                maintenance.addProperty("label", operation.get("label").getAsString());
                maintenance.addProperty("group", operation.get("group").getAsString());
                maintenance.addProperty("date", due.toString());
                byMonth.computeIfAbsent(due.withDayOfMonth(1), month -> new JsonArray()).add(maintenance);
            }
        }
        for (Map.Entry<LocalDate, JsonArray> month : byMonth.entrySet()) {
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("year", month.getKey().getYear());
            wrapper.addProperty("month", month.getKey().getMonthValue());
            wrapper.add("maintenances", month.getValue());
            upcoming.add(wrapper);
        }
        answer.addProperty("mileage", String.valueOf(mileage));
        answer.addProperty("declaredAnnualMileage", String.valueOf(annual));
        answer.addProperty("calculatedAnnualMileage", String.valueOf(annual));
        answer.addProperty("mileageSource", "DECLARED");
        answer.addProperty("mileageDate", from.toString());
        return Wire.json(200, answer);
    }

    private StandInServer.Reply serviceHistory(StandInServer.Request request) {
        StandInServer.Reply refusal = carRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonObject answer = new JsonObject();
        answer.add("services", vehicle(request).getAsJsonArray("serviceHistory"));
        return Wire.json(200, answer);
    }

    /**
     * The car's static maintenance plan (staticMaintenancePlan=true); a car without one gets the
     * empty plan, no texts. Other details requests go on to the next route of the path.
     */
    private StandInServer.Reply details(StandInServer.Request request) {
        if (!"true".equals(Wire.query(request, "staticMaintenancePlan"))) {
            return null;
        }
        StandInServer.Reply refusal = carRefusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonObject plan = vehicle(request).getAsJsonObject("staticPlan");
        return Wire.json(200, plan == null ? new JsonObject() : plan);
    }

    /** The offers of a car in a garage of the signed-in person, one page of them. */
    private StandInServer.Reply carOffers(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        String vin = request.groups.get(0);
        JsonObject person = persons.signedPerson(request);
        boolean held = false;
        for (JsonElement account : person.getAsJsonArray("accounts")) {
            held |= cars.inGarage(account.getAsJsonObject().get("accountId").getAsString(), vin);
        }
        if (!held) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No such vehicle in the garages of this person");
        }
        return page(request, offers.getAsJsonObject("vehicles").getAsJsonArray(vin));
    }

    /** The signed-in person's own offers; loginId is the person's login, person id or account UID. */
    private StandInServer.Reply personOffers(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonObject person = persons.signedPerson(request);
        String loginId = request.groups.get(0);
        String personId = person.get("personId").getAsString();
        if (!loginId.equals(personId) && !loginId.equals(text(person, "login"))
                && !loginId.equals(text(person.getAsJsonObject("idp"), "idpId"))) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Not the signed-in person");
        }
        return page(request, offers.getAsJsonObject("persons").getAsJsonArray(personId));
    }

    /** The page "page" (from 0) of "size" offers, with the counts of the whole list. */
    private static StandInServer.Reply page(StandInServer.Request request, JsonArray all) {
        JsonArray list = all == null ? new JsonArray() : all;
        int page = (int) number(Wire.query(request, "page"), 0);
        int size = (int) number(Wire.query(request, "size"), 10);
        if (page < 0 || size <= 0) {
            return Wire.wiredError(400, "err.func.wired.badRequest", "page must be 0 or more and size more than 0");
        }
        JsonArray data = new JsonArray();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
            data.add(list.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("currentPage", page);
        answer.addProperty("pageSize", size);
        answer.addProperty("totalElements", list.size());
        answer.addProperty("totalPages", (list.size() + size - 1) / size);
        return Wire.json(200, answer);
    }

    /** Why a call about the car of an account is refused, or null when it may go on. */
    private StandInServer.Reply carRefusal(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        String accountId = request.groups.get(0);
        if (!PersonRoutes.holds(persons.signedPerson(request), accountId)) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Not an account of the signed-in person");
        }
        if (!cars.inGarage(accountId, request.groups.get(1)) || vehicle(request) == null) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No such vehicle in the garage");
        }
        return null;
    }

    private JsonObject vehicle(StandInServer.Request request) {
        return vehicles.getAsJsonObject(request.groups.get(1));
    }

    private static long number(String text, long otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static LocalDate date(String text) {
        try {
            return text == null || text.isEmpty() ? LocalDate.now() : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return LocalDate.now();
        }
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
