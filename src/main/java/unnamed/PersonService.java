/*
 * Wraps each person-account call on the wired endpoint in an RxJava stream. Each method fills in
 * the API key from targetApi and, for most calls, the session access token from SessionPrefs, plus
 * country, brand or locale from its own fields, then moves the upstream subscription to the io
 * scheduler. Results are reshaped to the declared return type: first item as a Single, an
 * Observable buffered into a Flowable, or passed through unchanged. All arguments, including the
 * session values, are read when the method is called, not when the stream is subscribed.
 * PersonServiceFactory sets all nine public fields, and nothing here checks them for null.
 */
package unnamed;

import com.bradeza.configurator.central.model.configuration.TargetApi;
import com.pelderio.personrepo.models.GPerson;
import com.pelderio.personrepo.network.RxWiredEndpointInterface;
import com.pelderio.personrepo.sharedmodels.GigyaResponse;
import com.pelderio.personrepo.sharedmodels.TitleResponse;
import com.pelderio.personrepo.sharedmodels.request.ActivateAccountBody;
import com.pelderio.personrepo.sharedmodels.request.Purpose;
import com.pelderio.personrepo.sharedmodels.request.UpdatePassword;
import com.pelderio.shared.network.NetworkMonitor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Handles Person endpoint
 *
 */
public final class PersonService {


    /**
     * Every request method goes through this endpoint, so it must be assigned before any call or a
     * NullPointerException results.
     */
    public RxWiredEndpointInterface wiredEndpoint;

    public NetworkMonitor networkMonitor;

    /**
     * Supplies the API key. It is the first endpoint argument in every call except register, where
     * the content type comes first.
     */
    public TargetApi targetApi;

    /**
     * Sent with register, getPurposes, postPurposes, patchPerson, getCivility and activateAccount.
     * deleteAccount uses the build country from buildUtils instead.
     */
    public String country;

    /**
     * Read only by register and by updatePassword, where it goes into the request body.
     */
    public String brand;

    public String language;

    /**
     * Read only by getPurposes and getCivility.
     */
    public String locale;

    public AppPreferences preferences;

    /**
     * Read only by deleteAccount, for the build country.
     */
    public BuildVariantStore buildUtils;

    /**
     * Registers a Gigya logged in Person with Wired.
     *
     * @param request {@link PersonRegistrationRequest}
     */
    public final Single<GigyaResponse> register(PersonRegistrationRequest request) {
        // The endpoint yields a stream, and firstOrError keeps its first response as a Single. If
        // the stream completes with no item, the Single fails with NoSuchElementException. No
        // access token is sent, since this call registers a person who is not yet signed in to the
        // wired service.
        return wiredEndpoint.register(
                "application/json",
                targetApi.getApikey(),
                country,
                brand,
                request
        ).subscribeOn(Schedulers.io()).doOnNext(new Consumer<GigyaResponse>() {
            @Override
            public final void accept(GigyaResponse gigyaResponse) throws Exception {
                PersonService.logRegisterResult(gigyaResponse);
            }
        }).firstOrError();
    }

    private static void logRegisterResult(GigyaResponse gigyaResponse)
            throws Exception {
        String threadName = Thread.currentThread().getName();
    }

    /**
     * Gets Person Purposes by Person Id
     *
     * @return list of purposes
     */
    public final Observable<Response<List<Purpose>>> getPurposes() {
        // The person id comes from the stored session rather than a parameter, so this always
        // targets the signed-in person.
        return wiredEndpoint.getPurposes(
                targetApi.getApikey(),
                SessionPrefs.getWiredAccessToken(),
                SessionPrefs.getPersonId(),
                country,
                locale
        ).subscribeOn(Schedulers.io()).doOnNext(new Consumer<Response<List<Purpose>>>() {
            @Override
            public final void accept(Response<List<Purpose>> response) throws Exception {
                PersonService.logPurposesResult(response);
            }
        });
    }

    private static void logPurposesResult(Response<List<Purpose>> response)
            throws Exception {
        String threadName = Thread.currentThread().getName();
    }

    /**
     * Sets the Person Purposes by Person Id
     *
     * @param purposes list of purposes
     * @return response
     */
    public final Single<Response<Void>> postPurposes(List<Purpose> purposes) {
        // Like register, only the first response is kept, and an empty stream becomes an error.
        return wiredEndpoint.postPurposes(
                targetApi.getApikey(),
                SessionPrefs.getWiredAccessToken(),
                SessionPrefs.getPersonId(),
                country,
                purposes
        ).subscribeOn(Schedulers.io()).doOnNext(new Consumer<Response<Void>>() {
            @Override
            public final void accept(Response<Void> voidResponse) throws Exception {
                PersonService.logPostPurposesResult(voidResponse);
            }
        }).firstOrError();
    }

    private static void logPostPurposesResult(Response<Void> voidResponse)
            throws Exception {
        String threadName = Thread.currentThread().getName();
    }

