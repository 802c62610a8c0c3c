/*
 * Checks a birthday written as dd/MM/yyyy against today's date before sending preferences, and
 * offers an age test. submitPreferences fails an empty date, or one less than 14 years back, with
 * ErrorEntity.Birthday14. Otherwise it launches a coroutine whose flow lets the repository emit
 * into it on the IO dispatcher. PreferencesFlowCollector collects that flow with the birthday and
 * callbacks. handleResponse wraps ready data as a success and routes it through
 * PreferencesCollector.
 */
package app.preferences

import app.base.ScopedViewModel
import result.Result
import com.nordetor.ser.presentation.entities.PreferencePrivacyViewEntity
import com.nordetor.serdata.entities.ErrorEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import register.PreferencesRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PreferencesUseCase(private val repository: PreferencesRepository) : ScopedViewModel() {

    /** The birthday check under the name the data completion screen calls it by. */
    fun execute(birthday: String, prod: String, onError: (ErrorEntity) -> Unit, onSuccess: (PreferencePrivacyViewEntity) -> Unit) =
        submitPreferences(birthday, prod, onError, onSuccess)

    fun submitPreferences(
        birthday: String,
        prod: String,
        onError: (ErrorEntity) -> Unit,
        onSuccess: (PreferencePrivacyViewEntity) -> Unit
    ) {
        // An empty birthday fails at once. A non-empty one must follow dd/MM/yyyy, because the
        // fields below are cut out by fixed character positions and parsed with toInt, which
        // throws on anything else.
        if(birthday.isNotEmpty()) {
            val today = SimpleDateFormat(
                "dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
                .toString()

            // A year gap over 14 skips these checks, a gap under 14 fails, and exactly 14 compares
            // month then day. For example, with today 10/05/2024, 11/05/2010 gives year gap 14,
            // month gap 0 and day gap -1, so it fails, while 09/05/2010 passes.
            if(today.substring(6,10).toInt()-birthday.substring(6,10).toInt()<=14){
                /** Comprobar mes y día **/
                if(today.substring(6,10).toInt()-birthday.substring(6,10).toInt() == 14){
                    // A month later than the birth month passes with nothing to do, and an earlier
                    // month fails.
                    if(today.substring(3,5).toInt()-birthday.substring(3,5).toInt() > 0){

                    }else if(today.substring(3,5).toInt()-birthday.substring(3,5).toInt() == 0){
                        if(today.substring(0,2).toInt()-birthday.substring(0,2).toInt() < 0){
                            onError(ErrorEntity.Birthday14)
                            return
                        }
                    }else{
                        onError(ErrorEntity.Birthday14)
                        return
                    }
                }else{
                    onError(ErrorEntity.Birthday14)
                    return
                }
            }

            launchWithContext(block = {
                flow {
                    // The repository receives this flow's collector and emits its results straight
                    // into it.
                    repository.sendPreferences(prod, this)
                }.catch {
                    PreferencesErrorEmitter()
                }.flowOn(Dispatchers.IO).collect(
                    PreferencesFlowCollector(this@PreferencesUseCase, birthday, onError, onSuccess)
                )
            })
        }else{
            onError(ErrorEntity.Birthday14)
            return
        }
    }

    suspend fun handleResponse(
        onError: (ErrorEntity) -> Unit,
        onSuccess: (PreferencePrivacyViewEntity) -> Unit,
        data: PreferencePrivacyViewEntity
    ) {
        flow<Result<PreferencePrivacyViewEntity>> {
            emit(Result.SuccessState(data))
        }.catch { PreferencesErrorEmitter() }
            .flowOn(Dispatchers.Default)
            .collect(PreferencesCollector(onError, onSuccess))
    }

    /** The preferences collector's form of the age check. */
    fun isUnderAge(birthday: String): Boolean = Companion.isUnderAge(birthday)

    companion object {
        /**
         * True when the year gap is below 18, or exactly 18 with the month and day not yet reached. For
         * example, today 10/05/2024 with 11/06/2006 gives true, and with 10/05/2006 gives false.
         */
        fun isUnderAge(birthday: String): Boolean {
            // These are the same fixed positions as in submitPreferences: characters 6 to 10 hold
            // the year, 3 to 5 the month and 0 to 2 the day.
            val today = SimpleDateFormat(
                "dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
                .toString()

            if(today.substring(6,10).toInt()-birthday.substring(6,10).toInt()<18){
                return true
            }else if(today.substring(6,10).toInt()-birthday.substring(6,10).toInt() == 18){
                if(today.substring(3,5).toInt()-birthday.substring(3,5).toInt() < 0){
                    return true
                }else if(today.substring(3,5).toInt()-birthday.substring(3,5).toInt() == 0) {
                    if(today.substring(0,2).toInt()-birthday.substring(0,2).toInt() < 0){
                        return true
                    }
                }
            }
            return false
        }
    }
}
