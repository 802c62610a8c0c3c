package drabera

import com.nordetor.ser.common.entities.PreferencesEntity
import com.nordetor.serdata.entities.login.LoginEntity
import gj.v
import ij.f_2
import ij.t_2

/**
 * Requests to the mobile service endpoint.
 */
interface RadioService {
    /**
     * All six methods share one path, so the request differs only in the values passed, never in
     * the method chosen.
     */
    @f_2("radiocser/app/mobileService.php?")
    suspend fun registerUser(
        @t_2("portal@serv") portalserv: String,
        @t_2("operation@serv") operationserv: String,
        @t_2("fieldtoken@serv") fieldtokenserv: String,
        @t_2("token@serv") tokenserv: String,
        @t_2("birthday") birthday: String,
        @t_2("email") email: String,
        @t_2("pwd") pwd: String,
        @t_2("preferencias") preferencias: String,
        @t_2("robinson") robinson: String,
        @t_2("robinson3") robinson3: String,
        @t_2("titular") titular: String,
        @t_2("prod") prod: String,
        @t_2("origen") origen: String
    ): v<LoginEntity>

    /**
     * Unlike the other methods, login takes no pwd and puts email first. Every parameter is a
     * String, so positional arguments passed in the wrong order still compile.
     */
    @f_2("radiocser/app/mobileService.php?")
    suspend fun login(
        @t_2("email") email: String,
        @t_2("fieldtoken@serv") fieldtokenserv: String,
        @t_2("operation@serv") operationserv: String,
        @t_2("portal@serv") portal: String,
        @t_2("snid") idSocial: String,
        @t_2("snuserid") snuserid: String,
        @t_2("token@serv") tokenserv: String,
        @t_2("sntoken") tokenSocial: String
    ): v<LoginEntity>

    /**
     * Same keys as registerUser, except pwd is replaced by snuserid, snid and sntoken.
     */
    @f_2("radiocser/app/mobileService.php?")
    suspend fun registerSocialUser(
        @t_2("portal@serv") portalserv: String,
        @t_2("operation@serv") operationserv: String,
        @t_2("fieldtoken@serv") fieldtokenserv: String,
        @t_2("token@serv") tokenserv: String,
        @t_2("birthday") birthday: String,
        @t_2("email") email: String,
        @t_2("snuserid") userId: String,
        @t_2("snid") idSocial: String,
        @t_2("sntoken") tokenSocial: String,
        @t_2("preferencias") preferencias: String,
        @t_2("robinson") robinson: String,
        @t_2("robinson3") robinson3: String,
        @t_2("titular") titular: String,
        @t_2("prod") prod: String,
        @t_2("origen") origen: String
    ): v<LoginEntity>

    @f_2("radiocser/app/mobileService.php?")
    suspend fun verifyUserBirthday(
        @t_2("portal@serv") portalServ: String,
        @t_2("operation@serv") operationServ: String,
        @t_2("fieldtoken@serv") fieldTokenServ: String,
        @t_2("token@serv") tokenServ: String,
        @t_2("userid") userId: String,
        @t_2("birthday") birthday: String,
    ): v<LoginEntity>

    @f_2("radiocser/app/mobileService.php?")
    suspend fun confirmUserData(
        @t_2("portal@serv") portalserv: String,
        @t_2("operation@serv") operationserv: String,
        @t_2("fieldtoken@serv") fieldtokenserv: String,
        @t_2("token@serv") tokenserv: String,
        @t_2("e") e: String,
        @t_2("c") c: String,
        @t_2("k") k: String
    ): v<LoginEntity>

    /**
     * Sends both portal@serv and portal as separate keys. Returns PreferencesEntity rather than
     * LoginEntity.
     */
    @f_2("radiocser/app/mobileService.php?")
    suspend fun getUserPreferences(
        @t_2("portal@serv") portalserv: String,
        @t_2("operation@serv") operationserv: String,
        @t_2("fieldtoken@serv") fieldtokenserv: String,
        @t_2("token@serv") tokenserv: String,
        @t_2("portal") portal: String,
        @t_2("prod") prod: String
    ): v<PreferencesEntity>

}
