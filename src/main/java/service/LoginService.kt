/*
 * Declares the account calls as suspend Retrofit GETs that all hit the same service path and
 * differ only in their query parameters, which Retrofit appends in declaration order after the
 * path's "?". Each returns a Response, so a non-2xx reply comes back to the caller to map instead
 * of throwing, while a network failure is thrown from the suspend call. Every parameter is a
 * non-null String, so each key is always sent, an empty string as a bare "key=".
 */
package service

import com.nordetor.ser.data.unregister.UnregisterEntity
import com.nordetor.serdata.entities.login.LoginEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Account requests of the mobile service endpoint that RadioService does not carry: e-mail
 * login, login by user id, and the confirmation / activation / password-recovery mails. Every
 * request names its operation in "operation@serv" and identifies the user by a field name
 * ("fieldtoken@serv") and that field's encoded value ("token@serv"); the answer's result[0] is
 * "ok" or "ko" with the error code in result[1].
 */
interface LoginService {
    /**
     * E-mail login: the password travels in pwd, with portal@serv and prod sent next to the
     * identifying token fields.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun loginUser(
        @Query("email") email: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("pwd") pwd: String,
        @Query("token@serv") tokenserv: String,
        @Query("portal@serv") portalserv: String,
        @Query("prod") prod: String
    ): Response<LoginEntity>

    /**
     * Looks the account up by userid instead of e-mail; origen is passed through as the caller
     * gives it.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun getUserById(
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("userid") userId: String,
        @Query("token@serv") tokenserv: String,
        @Query("portal@serv") portalserv: String,
        @Query("origen") origen: String
    ): Response<LoginEntity>

    /**
     * Besides the identifying fields, sends the session, sntoken, device id, app version, language
     * and platform, each always present even when empty.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun sendMailConfirm(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("email") email: String,
        @Query("session") sessionId: String,
        @Query("sntoken") token: String,
        @Query("device") deviceId: String,
        @Query("version") appVersion: String,
        @Query("lang") language: String,
        @Query("platform") platform: String
    ): Response<LoginEntity>

    /**
     * The only request here without portal@serv: it sends just the operation, the field name, the
     * token and the e-mail.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun sendMailRecoverPwd(
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("email") email: String,
        @Query("token@serv") tokenserv: String
    ): Response<LoginEntity>

    /**
     * Like sendMailConfirm's identifying fields, but names the mail kind in mailtype and adds
     * prod.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun sendMailConfirmActivation(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("email") email: String,
        @Query("mailtype") mailType: String,
        @Query("prod") prod: String
    ): Response<LoginEntity>

    /**
     * Passes the single-letter e, c and k parameters exactly as the caller gives them, plus the
     * new pwd; releaseUser takes the same three.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun updatePassword(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("e") e: String,
        @Query("c") c: String,
        @Query("k") k: String,
        @Query("pwd") pwd: String
    ): Response<LoginEntity>

    /**
     * The only call here whose answer is decoded as UnregisterEntity instead of LoginEntity.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun checkSubscription(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("email") email: String
    ): Response<UnregisterEntity>

    /**
     * Same parameters as checkSubscription, but the answer is decoded as LoginEntity.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun sendMailUnregister(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("email") email: String
    ): Response<LoginEntity>

    /**
     * Takes e, c and k as updatePassword does, with r in place of pwd.
     */
    @GET("radiocser/app/mobileService.php?")
    suspend fun releaseUser(
        @Query("portal@serv") portalserv: String,
        @Query("operation@serv") operationserv: String,
        @Query("fieldtoken@serv") fieldtokenserv: String,
        @Query("token@serv") tokenserv: String,
        @Query("e") e: String,
        @Query("c") c: String,
        @Query("k") k: String,
        @Query("r") r: String
    ): Response<LoginEntity>
}
