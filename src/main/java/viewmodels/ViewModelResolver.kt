package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import injection.resolveViewModel
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The personal zone's name for the screens' view-model lookup (injection.resolveViewModel). */
object ViewModelResolver {
    fun <T : ViewModel> resolve(owner: Fragment, clazz: KClass<T>, qualifier: Qualifier?): T =
        resolveViewModel(owner, clazz, qualifier)
}
