// Branches of DispatchLambda whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2

import com.nordetor.ser.presentation.screens.news.SerNewsFragment
import com.nordetor.ser.presentation.screens.newsdetail.SerNewsDetailViewEntry
import service.ServiceHolder

            2 -> {
                val fragment = this.owner as SerNewsFragment
                when (val entry = fragment.navArgs.value.entry) {
                    is SerNewsDetailViewEntry.NewsId -> kotlin.jvm.internal.r_2.v(entry.newsId, entry.origin)
                    is SerNewsDetailViewEntry.Deeplink -> kotlin.jvm.internal.r_2.v()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> (this.owner as ServiceHolder).provider.provide()

            4 -> {
                val viewModel = this.owner as RegisterViewModel2
                // While loginState holds null, callers get LoginRS(0) instead of null.
                viewModel.loginState.value ?: RegisterState.LoginRS(0)
            }
