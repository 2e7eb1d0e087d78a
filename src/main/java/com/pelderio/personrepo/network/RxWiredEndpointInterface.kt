/*
 * Declares the Retrofit calls of the commerce API for persons and accounts. Each returns an RxJava
 * stream that sends its request when subscribed. Every call sends the API key header. Calls on a
 * signed-in person also send its sign-in ID token, and account deletion adds the password and a
 * JWT as headers. Some calls return the raw Response so that callers can read the status of
 * bodiless answers.
 */
package com.pelderio.personrepo.network

import com.pelderio.personrepo.models.GPerson
import com.pelderio.personrepo.sharedmodels.GigyaResponse
import com.pelderio.personrepo.sharedmodels.TitleResponse
import com.pelderio.personrepo.sharedmodels.request.ActivateAccountBody
import com.pelderio.personrepo.sharedmodels.request.Purpose
import com.pelderio.personrepo.sharedmodels.request.UpdatePassword
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.NameValuePair
import unnamed.PersonRegistrationRequest

/**
 * The commerce API's persons and accounts: registration, the person and its communication
 * purposes, the civilities, password change, activation and deletion of the account.
 */
interface RxWiredEndpointInterface {

    /**
     * The content type is given by the caller, not fixed here; no ID token exists yet at
     * registration.
     */
    @POST("/commerce/v1/persons")
    fun register(
        @Header("Content-Type") contentType: String,
        @Header("apiKey") apiKey: String,
        @Query("country") country: String,
        @Query("brand") brand: String,
        @Body request: PersonRegistrationRequest
    ): Observable<GigyaResponse>

    /**
     * Wrapped in Response, so a non-2xx status is emitted as a value instead of failing the
     * stream; only network errors fail it.
     */
    @GET("/commerce/v1/persons/{personId}/purposes")
    fun getPurposes(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("personId") personId: String,
        @Query("country") country: String,
        @Query("locale") locale: String
    ): Observable<Response<List<Purpose>>>

    /**
     * The Void body means the caller learns the outcome only from the status of the Response.
     */
    @POST("/commerce/v1/persons/{personId}/purposes")
    fun postPurposes(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("personId") personId: String,
        @Query("country") country: String,
        @Body purposes: List<Purpose>
    ): Observable<Response<Void>>

    /**
     * accountId may be null; Retrofit then leaves the query parameter out, and the person is
     * fetched without an account.
     */
    @GET("/commerce/v1/persons/{personId}")
    fun getPerson(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("personId") personId: String,
        @Query("accountId") accountId: String?
    ): Observable<GPerson>

    /**
     * The body is a list of name-value changes such as BoundView.toPatchPayload builds. The answer
     * is returned as an unparsed ResponseBody.
     */
    @PATCH("/commerce/v1/persons/{personId}")
    fun patchPerson(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("personId") personId: String,
        @Query("country") country: String,
        @Body patches: List<NameValuePair<Any>>
    ): Observable<ResponseBody>

    /**
     * A DELETE with no body: the password and JWT travel as headers. Single emits one Response,
     * whatever the HTTP status.
     */
    @HTTP(method = "DELETE", path = "/commerce/v1/accounts/{accountId}", hasBody = false)
    fun deleteAccount(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("accountId") accountId: String,
        @Query("country") country: String,
        @Header("password") password: String,
        @Header("x-gigya-jwt") token: String,
        @Query("brand") brand: String
    ): Single<Response<Void>>

    /**
     * Civilities come from the generic reference values chosen by referenceCode; no ID token is
     * sent.
     */
    @GET("/commerce/v1/entities/countries-values")
    fun getCivility(
        @Header("apiKey") apiKey: String,
        @Query("referenceCode") referenceCode: String,
        @Query("country") country: String,
        @Query("locale") locale: String
    ): Observable<TitleResponse>

    /**
     * The answer is returned unparsed. A non-2xx status fails the stream with an HttpException.
     */
    @POST("/commerce/v1/accounts/{accountId}/password")
    fun updatePassword(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Path("accountId") accountId: String,
        @Body body: UpdatePassword
    ): Observable<ResponseBody>

    /**
     * The activation code goes in the query, and the country is sent both as a query parameter and
     * in the body.
     */
    @POST("/commerce/v1/accounts/activation")
    fun activateAccount(
        @Header("apiKey") apiKey: String,
        @Header("x-gigya-id_token") idToken: String,
        @Query("activationCode") activationCode: String,
        @Query("country") country: String,
        @Body body: ActivateAccountBody
    ): Observable<Response<Void>>
}