    /**
     * Gets Person by personId
     *
     * @param personId  person Id to get
     * @param accountId account Id.
     * @return person
     */
    public final Flowable<GPerson> getPerson(String personId, String accountId) {
        // Unlike the other calls, the person id comes from the caller rather than the session.
        // BUFFER keeps every emitted item until the downstream requests it, with no bound.
        return wiredEndpoint.getPerson(
                targetApi.getApikey(),
                SessionPrefs.getWiredAccessToken(),
                personId,
                accountId
        ).subscribeOn(Schedulers.io()).doOnNext(new Consumer<GPerson>() {
            @Override
            public final void accept(GPerson person) throws Exception {
                PersonService.logPersonResult(person);
            }
        }).toFlowable(BackpressureStrategy.BUFFER);
    }

    private static void logPersonResult(GPerson person)
            throws Exception {
        String threadName = Thread.currentThread().getName();
    }

    /**
     * Delete any account.
     *
     * @param accountId account id
     * @param password  password
     * @param token     token
     * @return response
     */
    public final Single<Response<Void>> deleteAccount(
            String accountId, String password, String token
    ) {

        // The endpoint already returns a Single, so doOnSuccess is used and no conversion is
        // needed. A fixed brand literal is sent here instead of the brand field.
        return wiredEndpoint
                .deleteAccount(
                        targetApi.getApikey(),
                        SessionPrefs.getWiredAccessToken(),
                        accountId,
                        buildUtils.getBuildCountry(),
                        password,
                        token,
                        "RENAULT"
                )
                .subscribeOn(Schedulers.io()).doOnSuccess(new Consumer<Response<Void>>() {
                    @Override
                    public final void accept(Response<Void> voidResponse) throws Exception {
                        PersonService.logDeleteResult(voidResponse);
                    }
                });
    }

    private static void logDeleteResult(Response<Void> voidResponse)
            throws Exception {
        String threadName = Thread.currentThread().getName();
    }

    /**
     * Patches a Wired Person by Person Id
     */
    public final Observable<ResponseBody> patchPerson(
            List<NameValuePair<Object>> list) {
        // Each name-value pair in the list becomes part of the patch body for the session's
        // person, and the raw response body is passed through.
        return wiredEndpoint.patchPerson(
                targetApi.getApikey(),
                SessionPrefs.getWiredAccessToken(),
                SessionPrefs.getPersonId(),
                country,
                list
        ).subscribeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
            @Override
            public final void accept(ResponseBody responseBody) throws Exception {
                PersonService.logPatchResult(responseBody);
            }
        });
    }

    private static void logPatchResult(ResponseBody responseBody)
            throws Exception {
        String threadName = Thread.currentThread().getName();
    }

    /**
     * Get Civility
     */
    public final Flowable<TitleResponse> getCivility() {
        // Sends no access token, and the fixed title type literal selects which title list the
        // endpoint returns for this country and locale.
        return wiredEndpoint
                .getCivility(
                        targetApi.getApikey(),
                        "CIVILITY",
                        country,
                        locale
                )
                .subscribeOn(Schedulers.io()).doOnNext(new Consumer<TitleResponse>() {
                    @Override
                    public final void accept(TitleResponse titleResponse)
                            throws Exception {
                        PersonService.logCivilityResult(titleResponse);
                    }
                }).toFlowable(BackpressureStrategy.BUFFER);
    }

    private static void logCivilityResult(TitleResponse titleResponse)
            throws Exception {
        String threadName = Thread.currentThread().getName();
    }

    /**
     * Update password
     */
    public final Observable<ResponseBody> updatePassword(
            String accountId,
            String oldPassword,
            String newPassword,
            String confirmNewPassword
    ) {
        // UpdatePassword takes brand third and the confirmation fourth, so the argument order here
        // differs from this method's own parameters.
        return wiredEndpoint
                .updatePassword(
                        targetApi.getApikey(),
                        SessionPrefs.getWiredAccessToken(),
                        accountId,
                        new UpdatePassword(
                                oldPassword,
                                newPassword,
                                brand,
                                confirmNewPassword
                        )
                )
                .subscribeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public final void accept(ResponseBody responseBody) throws Exception {
                        PersonService.logPasswordResult(responseBody);
                    }
                });
    }

    private static void logPasswordResult(ResponseBody responseBody)
            throws Exception {
        String threadName = Thread.currentThread().getName();
    }


    /**
     * Activate Account
     *
     * @param activationCode activation code
     */
    public final Single<Response<Void>> activateAccount(String activationCode) {

        // The country is sent twice, as a parameter and inside ActivateAccountBody, and only the
        // first response is kept.
        return wiredEndpoint
                .activateAccount(
                        targetApi.getApikey(),
                        SessionPrefs.getWiredAccessToken(),
                        activationCode,
                        country,
                        new ActivateAccountBody(country)
                )
                .subscribeOn(Schedulers.io())
                .firstOrError();

    }

}
