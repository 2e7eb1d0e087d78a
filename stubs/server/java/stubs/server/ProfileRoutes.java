// Part of the stand-in server (StandInServer): what the profile screens ask of the commerce API
// beyond PersonRoutes (RxWiredEndpointInterface): the person's communication purposes, the
// password change and deletion of its account, and account activation. Default purposes are seeded
// from profile.json; the reasons for closing an account are among DetailsRoutes' reference values
// (details.json). Calls carry the config's API key and a JWT of the accounts API, as PersonRoutes
// checks them.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ProfileRoutes {

    private final AccountRoutes accounts;
    private final PersonRoutes persons;
    private final JsonObject data = Wire.data("profile.json").getAsJsonObject();

    private ProfileRoutes(StandInServer server, AccountRoutes accounts, PersonRoutes persons) {
        this.accounts = accounts;
        this.persons = persons;
    }

    public static ProfileRoutes register(StandInServer server, AccountRoutes accounts, PersonRoutes persons) {
        ProfileRoutes routes = new ProfileRoutes(server, accounts, persons);
        server.route("GET", "/commerce/v1/persons/([^/]+)/purposes", routes::purposes);
        server.route("POST", "/commerce/v1/persons/([^/]+)/purposes", routes::postPurposes);
        server.route("POST", "/commerce/v1/accounts/activation", routes::activate);
        server.route("POST", "/commerce/v1/accounts/([^/]+)/password", routes::password);
        server.route("DELETE", "/commerce/v1/accounts/([^/]+)", routes::delete);
        return routes;
    }

    /** The signed-in person when the call may go on and the path's person is that one, else null. */
    private JsonObject self(StandInServer.Request request) {
        JsonObject person = persons.refusal(request) == null ? persons.signedPerson(request) : null;
        return person != null && person.get("personId").getAsString().equals(request.groups.get(0)) ? person : null;
    }

    /** The refusal of a call whose path names another person or account than the signed-in one. */
    private StandInServer.Reply refuse(StandInServer.Request request) {
        StandInServer.Reply refusal = persons.refusal(request);
        return refusal != null ? refusal : Wire.wiredError(403, "err.func.wired.forbidden", "Not the signed-in person");
    }

    /** The person's purposes: what it last posted, or the defaults. */
    private synchronized StandInServer.Reply purposes(StandInServer.Request request) {
        JsonObject person = self(request);
        if (person == null) {
            return refuse(request);
        }
        return Wire.json(200, person.has("purposes") ? person.get("purposes") : data.get("purposes"));
    }

    /** Stores the purposes as sent (a list of purposes with their consents). */
    private synchronized StandInServer.Reply postPurposes(StandInServer.Request request) {
        JsonObject person = self(request);
        if (person == null) {
            return refuse(request);
        }
        JsonElement body = Wire.body(request);
        if (body == null || !body.isJsonArray()) {
            return Wire.wiredError(400, "err.func.wired.badRequest", "Purposes are a list");
        }
        person.add("purposes", body);
        return StandInServer.Reply.status(200);
    }

    /** The sign-in account (AccountRoutes) of the signed-in person, when it holds [accountId]. */
    private JsonObject ownAccount(StandInServer.Request request, String accountId) {
        JsonObject person = persons.refusal(request) == null ? persons.signedPerson(request) : null;
        return person == null || !PersonRoutes.holds(person, accountId) ? null : accounts.byLogin(person.get("login").getAsString());
    }

    /** Changes the password when oldPassword is the account's one (UpdatePassword body). */
    private synchronized StandInServer.Reply password(StandInServer.Request request) {
        JsonObject account = ownAccount(request, request.groups.get(0));
        if (account == null) {
            return refuse(request);
        }
        JsonElement body = Wire.body(request);
        JsonObject change = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (!change.has("oldPassword") || !change.get("oldPassword").getAsString().equals(account.get("password").getAsString())) {
            return Wire.wiredError(400, "err.func.wired.invalidPassword", "The current password is wrong");
        }
        String newPassword = change.has("newPassword") ? change.get("newPassword").getAsString() : "";
        if (newPassword.length() < 8) {
            return Wire.wiredError(400, "err.func.wired.badRequest", "The new password is too short");
        }
        account.addProperty("password", newPassword);
        return Wire.json(200, new JsonObject());
    }

    /**
     * Deletes the account: its sign-in account ("password" header: its UID) no longer signs in and
     * its person is no longer reachable.
     */
    private synchronized StandInServer.Reply delete(StandInServer.Request request) {
        JsonObject account = ownAccount(request, request.groups.get(0));
        if (account == null) {
            return refuse(request);
        }
        String uid = account.get("UID").getAsString();
        if (!uid.equals(request.header("password")) || request.header("x-gigya-jwt") == null) {
            return Wire.wiredError(403, "err.func.wired.forbidden", "The account's UID and signature are required");
        }
        account.addProperty("email", "deleted:" + uid);
        account.getAsJsonObject("data").remove("personId");
        return StandInServer.Reply.status(200);
    }

    /** Activates the signed-in person's account named by activationCode. */
    private synchronized StandInServer.Reply activate(StandInServer.Request request) {
        String code = Wire.query(request, "activationCode");
        JsonObject account = code == null ? null : ownAccount(request, code);
        if (account == null) {
            return refuse(request);
        }
        accounts.verify(account.get("UID").getAsString());
        persons.signedPerson(request).getAsJsonObject("idp").addProperty("idpStatus", "VERIFIED");
        return StandInServer.Reply.status(200);
    }
}
