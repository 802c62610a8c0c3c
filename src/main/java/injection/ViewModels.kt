package injection

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

// The screens' view-model lookup (Koin's, inlined in the screens): the owner's view model of that
// class, made by its Koin definition; handed on to Koin's public viewModelForClass.

fun <T : ViewModel> resolveViewModel(owner: Fragment, clazz: KClass<T>, qualifier: Qualifier?): T =
    owner.viewModelForClass(clazz, qualifier).value

fun <T : ViewModel> resolveViewModel(owner: ComponentActivity, clazz: KClass<T>, qualifier: Qualifier?): T =
    owner.viewModelForClass(clazz, qualifier).value
