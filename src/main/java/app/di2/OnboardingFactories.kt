/*
 * Declares a Koin module of view model factories, one of which also sets the analytics section as
 * it builds its store. A top-level fold step over coroutine context elements returns a lone
 * thread-context element itself and a count once there are several.
 */
package app.di2

import analytics.AnalyticsManager
import com.nordetor.ser.presentation.screens.home.seryo.myalerts.MyAlertsViewModel
import com.nordetor.ser.presentation.screens.newsdetail.NewsWebViewModel
import com.nordetor.ser.presentation.screens.onboarding.OnboardingViewModel
import com.nordetor.ser.presentation.screens.searcher.search.SearcherViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import onboarding.DefaultOnboardingStateStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val onboardingModule = module {

    viewModel {
        val analyticsManager: AnalyticsManager = get()
        val onboardingStateStore = DefaultOnboardingStateStore(analyticsManager)
        // Each creation of this view model writes Onboarding into the resolved AnalyticsManager's
        // section, after the store has been built with it.
        analyticsManager.section = "Onboarding"
        onboardingStateStore
    }

    viewModel {
        MyAlertsViewModel(get())
    }

    viewModel {
        NewsWebViewModel(get())
    }

    viewModel {
        SearcherViewModel(get(), get())
    }

    viewModel {
        OnboardingViewModel(get())
    }
}

// Counts thread context elements; a count of zero yields the element itself.
internal val countThreadContextElements: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        // Non-Int accumulators, such as a null start or an element returned earlier, count as 1:
        // folding two thread elements from 0 gives the first element, then 2.
        val count = countOrElement as? Int ?: 1
        if (count == 0) element else count + 1
    } else {
        countOrElement
    }
}
