// Part of the stand-in server (StandInServer): pairing a car of the garage with the account
// (CarsEndpointInterface: send-otp, valid-otp, validate-pairing). A car with a multimedia system
// is paired by a one-time code that send-otp has the car show on its screen: a code of six
// digits, valid for the time pairing.json gives, and the only one valid-otp takes. An electric
// car is paired by the activation code of its electric services (pairing.json), once the person
// has a mobile phone number. A paired car shows as connected in the garage (CarRoutes' state).
// The remote-services PIN that follows is enrolled through RemoteRoutes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PairingRoutes {

    private static final String VEHICLE = "/commerce/v1/accounts/([^/]+)/vehicles/([^/]+)";
    /** The routes of each running server, for the tests that read what the car's screen shows. */
    private static final Map<StandInServer, PairingRoutes> OF_SERVER = new WeakHashMap<>();

    private final PersonRoutes persons;
    private final CarRoutes cars;
    private final SecureRandom random = new SecureRandom();
    private final long otpValidityMillis;
    private final JsonObject activationCodes;
    /** The one-time code each car shows: {code, end of validity in ms}. */
    private final Map<String, Object[]> otps = new HashMap<>();

    private PairingRoutes(PersonRoutes persons, CarRoutes cars) {
        this.persons = persons;
        this.cars = cars;
        JsonObject data = Wire.data("pairing.json").getAsJsonObject();
        otpValidityMillis = data.get("otpValiditySeconds").getAsLong() * 1000;
        activationCodes = data.getAsJsonObject("activationCodes");
    }

    public static PairingRoutes register(StandInServer server, PersonRoutes persons, CarRoutes cars) {
        PairingRoutes routes = new PairingRoutes(persons, cars);
        server.route("POST", VEHICLE + "/send-otp", routes::sendOtp);
        server.route("POST", VEHICLE + "/valid-otp", routes::validOtp);
        server.route("POST", VEHICLE + "/validate-pairing", routes::validatePairing);
        synchronized (OF_SERVER) {
            OF_SERVER.put(server, routes);
        }
        return routes;
    }

    public static PairingRoutes of(StandInServer server) {
        synchronized (OF_SERVER) {
            return OF_SERVER.get(server);
        }
    }

    /** The one-time code the screen of the car of [vin] shows, or null when none was sent. */
    public synchronized String shownCode(String vin) {
        Object[] otp = otps.get(vin);
        return otp == null ? null : (String) otp[0];
    }

    /** Has the car of [vin] show a new one-time code (a car with a multimedia system, not yet paired). */
    private synchronized StandInServer.Reply sendOtp(StandInServer.Request request) {
        Object found = unpairedCar(request);
        if (found instanceof StandInServer.Reply) {
            return (StandInServer.Reply) found;
        }
        if (electric((JsonObject) found)) {
            return Wire.wiredError(409, "err.func.wired.pairingMethod", "An electric car is paired with its activation code");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(request.groups.get(1), new Object[] {code, System.currentTimeMillis() + otpValidityMillis});
        return StandInServer.Reply.status(204);
    }

    /** Pairs the car when "otp" is the code it shows and still valid; the code is then used up. */
    private synchronized StandInServer.Reply validOtp(StandInServer.Request request) {
        Object found = unpairedCar(request);
        if (found instanceof StandInServer.Reply) {
            return (StandInServer.Reply) found;
        }
        String vin = request.groups.get(1);
        Object[] otp = otps.get(vin);
        String posted = posted(request, "otp");
        if (otp == null) {
            return Wire.wiredError(409, "err.func.wired.otpNotSent", "No code was sent to the car");
        }
        if (System.currentTimeMillis() > (Long) otp[1]) {
            otps.remove(vin);
            return Wire.wiredError(400, "err.func.wired.otpExpired", "The code has expired");
        }
        if (!otp[0].equals(posted)) {
            return Wire.wiredError(400, "err.func.wired.otpInvalid", "The code is not the one the car shows");
        }
        otps.remove(vin);
        pair((JsonObject) found, "IVI", "otp");
        return StandInServer.Reply.status(204);
    }

    /** Pairs an electric car with its activation code "pairingCode", for a person with a mobile phone. */
    private synchronized StandInServer.Reply validatePairing(StandInServer.Request request) {
        Object found = unpairedCar(request);
        if (found instanceof StandInServer.Reply) {
            return (StandInServer.Reply) found;
        }
        if (!electric((JsonObject) found)) {
            return Wire.wiredError(409, "err.func.wired.pairingMethod", "Only an electric car is paired with an activation code");
        }
        if (!hasMobilePhone(persons.signedPerson(request))) {
            return Wire.wiredError(409, "err.func.wired.noMobilePhone", "A mobile phone number is required");
        }
        JsonElement code = activationCodes.get(request.groups.get(1));
        String posted = posted(request, "pairingCode");
        if (code == null || posted == null || !code.getAsString().equalsIgnoreCase(posted.replace(" ", ""))) {
            return Wire.wiredError(400, "err.func.wired.pairingCodeInvalid", "Wrong activation code");
        }
        pair((JsonObject) found, "GDC", "activationcode");
        return StandInServer.Reply.status(204);
    }

    /** The car of the call as the service keeps it, or the refusal: signed in, own account, in its garage, not paired. */
    private Object unpairedCar(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        if (refusal != null) {
            return refusal;
        }
        String accountId = request.groups.get(0);
        if (!PersonRoutes.holds(persons.signedPerson(request), accountId)) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Not an account of the signed-in person");
        }
        String vin = request.groups.get(1);
        if (!cars.inGarage(accountId, vin)) {
            return Wire.wiredError(404, "err.func.wired.notFound", "No such vehicle in the garage");
        }
        JsonObject car = cars.car(vin);
        if (car.getAsJsonObject("connectivity").get("connected").getAsBoolean()) {
            return Wire.wiredError(409, "err.func.wired.alreadyPaired", "The vehicle is already paired");
        }
        return car;
    }

    /** The car paired: connected through [gateway], the signed-in person its main driver. */
    private static void pair(JsonObject car, String gateway, String method) {
        JsonObject link = new JsonObject();
        link.addProperty("carGateway", gateway);
        link.addProperty("pairingMethod", method);
        JsonArray connectivity = new JsonArray();
        connectivity.add(link);
        JsonObject driver = new JsonObject();
        driver.addProperty("role", "MAIN_DRIVER");
        car.getAsJsonObject("link").add("connectedDriver", driver);
        car.getAsJsonObject("connectivity").addProperty("connected", true);
        car.getAsJsonObject("connectivity").add("connectivity", connectivity);
    }

    private static boolean electric(JsonObject car) {
        JsonObject energy = car.getAsJsonObject("link").getAsJsonObject("vehicleDetails").getAsJsonObject("energy");
        return "ELEC".equals(CarRoutes.text(energy, "code"));
    }

    private static boolean hasMobilePhone(JsonObject person) {
        JsonElement phones = person.get("phones");
        if (phones == null || !phones.isJsonArray()) {
            return false;
        }
        for (JsonElement phone : phones.getAsJsonArray()) {
            if (phone.isJsonObject() && "MOBILE".equals(CarRoutes.text(phone.getAsJsonObject(), "phoneType"))
                    && CarRoutes.text(phone.getAsJsonObject(), "phoneValue") != null) {
                return true;
            }
        }
        return false;
    }

    private static String posted(StandInServer.Request request, String name) {
        JsonElement body = Wire.body(request);
        return body != null && body.isJsonObject() ? CarRoutes.text(body.getAsJsonObject(), name) : null;
    }
}
