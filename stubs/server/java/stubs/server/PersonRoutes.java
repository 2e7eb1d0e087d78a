// Part of the stand-in server (StandInServer): the commerce API's persons, as the app's
// PersonService reaches them through RxWiredEndpointInterface, and the car gateway token of an
// account (RxAuthEndpointInterface). Persons are seeded from persons.json. Each call must carry the
// config's API key and a JWT of the accounts API (AccountRoutes) naming the person; a person reads
// and patches only itself and asks tokens only for its own accounts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class PersonRoutes {

    /** How long a car gateway token lasts, in seconds. */
    static final int KAMEREON_TOKEN_SECONDS = 3600;

    private final AccountRoutes accounts;
    private final String wiredKey;
    private final String kamereonKey;
    private final Map<String, JsonObject> persons = new LinkedHashMap<>();
    /** Car gateway tokens: token to [accountId, expiry in ms]. */
    private final Map<String, Object[]> kamereonTokens = new LinkedHashMap<>();

    private PersonRoutes(StandInServer server, AccountRoutes accounts) {
        this.accounts = accounts;
        wiredKey = Wire.apiKey(server, "wired");
        kamereonKey = Wire.apiKey(server, "kamareon");
        for (JsonElement person : Wire.data("persons.json").getAsJsonArray()) {
            persons.put(person.getAsJsonObject().get("personId").getAsString(), person.getAsJsonObject());
        }
    }

    public static PersonRoutes register(StandInServer server, AccountRoutes accounts) {
        PersonRoutes routes = new PersonRoutes(server, accounts);
        server.route("POST", "/commerce/v1/persons/?", routes::register);
        server.route("GET", "/commerce/v1/persons/([^/]+)", routes::person);
        server.route("PATCH", "/commerce/v1/persons/([^/]+)", routes::patch);
        server.route("GET", "/commerce/v1/accounts/([^/]+)/kamereon/token", routes::kamereonToken);
        return routes;
    }

    /**
     * Why a commerce call is refused, or null when it may go on: the API key must be the config's
     * and x-gigya-id_token a live JWT of the accounts API (401 makes the app fetch a fresh one).
     */
    StandInServer.Reply refusal(StandInServer.Request request) {
        String key = request.header("apiKey");
        if (key == null || !(key.equals(wiredKey) || key.equals(kamereonKey))) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Invalid apiKey");
        }
        if (signedPerson(request) == null) {
            return Wire.wiredError(401, "err.func.wired.unauthorized", "Invalid or expired x-gigya-id_token");
        }
        return null;
    }

    /** The refusal of a call without a known apiKey, or null. */
    StandInServer.Reply keyRefusal(StandInServer.Request request) {
        String key = request.header("apiKey");
        if (key == null || !(key.equals(wiredKey) || key.equals(kamereonKey))) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Invalid apiKey");
        }
        return null;
    }

    /** The person that the call's x-gigya-id_token names, or null. */
    synchronized JsonObject signedPerson(StandInServer.Request request) {
        JsonObject claims = accounts.claims(request.header("x-gigya-id_token"));
        String personId = claims == null ? null : accounts.personId(claims.get("sub").getAsString());
        return personId == null ? null : persons.get(personId);
    }

    /** The person of the account whose login is [loginId], or null. */
    synchronized JsonObject byLogin(String loginId) {
        JsonObject account = accounts.byLogin(loginId);
        return account == null ? null : persons.get(accounts.personId(account.get("UID").getAsString()));
    }

    /** True when [accountId] is one of the person's accounts. */
    static boolean holds(JsonObject person, String accountId) {
        for (JsonElement account : person.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("accountId").getAsString().equals(accountId)) {
                return true;
            }
        }
        return false;
    }

    /** The account a car gateway authorization ("Bearer <token>") was given for, or null. */
    synchronized String kamereonAccount(String authorization) {
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        Object[] issued = token == null ? null : kamereonTokens.get(token);
        return issued == null || (Long) issued[1] < System.currentTimeMillis() ? null : (String) issued[0];
    }

    private synchronized StandInServer.Reply person(StandInServer.Request request) {
        StandInServer.Reply refusal = refusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonObject person = signedPerson(request);
        if (!person.get("personId").getAsString().equals(request.groups.get(0))) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Not the signed-in person");
        }
        return Wire.json(200, person);
    }

    /** Applies a list of {"name", "value"} (NameValuePair) to the person's fields. */
    private synchronized StandInServer.Reply patch(StandInServer.Request request) {
        StandInServer.Reply refusal = refusal(request);
        if (refusal != null) {
            return refusal;
        }
        JsonObject person = signedPerson(request);
        if (!person.get("personId").getAsString().equals(request.groups.get(0))) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Not the signed-in person");
        }
        JsonElement body = Wire.body(request);
        if (body == null || !body.isJsonArray()) {
            return Wire.wiredError(400, "err.func.wired.badRequest", "A patch is a list of name and value");
        }
        for (JsonElement item : body.getAsJsonArray()) {
            JsonObject pair = item.getAsJsonObject();
            String name = pair.get("name").getAsString();
            if (name.equals("personId") || name.equals("accounts") || name.equals("idp")) {
                return Wire.wiredError(400, "err.func.wired.badRequest", name + " cannot be changed");
            }
            person.add(name, pair.get("value"));
        }
        person.addProperty("modificationDate", now());
        person.addProperty("updateDate", now());
        return Wire.json(200, person);
    }

    /**
     * Registration (PersonRegistrationRequest): a person, an account of the commerce API and a
     * sign-in account pending verification; an e-mail already used is refused as the sign-up
     * screen expects. The answer carries the sign-in service's regToken.
     */
    private synchronized StandInServer.Reply register(StandInServer.Request request) {
        String key = request.header("apiKey") != null ? request.header("apiKey") : request.header("apikey");
        if (!wiredKey.equals(key)) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Invalid apiKey");
        }
        JsonElement body = Wire.body(request);
        JsonObject form = body != null && body.isJsonObject() ? body.getAsJsonObject() : null;
        if (form == null || !form.has("login") || !form.has("password")) {
            return Wire.wiredError(400, "err.func.wired.badRequest", "login and password are required");
        }
        String login = form.get("login").getAsString();
        if (accounts.byLogin(login) != null) {
            return Wire.wiredError(400, "err.func.gigya.validation.registration.400003", "Email already exists");
        }
        String country = Wire.query(request, "country") != null ? Wire.query(request, "country") : "HR";
        String personId = "person-" + UUID.randomUUID();
        JsonObject profile = new JsonObject();
        profile.add("firstName", form.get("firstName"));
        profile.add("lastName", form.get("lastName"));
        profile.addProperty("email", login);
        JsonObject account = accounts.add(login, form.get("password").getAsString(), personId, profile);

        JsonObject person = new JsonObject();
        person.addProperty("personId", personId);
        person.add("civility", form.get("civility"));
        person.add("firstName", form.get("firstName"));
        person.add("lastName", form.get("lastName"));
        person.addProperty("creationDate", now());
        person.addProperty("modificationDate", now());
        person.addProperty("updateDate", now());
        person.add("addresses", new JsonArray());
        JsonObject email = new JsonObject();
        email.addProperty("emailType", "MAIN");
        email.addProperty("emailValue", login);
        JsonArray emails = new JsonArray();
        emails.add(email);
        person.add("emails", emails);
        person.add("phones", new JsonArray());
        person.add("communicationAgreements", form.has("purposes") ? form.get("purposes") : new JsonArray());
        JsonObject personAccount = new JsonObject();
        personAccount.addProperty("accountId", "account-" + UUID.randomUUID());
        personAccount.addProperty("country", country);
        personAccount.addProperty("accountType", "MYRENAULT");
        personAccount.addProperty("relationType", "OWNER");
        personAccount.addProperty("accountStatus", "ACTIVE");
        JsonArray personAccounts = new JsonArray();
        personAccounts.add(personAccount);
        person.add("accounts", personAccounts);
        JsonObject idp = new JsonObject();
        idp.addProperty("idpId", account.get("UID").getAsString());
        idp.addProperty("idpType", "GIGYA");
        idp.addProperty("idpStatus", "UNVERIFIED");
        person.add("idp", idp);
        person.add("termsConditionAcceptance", form.get("termsConditionAcceptance"));
        person.addProperty("login", login);
        person.addProperty("loginType", form.has("loginType") ? form.get("loginType").getAsString() : "email");
        persons.put(personId, person);

        JsonObject answer = new JsonObject();
        answer.addProperty("regToken", account.get("regToken").getAsString());
        answer.addProperty("personId", personId);
        return Wire.json(200, answer);
    }

    /** A car gateway token (KamereonToken) for one of the signed-in person's accounts. */
    private synchronized StandInServer.Reply kamereonToken(StandInServer.Request request) {
        StandInServer.Reply refusal = refusal(request);
        if (refusal != null) {
            return refusal;
        }
        String accountId = request.groups.get(0);
        if (!holds(signedPerson(request), accountId)) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "Not an account of the signed-in person");
        }
        String token = "kmr-" + UUID.randomUUID();
        kamereonTokens.put(token, new Object[] {accountId, System.currentTimeMillis() + KAMEREON_TOKEN_SECONDS * 1000L});
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", token);
        answer.addProperty("idToken", token);
        answer.addProperty("tokenType", "Bearer");
        answer.addProperty("expiresIn", KAMEREON_TOKEN_SECONDS);
        answer.addProperty("scope", "openid");
        return Wire.json(200, answer);
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
