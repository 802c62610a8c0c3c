// Branches of CallbackAdapter whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.presentation.adapters


        /**
         * Kind 0 takes the message as a list of programmes and stamps the first programme's id and
         * account name onto the playlist audio model as its collection and pbskey. The list must
         * hold at least one programme, since programs[0] throws on an empty list. The save task
         * then runs in the owner's viewModelScope with the signed-in user's id.
         */
        if (kind == 0) {
            val programs = message as List<CrossPodcastParametersEntity>
            target as MyPlaylistAudioModel
            owner as MyPlaylistViewModel
            target.collection = programs[0].id
            target.pbskey = programs[0].m2Account.name
            val callback = PlaylistAudioCallback(0, target, owner)
            val forkJoin = owner.sessionManager.userId()
            owner.viewModelScope.launch(
                block = PlaylistAudioSaveTask(
                    owner,
                    forkJoin,
                    target,
                    callback,
                    null
                )
            )
            // Returning here keeps kind 0 out of the radio-station handling below.
            return Unit
        }

        /**
         * Every other kind reads the message as an optional radio station and the target as a
         * boolean flag holder.
         */
        message as RadioStationEntity?
        target as Ref.BooleanRef
        owner as CalreRioViewModel

        /**
         * Nothing happens when no station arrived or when the flag is already set.
         */
        if (message != null && !target.element) {
            val currentListRadioStations = mutableListOf<RadioStationEntity>()

            // The station is copied field by field, keeping its own isSelected value. That copy is
            // what gets selected on the owner and pushed to stationUpdater.
            val currentRadioStation = RadioStationEntity(
                message.id,
                message.name,
                message.frequency,
                message.normalizedName,
                message.isSelected
            )

            owner.selectStation(currentRadioStation, false)
            owner.stationUpdater.value.update(currentRadioStation)

            val listAvailableRadios = owner.availableStations

            // With stations available, the list starts with the current station and then takes
            // every other station as an unselected copy. For example, available A, B, C with
            // current B gives B, A(false), C(false).
            if (listAvailableRadios.isNotEmpty()) {
                currentListRadioStations.add(currentRadioStation)
                listAvailableRadios.forEach {
                    if (it.id != currentRadioStation.id)
                        currentListRadioStations.add(
                            RadioStationEntity(
                                it.id, it.name, it.frequency, it.normalizedName, false
                            )
                        )
                }
            }

            // postValue queues the event, so it may also be called off the main thread.
            owner.events.postValue(CalreRioEvent.StationChanged)
        }
