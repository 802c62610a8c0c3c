package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel

/** A screen's view model from Koin, asked for by its class (the settings screen's form). */
@Suppress("UNUSED_PARAMETER")
inline fun <reified T : ViewModel> Fragment.getViewModel(clazz: KClass<T>, qualifier: Qualifier?): T = koinViewModel(qualifier)
