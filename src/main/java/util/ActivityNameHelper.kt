package util

import kotlin.reflect.KClass
import org.koin.ext.getFullName

/** The name a screen is known by in the onboarding entries: its view model class's full name. */
object ActivityNameHelper {
    fun getNameValueFromClass(kClass: KClass<*>): String = kClass.getFullName()
}
