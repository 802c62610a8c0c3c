/*
 * Declares a Koin module with factories for two view models, two app-wide singletons and the
 * shared Retrofit instance. The dialog view model takes its entry and Context as parameters
 * supplied at injection time, while its other dependency and those of the rest come from the
 * container by type.
 */
package app.di2

import android.content.Context
import app.favorites.FavoritesRepository
import app.presentation.searcher.SearchQueryHandler
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewEntry
import com.nordetor.ser.presentation.components.contextualdialog.ContextualDialogViewModel
import com.nordetor.ser.presentation.screens.home.seryo.mycontent.items.sections.SectionsFragment
import app.network2.CookieInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

internal val miscModule = module {

    viewModel {
        SectionsFragment(get())
    }

    // The caller's parametersOf must pass the entry first and the Context second, matching this
    // destructuring.
    viewModel { (entry: ContextualDialogViewEntry, context: Context) ->
        ContextualDialogViewModel(entry, get(), context)
    }

    single { FavoritesRepository() }

    single { SearchQueryHandler() }

    single {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl("https://cmod592.live.streamtheworld.com/")
        val clientBuilder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE lets requests pass through this interceptor without logging anything.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        clientBuilder.addInterceptor(loggingInterceptor)
        // Resolved when this singleton is first requested, so a missing CookieInterceptor
        // definition fails at that point.
        clientBuilder.addInterceptor(get<CookieInterceptor>())
        retrofitBuilder.client(clientBuilder.build())
        retrofitBuilder.build()
    }
}
