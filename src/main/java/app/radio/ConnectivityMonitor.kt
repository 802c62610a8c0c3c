package app.radio

import androidx.lifecycle.MutableLiveData

/**
 * The pair of item lists shown by the screen it serves; PlayerEventHandler kind 2 posts a pair of
 * empty lists to clear both.
 */
class ConnectivityMonitor {

    val itemsLiveData = MutableLiveData<Pair<List<Any>, List<Any>>>()
}
