/*
 * Builds analytics events for screen views, button clicks, audio, video and ad playback, logins
 * and registrations, and hands each one to the executor that Utils.executor() returns. Each event
 * method starts from buildEventMap, which resolves the screen name from the stored section and
 * screen key and adds the shared app, user, consent and station fields. The method then adds its
 * own keys and passes the map to sendEvent, or to ViewPageTask for page views. Page views and
 * clicks store program and section values in mutable fields that later playback events reuse, so
 * the order of calls decides what those events carry.
 */
package analytics

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.nordetor.ser.presentation.screens.fakeSplash.FakeSplashViewModel
import com.nordetor.ser.presentation.screens.grill.GrillViewModel
import com.nordetor.ser.presentation.screens.home.mivira.PodcastCoverViewModel
import com.nordetor.ser.presentation.screens.home.mivira.MiviRaProgramListViewModel
import com.nordetor.ser.presentation.screens.home.mivira.bulletines.BulletinsViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.ProgramDetailViewModel
import com.nordetor.ser.presentation.screens.home.mivira.programs.sections.SectionDetailViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.MyContentViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.programs.ProgramListViewModel2
import com.nordetor.ser.presentation.screens.home.seryo.profile.EditProfileViewModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.SettingsViewModel
import com.nordetor.ser.presentation.screens.login.LoginStartViewModel
import com.nordetor.ser.presentation.screens.login.LoginViewModel
import onboarding.WelcomeViewModel
import com.nordetor.ser.presentation.screens.onboarding.renraria.selector.RenraRiaViewModel
import com.nordetor.ser.presentation.screens.passwordremember.PasswordRememberViewModel
import com.nordetor.ser.presentation.screens.register.CompleteDataViewModel
import com.nordetor.ser.presentation.screens.register.RegisterViewModel2
import com.urbanairship.UAirship
import ext.className
import kt.L_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import legal.PrivacyPolicy
import legal.TermsConditions
import logging.Logger
import config.ConfigHolder
import permissions.LocationPermission
import privacy.PrivacyPreferences
import app.domain.player.GetCurrentRadioStation
import tasks.SendEventTask
import tasks.ViewPageTask
import app.tracking.ScreenTracker
import user.ImageLoader
import app.target.Utils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale

/**
 * isLogged supplies the login type and login status, userId supplies the session user ids, and
 * marfeel receives a page-view call from trackScreenView. The station use case is only observed
 * during construction and is not kept as a field.
 */
