/*
 * Turns Result values from a flow into callback calls, in one of two modes set by the constructor
 * used. Mode 0 reads a preferences response, splits its entries into opposition and consent lists,
 * appends a titular entry and passes the view entity to handleResponse. Mode 1 merges an
 * onboarding list with the ads map through AdsConfigApplier and reports an empty body as success.
 * Each constructor fills only the fields its own mode reads.
 */
package app.preferences

import ads2.AdsConfigApplier
import com.nordetor.ser.common.entities.PreferencesEntity
import com.nordetor.ser.presentation.entities.PreferencePrivacyViewEntity
import com.nordetor.ser.presentation.entities.PreferencesPrivacy
import com.nordetor.serdata.entities.ErrorEntity
import ads.ConsentFlag
import kotlinx.coroutines.flow.FlowCollector
import result.Result
import java.util.LinkedHashMap
import kotlin.properties.Delegates

class PreferencesFlowCollector: FlowCollector<Result<Any>> {
    /**
     * Set only by the first constructor; reading these in mode 1 would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var getPreferencesUseCase : PreferencesUseCase
    private lateinit var userPhone: String
    /**
     * With Delegates.notNull a read before assignment throws IllegalStateException; both
     * constructors assign both callbacks.
     */
    private var onError: (Any) -> Unit
        by Delegates.notNull()
    private var onSuccess: (Any) -> Unit
        by Delegates.notNull()
    private lateinit var registerCallback: ConsentFlag
    /**
     * Set only by the second constructor and read only in the ads branch of emit.
     */
    private lateinit var ads:LinkedHashMap<String,Any>
    /**
     * 0 selects the preferences branch of emit and any other value the ads branch; the
     * constructors set only 0 or 1.
     */
    private var typeFlow: Int

    @Suppress("UNCHECKED_CAST")
    constructor(
        getPreferencesUseCase: PreferencesUseCase,
        userPhone: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (PreferencePrivacyViewEntity) -> Unit
    ){
        this.getPreferencesUseCase = getPreferencesUseCase
        this.userPhone = userPhone
        // Branch 0 only passes an ErrorEntity to onError and a PreferencePrivacyViewEntity to
        // onSuccess.
        this.onError = onError as (Any) -> Unit
        this.onSuccess = onSuccess as (Any) -> Unit
        this.typeFlow = 0
    }

    constructor(
        registerCallback: ConsentFlag,
        ads: LinkedHashMap<String,Any>,
        onError: (Any) -> Unit,
        onSuccess: (Any) -> Unit
    ){
        this.registerCallback = registerCallback
        this.ads = ads
        this.onError = onError
        this.onSuccess = onSuccess
        this.typeFlow = 1
    }

    override suspend fun emit(value: Result<Any>) {
        when(typeFlow){
            0 ->{
                when(value){
                    is Result.SuccessState -> {
                        // Throws ClassCastException if the success data is not a
                        // PreferencesEntity.
                        val preferencesData = value.data as PreferencesEntity
                        // Lists are built only when the first result entry is "ok"; any other
                        // value reports ErrorEntity.Unknown.
                        if ((preferencesData.output.entity.result[0] == "ok")) {
                            val preferences = mutableListOf<PreferencesPrivacy>()
                            val profiles = mutableListOf<PreferencesPrivacy>()
                            // Example: entries typed oposicion, oposicion and one other type give
                            // three opposition items (two plus titular) and one consent item;
                            // isUnderAge is called again for every opposition item.
                            preferencesData.output.entity.output.preferences.forEach { preference ->
                                if (preference.type == "oposicion")
                                    preferences.add(PreferencesPrivacy(
                                        id = preference.idAuto,
                                        type = preference.type,
                                        name = preference.name,
                                        description = preference.description,
                                        isUnderAge = getPreferencesUseCase.isUnderAge(userPhone)
                                    ))
                                else
                                    profiles.add(PreferencesPrivacy(
                                        id = preference.idAuto,
                                        type = preference.type,
                                        name = preference.name,
                                        description = preference.description
                                    ))
                            }
                            // Added after the loop, so the titular entry is always last in
                            // listOpposition, with an empty description.
                            preferences.add(PreferencesPrivacy(
                                id = "titular",
                                type = "oposicion",
                                name = preferencesData.output.entity.output.titular.name,
                                description = "",
                                isUnderAge = getPreferencesUseCase.isUnderAge(userPhone)
                            ))
                            val data = PreferencePrivacyViewEntity(
                                listOpposition = preferences,
                                listConsent = profiles
                            )
                            // Which callback runs on this success path is left to handleResponse,
                            // which gets both.
                            getPreferencesUseCase.handleResponse(
                                onError = onError,
                                onSuccess = onSuccess,
                                data = data
                            )
                        } else
                            onError(ErrorEntity.Unknown)

                    }

                    is Result.ErrorState -> {
                        val error = value.error
                        onError(error)
                    }
                }
            }
            else ->{
                when(value){
                    is Result.SuccessState-> {
                        // Generics are erased, so this cast only checks that data is a List, not
                        // its element type.
                        val onboarding = value.data as List<PigmaOnboarding>
                        // Likewise only LinkedHashMap is checked here, not that its values are
                        // Strings.
                        val ads = ads as LinkedHashMap<String,String>
                        onSuccess(AdsConfigApplier.mergeAdsConfig(onboarding,ads ))
                    }
                    is Result.ErrorState -> {
                        val error = value.error
                        // An empty body is reported as an empty list rather than as an error
                        if(error == ErrorEntity.BodyNull)
                            onSuccess(emptyList<Any>())
                        else
                            onError(error)
                    }
                }
            }
        }
    }
}
