/*
 * Holds the repository from which GetAllStationsCoroutine loads the radio stations.
 */
package app.domain.player

import app.base.ScopedViewModel
import login.coroutines.UserRepository

class GetAllRadioStations(
    val repository: UserRepository
) : ScopedViewModel()
