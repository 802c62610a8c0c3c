/*
 * Declares the account requests for Retrofit: each suspend method sends a GET to one shared
 * service path, its annotated arguments become query parameters, and the raw Response holds the
 * parsed login or preferences entity. The four @serv parameters appear in every method, so every
 * request carries them alongside its own fields.
 */
package drabera

import com.nordetor.ser.common.entities.PreferencesEntity
import com.nordetor.serdata.entities.login.LoginEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Requests to the mobile service endpoint.
 */
interface RadioService {
    /**
     * Returning Response instead of the body means an HTTP error status does not throw; callers
     * check isSuccessful and handle a null body.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun registerUser(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("birthday") birthday: String,
        @Query("email") email: String,
        @Query("pwd") pwd: String,
        @Query("preferencias") preferencias: String,
        @Query("robinson") robinson: String,
        @Query("robinson3") robinson3: String,
        @Query("titular") titular: String,
        @Query("prod") prod: String,
        @Query("origen") origen: String
    ): Response<LoginEntity>

    /**
     * Sends the email and the social credentials snid, snuserid and sntoken but no password; the
     * parameter order only sets the order in the query string.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun login(
        @Query("email") email: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("portal@serv") portal: String,
        @Query("snid") idSocial: String,
        @Query("snuserid") snuserid: String,
        @Query("token@serv") tokenserv: String,
        @Query("sntoken") tokenSocial: String
    ): Response<LoginEntity>

    /**
     * Takes registerUser's fields with pwd replaced by snuserid, snid and sntoken.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun registerSocialUser(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("birthday") birthday: String,
        @Query("email") email: String,
        @Query("snuserid") userId: String,
        @Query("snid") idSocial: String,
        @Query("sntoken") tokenSocial: String,
        @Query("preferencias") preferencias: String,
        @Query("robinson") robinson: String,
        @Query("robinson3") robinson3: String,
        @Query("titular") titular: String,
        @Query("prod") prod: String,
        @Query("origen") origen: String
    ): Response<LoginEntity>

    /**
     * Needs only userid and birthday beyond the four common parameters.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun verifyUserBirthday(
        @Query("portal@serv") portalServ: String,
        @Query("operation@serv") operationServ: String,
        @Query("fieldtoken@serv") fieldTokenServ: String,
        @Query("token@serv") tokenServ: String,
        @Query("userid") userId: String,
        @Query("birthday") birthday: String,
    ): Response<LoginEntity>

    /**
     * Beside the common parameters, sends e, c and k under those same query names; the reply is
     * read as a LoginEntity.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun confirmUserData(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("e") e: String,
        @Query("c") c: String,
        @Query("k") k: String
    ): Response<LoginEntity>

    /**
     * The only method typed to PreferencesEntity; portal and prod are sent as query parameters
     * separate from portal@serv.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun getUserPreferences(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("portal") portal: String,
        @Query("prod") prod: String
    ): Response<PreferencesEntity>

}
