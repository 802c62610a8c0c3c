package com.nordetor.ser.presentation.screens.home.calrerio.views.adapter

import androidx.lifecycle.LiveData
import app.calrerio.ui.NewsItemClickCallback
import app.functions.LambdaDispatcher
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView

/** The cover list's adapter (app.galnovia) under the name the cover list builds it with. */
typealias CalreRioAdapter = app.galnovia.CalreRioAdapter

/**
 * The adapter as the cover list builds it, each argument named by its role: the ad caches, the live
 * video visibility, the list itself as each row's callback and the station news row's two handlers,
 * handed on in the adapter's own order (the visibility is the cover's MutableLiveData, as the adapter
 * takes it). The station news handlers are typed as the list takes them
 * (nullable), which also keeps this apart from the adapter's own constructor; the list always has both.
 */
fun CalreRioAdapter(
    adItemCache: LinkedHashMap<*, *>,
    adAdapterCache: LinkedHashMap<*, *>,
    isPlayerVisible: LiveData<Boolean>,
    clickCallback: CalreRioRecyclerView,
    newsCallback: CalreRioRecyclerView,
    tabCallback: CalreRioRecyclerView,
    audioCardCallback: CalreRioRecyclerView,
    scheduleCallback: CalreRioRecyclerView,
    cantMissCallback: CalreRioRecyclerView,
    featuredCallback: CalreRioRecyclerView,
    newsIn3MinutesCallback: CalreRioRecyclerView,
    featuredPodcastCallback: CalreRioRecyclerView,
    localPodcastCallback: CalreRioRecyclerView,
    videoCarruselCallback: CalreRioRecyclerView,
    itemViewBinding: LambdaDispatcher?,
    adCrClickCallback: NewsItemClickCallback?,
    lowDelayCallback: CalreRioRecyclerView,
    alertBarCallback: CalreRioRecyclerView
) = app.galnovia.CalreRioAdapter(
    adItemCache, adAdapterCache, isPlayerVisible as androidx.lifecycle.MutableLiveData<Boolean>, clickCallback, newsCallback, tabCallback, audioCardCallback,
    scheduleCallback, cantMissCallback, featuredCallback, newsIn3MinutesCallback, featuredPodcastCallback,
    localPodcastCallback, videoCarruselCallback, itemViewBinding!!, adCrClickCallback!!, lowDelayCallback, alertBarCallback
)
