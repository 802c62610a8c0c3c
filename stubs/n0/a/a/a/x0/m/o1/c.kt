// Stands in for an obfuscated name of Koin's view-model lookup for a ViewModelStoreOwner; hands on
// to Koin's resolveViewModel in the global Koin's root scope.
package n0.a.a.a.x0.m.o1

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object c {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    @OptIn(KoinInternalApi::class)
    fun W(owner: ViewModelStoreOwner, clazz: KClass<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): ViewModel =
        resolveViewModel(clazz as KClass<ViewModel>, owner.viewModelStore, null, CreationExtras.Empty, qualifier,
            GlobalContext.get().scopeRegistry.rootScope, parameters)
}