class AnalyticsManager(
    val context: Context,
    val isLogged: ConfigHolder,
    val userId: ImageLoader,
    val marfeel: ScreenTracker,
    getCurrentRadioStation: GetCurrentRadioStation
) {

    // Unknown screen keys resolve to an empty name
    val screenNames: Map<Serializable, String> = mapOf<Serializable, String>(
        PodcastCoverViewModel::class.className() to "Portada programas y podcast",
        MiviRaProgramListViewModel::class.className() to "Portada listado de programas",
        BulletinsViewModel::class.className() to "Boletines",
        // Keys of screens whose classes the app does not hold (yet) stand as the names className()
        // gives them: followed sections, saved videos.
        ProgramDetailViewModel::class.className() to "Detalle de programa",
        SectionDetailViewModel::class.className() to "Detalle de sección",
        FakeSplashViewModel::class.className() to "FakeSplash",
        LoginViewModel::class.className() to "Inicia sesion",
        LoginStartViewModel::class.className() to "Inicia sesion",
        WelcomeViewModel::class.className() to "Bienvenido",
        PrivacyPreferences::class.className() to "Preferencias de privacidad",
        TermsConditions::class.className() to "Condiciones grupomedia",
        PrivacyPolicy::class.className() to "Politica de privacidad",
        LocationPermission::class.className() to "Permisos de localizacion",
        "Portada SER Ahora" to "Portada SER Ahora",
        "activar notificaciones" to "activar notificaciones",
        "Portada Ser Pod" to "Portada programas y podcast",
        "Portada listado de programas" to "Portada listado de programas",
        MyContentViewModel2::class.className() to "Portada Ser Yo",
        RenraRiaViewModel::class.className() to "Selección de Emisoras",
        GrillViewModel::class.className() to "Portada Parrilla",
        RegisterViewModel2::class.className() to "Crea tu cuenta",
        CompleteDataViewModel::class.className() to "Completa tus datos",
        PasswordRememberViewModel::class.className() to "Recuperar contraseña",
        "Te hemos enviado email confirmacion" to "Te hemos enviado email confirmacion",
        "Recuperar contraseña" to "Recuperar contraseña",
        ProgramListViewModel2::class.className() to "Programas que sigo",
        "sections_fragment" to "Secciones que sigo",
        "videos_fragment" to "Videos guardados",
        EditProfileViewModel::class.className() to "Perfil",
        SettingsViewModel::class.className() to "Ajustes"
    ).withDefault { "" }

    /**
     * Holds only NoOpListener instances, because addListener accepts no other type. It is
     * snapshotted with toList() before each notification, so a listener may add or remove itself
     * inside a callback.
     */
    private val listeners = arrayListOf<Listener>()
    /**
     * Prefix of every screen name, joined with ": ". For example, section "Radio" and screen key
     * PodcastCoverViewModel give "Radio: Portada programas y podcast". No method here writes it.
     */
    var section = ""
    /**
     * Passed as the screen key by most playback and click events, and cleared at the end of every
     * buildEventMap. Unless it is set from outside between events, it is empty, so those events
     * reuse the last stored screenKey.
     */
    var screenPath = ""
    /**
     * The last non-empty key given to buildEventMap. An empty key leaves it unchanged, so the next
     * event keeps the previous screen.
     */
    var screenKey = ""
    /**
     * Starts with the default name and is replaced by the station observer started in init. Every
     * event map copies its current value.
     */
    var radioStationName = "Onda Norte"
    /**
     * Written by trackScreenView, trackContentClick and trackButtonClick, and read by audio,
     * video, ad and expand events. A click made without a program therefore clears it for the
     * playback events that follow.
     */
    var program = ""
    /**
     * Written only by trackScreenView, but read by clicks and playback events until the next page
     * view replaces it.
     */
    var sectionProgram = ""
    var sectionEditorial = ""
    /**
     * Cleared at the end of each buildEventMap, so it holds a value between events only if it is
     * set from outside.
     */
    var screenName = ""
    /**
     * Empty until the background lookup in init completes, so events built before then carry an
     * empty gaid.
     */
    var gaid = ""

    /**
     * Starts two things: the advertising-id lookup and station-name tracking. Neither can fail the
     * constructor, because both have their exceptions caught.
     */
    init {
        // Loads the advertising id in the background
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            // getAdvertisingIdInfo blocks and must not run on the main thread, which is why it
            // runs on Dispatchers.IO. A null id or any exception leaves gaid empty.
            gaid = try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
            } catch (ex: Exception) {
                ""
            }
        }
        // The first callback restores the default station name and the second copies the name of
        // the station it receives. If starting the observation throws, the error is logged and the
        // default name stays.
        try {
            getCurrentRadioStation.startObserving({
                radioStationName = "Onda Norte"
            }, {
                radioStationName = it.name
            })
        } catch (ex: Exception) {
            Log.d("error", ex.toString())
        }
    }

    companion object {
        /**
         * The map is copied before it is handed to the task, so later changes to the caller's map
         * do not reach the queued event. The copy is shallow, so list values such as
         * favoriteRadios are shared.
         */
        fun sendEvent(eventName: String, attr: HashMap<String, Any>) {
            val data: HashMap<String, Any> = HashMap(attr)
            Utils.executor().execute(SendEventTask(eventName, data))
        }

        /**
         * Only two fixed ids are matched. Every other value, including an empty string, maps to
         * "apple". trackRegister instead matches three ids and falls back to "basico".
         */
        fun getSocialProviderName(idSocial: String): String {
            return when (idSocial) {
                "55a2996a-fc4d-6094-55b7-4d2dd6961477" -> {
                    "facebook"
                }
                "cd8db4b3-6cde-6842-27f5-4fa8e7120dd5" -> {
                    "google"
                }
                else -> {
                    "apple"
                }
            }
        }
    }

    /**
     * Duplicates are detected with equals, so adding the same instance twice registers it once.
     */
    fun addListener(listener: NoOpListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Removes the first equal entry, and does nothing if the listener was never added.
     */
    fun removeListener(listener: NoOpListener) {
        listeners.remove(listener)
    }

    /** The same as addListener, under the name the home cover's clicks call. */
    fun track(listener: NoOpListener) = addListener(listener)

    /** A page view under the name some screens call it by. */
    fun trackScreen(nameOfScreen: String, programName: String = "") = trackScreenView(nameOfScreen, program = programName)

    /** A button click under the name the section detail calls it by (no name counts as ""). */
    fun trackClick(nameOfButton: String?, dataButton: String, buttonValue: Boolean) =
        trackButtonClick(nameOfButton.orEmpty(), dataButton, buttonValue)

    /** The event map under the name the player's state flow (ObserveStateCoroutine) builds it by. */
    fun buildParams(eventName: String, screenKey: String) = buildEventMap(eventName, screenKey)

    /**
     * The video player's start, pause and end under the names its screen calls them by; the player
     * name and type it passes are the video events' own ("android_player", "video").
     */
    fun trackPlay(playerName: String, title: String, duration: String, typeElement: String) = trackVideoStart("", title, duration, "")
    /**
     * Passes an empty id, an empty radio station and an empty elapsed time. Only title and
     * duration reach the pause event.
     */
    fun trackPause(playerName: String, title: String, duration: String, typeElement: String) = trackVideoPause("", title, duration, "", "")
    /**
     * duration is passed as both the total length and the elapsed time, so an end event always
     * reports the whole length as played.
     */
    fun trackComplete(id: String, title: String, duration: String, radioStation: String) = trackVideoEnd(id, title, duration, radioStation, duration)

    /**
     * Sends the page view to the ScreenTracker and, separately, as a "pagina_vista" map through
     * ViewPageTask. It also stores program, sectionName and sectionNewName for the clicks and
     * playback events that follow. Passing the empty defaults clears those stored values.
     */
    fun trackScreenView(
        nameOfScreen: String,
        screenTitle: String = "",
        program: String = "",
        sectionName: String = "",
        sectionNewName: String = "",
        extra: String = "",
        referrer: String = ""
    ) {
        // Logs the screenName field, not nameOfScreen. That field is normally empty here, because
        // the previous buildEventMap cleared it.
        Logger.getInstance().log("viewPageEvent $screenName")
        // Any exception inside the block, including one from buildEventMap or the tracker calls,
        // is caught and dropped. A failed page view then sends nothing and may leave the stored
        // program fields unchanged.
        runCatching {
            // Uses the raw title or key, not the mapped name. For example, section "Radio", an
            // empty title and key "Portada Ser Pod" give "Radio: Portada Ser Pod".
            marfeel.trackScreen2("$section: ${screenTitle.ifEmpty { nameOfScreen }}", referrer, userId.session.currentUserId())
            L_2.t(
            sectionName,
            sectionNewName,
            program,
            section,
            extra,
            context
            )

            // The map is built before the fields below are stored. This order does not matter for
            // the map, because buildEventMap reads none of them.
            val data = buildEventMap("pagina_vista", nameOfScreen)
            this.program = program
            sectionProgram = sectionName
            sectionEditorial = sectionNewName
            if (this.program.isNotEmpty()) {
                data["nordetor.programa"] = this.program
            }
            if (sectionProgram.isNotEmpty()) {
                data["nordetor.seccionprograma"] = sectionProgram
            }
            // A non-empty title replaces the mapped screen name that buildEventMap put under this
            // key. For example, section "Radio" and title "Ajustes" give "Radio: Ajustes".
            if (screenTitle.isNotEmpty()) {
                data["nordetor.nombrepantalla"] = "$section: $screenTitle"
            }
            if (sectionEditorial.isNotEmpty()) {
                data["nordetor.seccioneditorial"] = sectionEditorial
            }
            // Page views go to ViewPageTask rather than through sendEvent, but with the same
            // defensive copy.
            val viewData: HashMap<String, Any> = HashMap(data)
            Utils.executor().execute(ViewPageTask(viewData))
        }
    }

    /**
     * Unlike trackButtonClick, this always sets the button, multimedia and production keys, even
     * when they are empty. It reuses the stored sectionProgram and sectionEditorial and overwrites
     * the stored program.
     */
    fun trackContentClick(
        nameOfButton: String,
        dataButton: String,
        buttonValue: Boolean,
        id: String,
        title: String,
        duration: String,
        typeOfElement: String,
        radioStation: String,
        program: String
    ) {
        // screenPath is usually empty here, so the screen name comes from the last stored
        // screenKey.
        val data = buildEventMap("click_boton", screenPath)
        this.program = program
        if (this.program.isNotEmpty()) {
            data["nordetor.programa"] = this.program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = sectionEditorial
        }
        data["nordetor.nombreboton"] = nameOfButton
        data["nordetor.datoasociadoboton"] = dataButton
        data["nordetor.valorboton"] = buttonValue
        data["nordetor.contenidomultimedia"] = title

        // "audio" gives "aod" and "video" gives "vod", and both keep the raw type. "section" and
        // "new" use fixed Spanish labels. Any other value, including an empty one, is reported as
        // "programa" for both keys.
        when (typeOfElement) {
            "audio" -> {
                data["nordetor.reproduccionmultimedia"] = "aod"
                data["nordetor.tipomultimedia"] = typeOfElement
            }
            "video" -> {
                data["nordetor.reproduccionmultimedia"] = "vod"
                data["nordetor.tipomultimedia"] = typeOfElement
            }
            "section" -> {
                data["nordetor.reproduccionmultimedia"] = "sección"
                data["nordetor.tipomultimedia"] = "sección"
            }
            "new" -> {
                data["nordetor.reproduccionmultimedia"] = "noticia"
                data["nordetor.tipomultimedia"] = "noticia"
            }
            else -> {
                data["nordetor.reproduccionmultimedia"] = "programa"
                data["nordetor.tipomultimedia"] = "programa"
            }
        }
        data["nordetor.emisoramultimedia"] = radioStation
        data["nordetor.programamultimedia"] = this.program
        data["nordetor.idreferenciamultimedia"] = id
        data["nordetor.duraciontotalmultimedia"] = duration
        // These three keys always carry the same fixed placeholder text, whatever content was
        // clicked.
        data["nordetor.productora"] = "no tenemos esta información"
        data["nordetor.serie"] = "no tenemos esta información"
        data["nordetor.temporada"] = "no tenemos esta información"
        sendEvent("click_boton", data)
    }

    /**
     * A news section filter chip: sent as a button click named "filtro" carrying the filter name,
     * with the section as editorial section.
     */
    fun trackFilter(sectionName: String, filterName: String) {
        // screenKey and program keep their empty defaults. The event therefore reuses the last
        // screen and also clears the stored program, while the stored editorial section becomes
        // sectionName.
        trackButtonClick("filtro", filterName, true, sectionNewName = sectionName)
    }

    /**
     * Only buttonValue is always sent. Every other optional key is added only when its argument is
     * non-empty, so callers pass just what applies. The screen key defaults to empty, which reuses
     * the last stored screen.
     */
    fun trackButtonClick(
        nameOfButton: String,
        dataButton: String,
        buttonValue: Boolean,
        screenKey: String = "",
        program: String = "",
        sectionNewName: String = "",
        superFavoriteRadio: String = "",
        audioName: String = "",
        multimediaId: String = "",
        multimediaType: String = "",
        audioLength: String = "",
        rssAction: String = "",
        mediaType: String = "",
        rssType: String = "",
        videoName: String = "",
        videoLength: String = "",
        playerType: String = "",
        externalMediaId: String = "",
        favoriteRadios: List<String> = emptyList()
    ) {
        val data = buildEventMap("click_boton", screenKey)
        // Both fields are written unconditionally, so a click without these arguments clears them
        // for later audio, video and ad events. sectionProgram is read but never changed here.
        this.program = program
        this.sectionEditorial = sectionNewName
        data["nordetor.valorboton"] = buttonValue
        // A "video" click always carries the idmultimedia key, even with an empty id. Any other
        // type carries it only when an id is given.
        if (multimediaId.isNotEmpty() || multimediaType == "video") {
            data["nordetor.idmultimedia"] = multimediaId
        }
        if (dataButton.isNotEmpty()) {
            data["nordetor.datoasociadoboton"] = dataButton
        }
        if (nameOfButton.isNotEmpty()) {
            data["nordetor.nombreboton"] = nameOfButton
        }
        if (this.program.isNotEmpty()) {
            data["nordetor.programa"] = this.program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (this.sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = this.sectionEditorial
        }
        if (superFavoriteRadio.isNotEmpty()) {
            data["nordetor.emisorasuperfavorita"] = superFavoriteRadio
        }
        if (favoriteRadios.isNotEmpty()) {
            // The list itself is stored as the value, not a joined string.
            data["nordetor.emisorasfavoritas"] = favoriteRadios
        }
        if (audioName.isNotEmpty()) {
            data["nordetor.nombreaudio"] = audioName
        }
        if (multimediaType.isNotEmpty()) {
            data["nordetor.multimediavideoaudio"] = multimediaType
        }
        if (mediaType.isNotEmpty()) {
            data["nordetor.tipomultimedia"] = mediaType
        }
        if (rssAction.isNotEmpty()) {
            data["nordetor.action"] = rssAction
        }
        if (audioLength.isNotEmpty()) {
            data["nordetor.longitudaudio"] = audioLength
        }
        if (rssType.isNotEmpty()) {
            data["nordetor.tiporrss"] = rssType
        }
        if (videoName.isNotEmpty()) {
            data["nordetor.nombrevideo"] = videoName
        }
        if (videoLength.isNotEmpty()) {
            data["nordetor.longitudvideo"] = videoLength
        }
        if (playerType.isNotEmpty()) {
            data["nordetor.tiporeproductor"] = playerType
        }
        if (externalMediaId.isNotEmpty()) {
            data["nordetor.idexternomultimedia"] = externalMediaId
        }
        sendEvent("click_boton", data)
    }

    /**
     * Takes program and sections from the stored fields rather than from arguments. The elapsed
     * time is whatever tempPause the caller passes.
     */
    fun trackAudioEnd(
        playerName: String,
        id: String,
        title: String,
        duration: String,
        typeElement: String,
        tempPause: String
    ) {
        val data = buildEventMap("fin_audio", screenPath)
        if (program.isNotEmpty()) {
            data["nordetor.programa"] = program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = sectionEditorial
        }
        data["nordetor.nombreplayer"] = playerName
        data["nordetor.contenidomultimedia"] = title
        data["nordetor.reproduccionmultimedia"] = typeElement
        data["nordetor.tipomultimedia"] = "audio"
        // The audio events always send the placeholder as station, unlike the video events, which
        // take a radioStation argument.
        data["nordetor.emisoramultimedia"] = "no tenemos esta información"
        // When no program is stored, the title stands in. For example, an empty program and title
        // "Boletín 8h" give programamultimedia "Boletín 8h".
        if (program.isNotEmpty()) {
            data["nordetor.programamultimedia"] = program
        } else {
            data["nordetor.programamultimedia"] = title
        }
        data["nordetor.idreferenciamultimedia"] = id
        data["nordetor.duraciontotalmultimedia"] = duration
        data["nordetor.productora"] = "no tenemos esta información"
        data["nordetor.serie"] = "no tenemos esta información"
        data["nordetor.temporada"] = "no tenemos esta información"
        data["nordetor.tiempomultimedia"] = tempPause

        sendEvent("fin_audio", data)
    }

    /**
     * Mirrors trackAudioEnd but reports elapsed time "0" and adds nombreaudio. It also notifies
     * listeners before the event is sent.
     */
    fun trackAudioStart(
        playerName: String,
        id: String,
        title: String,
        duration: String,
        typeElement: String
    ) {
        val data = buildEventMap("inicio_audio", screenPath)
        if (program.isNotEmpty()) {
            data["nordetor.programa"] = program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = sectionEditorial
        }
        data["nordetor.nombreplayer"] = playerName
        data["nordetor.contenidomultimedia"] = title
        data["nordetor.reproduccionmultimedia"] = typeElement
        data["nordetor.tipomultimedia"] = "audio"
        data["nordetor.emisoramultimedia"] = "no tenemos esta información"
        if (program.isNotEmpty()) {
            data["nordetor.programamultimedia"] = program
        } else {
            data["nordetor.programamultimedia"] = title
        }
        data["nordetor.idreferenciamultimedia"] = id
        data["nordetor.duraciontotalmultimedia"] = duration
        data["nordetor.tiempomultimedia"] = "0"
        data["nordetor.productora"] = "no tenemos esta información"
        data["nordetor.serie"] = "no tenemos esta información"
        data["nordetor.temporada"] = "no tenemos esta información"
        data["nordetor.nombreaudio"] = title

        // Listeners receive the same map that sendEvent copies afterwards. Any key a listener adds
        // or changes during the callback is therefore included in the sent event.
        listeners.toList().forEach { listener ->
            listener.onAudioStart(id, data)
        }

        sendEvent("inicio_audio", data)
    }

    /**
     * Reports the full duration as elapsed time, so an ad end always counts as fully played. No id
     * or station keys are added.
     */
    fun trackAdEnd(playerName: String, title: String, duration: String, typeElement: String) {
        val data = buildEventMap("fin_publicidad", screenPath)
        if (program.isNotEmpty()) {
            data["nordetor.programa"] = program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = sectionEditorial
        }
        data["nordetor.nombreplayer"] = playerName
        data["nordetor.contenidomultimedia"] = title
        data["nordetor.tipomultimedia"] = typeElement
        data["nordetor.duraciontotalmultimedia"] = duration
        data["nordetor.tiempomultimedia"] = duration
        sendEvent("fin_publicidad", data)
    }

    /**
     * Same keys as trackAdEnd, but the elapsed time is "0".
     */
    fun trackAdStart(playerName: String, title: String, duration: String, typeElement: String) {
        val data = buildEventMap("inicio_publicidad", screenPath)
        if (program.isNotEmpty()) {
            data["nordetor.programa"] = program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = sectionEditorial
        }
        data["nordetor.nombreplayer"] = playerName
        data["nordetor.contenidomultimedia"] = title
        data["nordetor.tipomultimedia"] = typeElement
        data["nordetor.duraciontotalmultimedia"] = duration
        data["nordetor.tiempomultimedia"] = "0"
        sendEvent("inicio_publicidad", data)
    }

    /**
     * The player name and playback type are fixed. programamultimedia is the stored program even
     * when it is empty, with no fallback to the title as the audio events have.
     */
    fun trackVideoEnd(
        id: String,
        title: String,
        duration: String,
        radioStation: String,
        tempPause: String
    ) {
        val data = buildEventMap("fin_video", screenPath)
        if (program.isNotEmpty()) {
            data["nordetor.programa"] = program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = sectionEditorial
        }
        data["nordetor.nombreplayer"] = "android_player"
        data["nordetor.contenidomultimedia"] = title
        data["nordetor.reproduccionmultimedia"] = "vod"
        data["nordetor.tipomultimedia"] = "video"
        data["nordetor.emisoramultimedia"] = radioStation
        data["nordetor.programamultimedia"] = program
        data["nordetor.idreferenciamultimedia"] = id
        data["nordetor.duraciontotalmultimedia"] = duration
        data["nordetor.tiempomultimedia"] = tempPause
        data["nordetor.productora"] = "no tenemos esta información"
        data["nordetor.serie"] = "no tenemos esta información"
        data["nordetor.temporada"] = "no tenemos esta información"
        sendEvent("fin_video", data)
    }

    /**
     * Mirrors trackVideoEnd with elapsed time "0" and adds nombrevideo. Listeners see the map
     * before it is sent.
     */
    fun trackVideoStart(id: String, title: String, duration: String, radioStation: String) {
        val data = buildEventMap("inicio_video", screenPath)
        if (program.isNotEmpty()) {
            data["nordetor.programa"] = program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = sectionEditorial
        }
        data["nordetor.nombreplayer"] = "android_player"
        data["nordetor.contenidomultimedia"] = title
        data["nordetor.reproduccionmultimedia"] = "vod"
        data["nordetor.tipomultimedia"] = "video"
        data["nordetor.emisoramultimedia"] = radioStation
        data["nordetor.programamultimedia"] = program
        data["nordetor.idreferenciamultimedia"] = id
        data["nordetor.duraciontotalmultimedia"] = duration
        data["nordetor.tiempomultimedia"] = "0"
        data["nordetor.productora"] = "no tenemos esta información"
        data["nordetor.serie"] = "no tenemos esta información"
        data["nordetor.temporada"] = "no tenemos esta información"
        data["nordetor.nombrevideo"] = title

        listeners.toList().forEach { listener ->
            listener.onVideoStart(id, data)
        }

        sendEvent("inicio_video", data)
    }

    /**
     * buildEventMap already set tipologin before the login type was saved, so the value is read
     * again after setLoginType. Any attr other than the three provider names, including an empty
     * one, is saved as "basico".
     */
    fun trackLogin(attr: String) {
        val data = buildEventMap("login_ok", screenPath)
        when (attr) {
            "google" -> {
                isLogged.setLoginType("google")
            }
            "apple" -> {
                isLogged.setLoginType("apple")
            }
            "facebook" -> {
                isLogged.setLoginType("facebook")
            }
            else -> {
                isLogged.setLoginType("basico")
            }
        }
        // The value is read from the "loginType" preference, falling back to "email" when it is
        // absent or null. It is empty whenever the user is not logged in.
        data["nordetor.tipologin"] = if (isLogged.loginStatus.isLogged()) {
            isLogged.loginStatus.preferences.getString("loginType", "email") ?: "email"
        } else {
            ""
        }
        sendEvent("login_ok", data)
    }

    /**
     * The screenName parameter is the screen key for buildEventMap and shadows the field of the
     * same name. The event name is chosen by the caller and used both for the map and for sending.
     */
    fun trackRegister(eventName: String, typeOfRegister: String, screenName: String) {
        val data = buildEventMap(eventName, screenName)
        var typeR = "basico"
        // Three fixed ids are checked in turn, and any other value, including an empty one, stays
        // "basico".
        if (typeOfRegister == "55a2996a-fc4d-6094-55b7-4d2dd6961477") {
            typeR = "facebook"
        }
        if (typeOfRegister == "cd8db4b3-6cde-6842-27f5-4fa8e7120dd5") {
            typeR = "google"
        }
        if (typeOfRegister == "43648d45-d3da-bba3-694b-5eb29ce7f47d") {
            typeR = "apple"
        }
        data["nordetor.tiporegistro"] = typeR
        sendEvent(eventName, data)
    }

    /**
     * Same keys as trackVideoEnd, with tempPause as the elapsed time at the pause.
     */
    fun trackVideoPause(
        id: String,
        title: String,
        duration: String,
        radioStation: String,
        tempPause: String
    ) {
        val data = buildEventMap("pausa_video", screenPath)
        if (program.isNotEmpty()) {
            data["nordetor.programa"] = program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = sectionEditorial
        }
        data["nordetor.nombreplayer"] = "android_player"
        data["nordetor.contenidomultimedia"] = title
        data["nordetor.reproduccionmultimedia"] = "vod"
        data["nordetor.tipomultimedia"] = "video"
        data["nordetor.emisoramultimedia"] = radioStation
        data["nordetor.programamultimedia"] = program
        data["nordetor.idreferenciamultimedia"] = id
        data["nordetor.duraciontotalmultimedia"] = duration
        data["nordetor.tiempomultimedia"] = tempPause
        data["nordetor.productora"] = "no tenemos esta información"
        data["nordetor.serie"] = "no tenemos esta información"
        data["nordetor.temporada"] = "no tenemos esta información"
        sendEvent("pausa_video", data)
    }

    /**
     * Always reports the media type as audio and the elapsed time as "0", whatever is playing.
     */
    fun trackPlayerExpand(playerName: String, title: String, duration: String) {
        val data = buildEventMap("expandir_player", screenPath)
        if (program.isNotEmpty()) {
            data["nordetor.programa"] = program
        }
        if (sectionProgram.isNotEmpty()) {
            data["nordetor.seccionprograma"] = sectionProgram
        }
        if (sectionEditorial.isNotEmpty()) {
            data["nordetor.seccioneditorial"] = sectionEditorial
        }
        data["nordetor.nombreplayer"] = playerName
        data["nordetor.contenidomultimedia"] = title
        data["nordetor.tipomultimedia"] = "audio"
        data["nordetor.tiempomultimedia"] = "0"
        data["nordetor.duraciontotalmultimedia"] = duration
        sendEvent("expandir_player", data)
    }

    /**
     * Updates the stored screenKey and screenName, so even buildParams changes what later events
     * report. It always clears screenName and screenPath before returning.
     */
    private fun buildEventMap(eventName: String, screenKey: String): HashMap<String, Any> {
        if (screenKey != "") {
            this.screenKey = screenKey
        }

        // The station selector keeps the screen name of the previous event
        if (screenKey == RenraRiaViewModel::class.className()) {
            if (screenName.isEmpty()) {
                screenName = "$section: ${screenNames.getValue(this.screenKey)}"
            } else {
                screenPath = "$section: $screenName"
            }
        } else {
            // getValue uses the map's default, so an unknown key yields "" and the raw key is used
            // instead. For example, section "Radio" and key "foo" give "Radio: foo", while an
            // empty key reuses the last stored key.
            screenName = if (screenNames.getValue(this.screenKey).isNotEmpty()) "$section: ${screenNames.getValue(this.screenKey)}" else "$section: ${this.screenKey}"
        }

        val data = hashMapOf<String, Any>()
        // On API 26 and above, LocalDateTime.toString gives the ISO form with a "T" separator and
        // fractional seconds. Older versions use the "yyyy-MM-dd HH:mm:ss" pattern in the default
        // locale.
        val sdf = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime.now().toString()
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().time)
        }

        // The event name is joined to the timestamp by a colon, so this value differs on every
        // event.
        data["nordetor.type_of_event"] = "$eventName:$sdf"
        data["nordetor.nombrepantalla"] = this.screenName
        data["nordetor.seccion"] = section
        data["nordetor.emisora"] = radioStationName
        data["nordetor.producto"] = "ondanorte"
        data["nordetor.organizacion"] = "grupomedia"
        data["nordetor.dominio"] = "ondanorte.example"
        data["nordetor.unidaddenegocio"] = "radio"
        data["nordetor.tematica"] = "convencional"
        data["nordetor.nombreapp"] = "app android"

        Logger.getInstance().log("getpackage analytics getVersionId ${context.packageName}")
        // getPackageInfo is not guarded here. An exception from it propagates to the calling track
        // method, and only trackScreenView catches it.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        data["nordetor.version"] = packageInfo.versionName ?: ""
        data["nordetor.usuarioid"] = userId.session.preferences.getString("useridportal", "").toString()
        val nordetorUserId = userId.session.nordetorUserId()
        // A blank id is sent as the literal "not-set" instead of an empty string.
        data["nordetor.usuarioprisaid"] = if (nordetorUserId.isBlank()) "not-set" else nordetorUserId
        data["nordetor.pais"] = "españa"
        data["nordetor.canal"] = "android"
        data["nordetor.logado"] = isLogged.loginStatus.isLogged()

        var consentString = ""
        // Any failure to read the consent string leaves the field empty, and the event is still
        // built.
        try {
            consentString = ConsentProvider.consentString()
        } catch (ex: Exception) {
        }

        data["nordetor.consentsdidomi"] = consentString
        data["nordetor.tipologin"] = if (isLogged.loginStatus.isLogged()) {
            isLogged.loginStatus.preferences.getString("loginType", "email") ?: "email"
        } else {
            ""
        }

        var ua: String
        // A null result or any exception from this UAirship chain leaves the field empty.
        try {
            ua = UAirship.f().g.j() ?: ""
        } catch (ex: Exception) {
            ua = ""
        }
        data["nordetor.dcairship"] = ua
        data["nordetor.gaid"] = gaid
        // Clearing these ensures the next event resolves its screen again from its own key or the
        // stored screenKey.
        screenName = ""
        screenPath = ""
        return data
    }

    /**
     * Both callbacks receive the content id and the live event map before it is sent.
     */
    interface Listener {
        fun onVideoStart(id: String, data: HashMap<String, Any>)
        fun onAudioStart(id: String, data: HashMap<String, Any>)
    }

    /**
     * Open with empty bodies so a subclass overrides only the callback it needs. It is also the
     * only type addListener and removeListener accept.
     */
    open class NoOpListener : Listener {
        override fun onVideoStart(id: String, data: HashMap<String, Any>) {}
        override fun onAudioStart(id: String, data: HashMap<String, Any>) {}
    }

}

/** A page view under the name the login screen sends it by. */
fun AnalyticsManager.trackEvent(nameOfScreen: String) = trackScreenView(nameOfScreen)
