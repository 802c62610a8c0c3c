// Branches of CallbackDispatcher whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2


            /**
             * Kind 1 turns each ProgramEntity into a ProgramModel, keeping list order. It stores
             * the models on the ProgramListViewModel and then calls exactly one of onEmpty or
             * onLoaded.
             */
            1 -> {
                val list = argument as List<ProgramEntity>
                val viewModel = receiver as ProgramListViewModel
                // Each entity yields exactly one model, so the input size is the final size.
                val models = ArrayList<ProgramModel>(list.size)
                for (entity in list) {
                    val programImage = entity.programImage
                    val programName = entity.programName
                    val programId = entity.programId
                    val programPresenter = entity.programPresenter
                    val normalizedName = entity.normalizedName
                    val podcastImage = entity.podcastImage
                    // ProgramModel takes the id first and the podcast image third, so the argument
                    // order differs from the order in which the locals above are read.
                    models.add(
                        ProgramModel(
                            programId, programImage, podcastImage, programName, programPresenter,
                            normalizedName
                        )
                    )
                }
                // programs is assigned before either callback runs, so both callbacks find the new
                // list on the view model.
                viewModel.programs = models
                if (models.isEmpty()) {
                    // An empty result still posts DataLoaded(0), with its programs set to an empty
                    // list.
                    val loaded = ProgramListState.DataLoaded(0)
                    loaded.programs = emptyList()
                    viewModel.onEmpty.invoke(loaded)
                } else {
                    val loaded = ProgramListState.DataLoaded(0)
                    loaded.programs = models
                    val programs = viewModel.programs
                    // onLoaded gets both the state and the view model's programs, which here are
                    // the models just stored.
                    viewModel.onLoaded.invoke(loaded, programs)
                }
                return Unit
            }
            /**
             * Kind 5 stores the station name on the PlayerViewModel. It then asks the AuthManager
             * for station data, wrapping the view model in both callback adapters.
             */
            5 -> {
                val entity = argument as RadioStationEntity
                val viewModel = receiver as PlayerViewModel
                viewModel.radioName = entity.name
                // This cast throws ClassCastException if authLazy holds anything other than an
                // AuthManager.
                val manager = viewModel.authLazy.value as AuthManager
                val id = entity.id
                // A null station id is replaced by "001000". The time is now without seconds,
                // formatted by DateTexts.scheduleDate.
                manager.loadStationData(
                    id ?: "001000",
                    DateTexts.scheduleDate(DateUtils.nowWithoutSeconds()),
                    CallbackAdapter(viewModel),
                    ReferenceCallbackAdapter(viewModel)
                )
                return Unit
            }
            /**
             * Kind 6 handles an ErrorEntity on a CompleteDataViewModel.
             */
            6 -> {
                val entity = argument as ErrorEntity
                val viewModel = receiver as CompleteDataViewModel
                // Only a Birthday14 error marks the birthday invalid and reposts the current data.
                // Every error then posts Register(false, name, email, error), using the current
                // input's name and email.
                if (entity is ErrorEntity.Birthday14) {
                    viewModel.currentData().birthdayValid = false
                    viewModel.liveData.value = viewModel.currentData()
                }
                val data = viewModel.registerLiveData
                val name = viewModel.currentInput().name
                val email = viewModel.currentInput().email
                data.value = CompleteDataState.Register(false, name, email, entity)
                return Unit
            }
            /**
             * Kind 7 expects Empty. The cast only checks the argument's type, and the value itself
             * is not used.
             */
            7 -> {
                argument as Empty
                val viewModel = receiver as RegisterViewModel
                val email = viewModel.registerData().email
                val name = viewModel.registerInput().name
                // The two adapters name errorMail and successMail on this view model, with their
                // JVM signatures. Both go to sendMail after the email, true and the name.
                val errorCallback = CallbackAdapter(
                    1, viewModel, RegisterViewModel::class.java, "errorMail",
                    "errorMail(Lcom/nordetor/serdata/entities/ErrorEntity;)V", 0, 9
                )
                val successCallback = ReferenceCallbackAdapter(
                    1, viewModel, RegisterViewModel::class.java, "successMail",
                    "successMail(Lcom/nordetor/serdata/entities/Empty;)V", 0, 7
                )
                viewModel.mailUseCase.sendMail(email, true, name, errorCallback, successCallback)
                // The event is tracked as soon as sendMail has been called, not on a mail result.
                // It uses the view model's full class name as the screen name.
                val screenName = ClassNames.fullName(RegisterViewModel::class)
                viewModel.analyticsManager.trackEvent("pre_registro_ok", "basico", screenName)
                return Unit
            }
            /**
             * Kind 11 passes the ErrorEntity on to handleFailure. Kind 12 only casts its argument
             * and builds the empty state from the view model.
             */
            11 -> {
                val entity = argument as ErrorEntity
                (receiver as MiviRaListViewModel).handleFailure(entity)
                return Unit
            }
            12 -> {
                argument as ErrorEntity
                MiviRaListViewModel.emptyStateFromError(receiver as MiviRaListViewModel)
                return Unit
            }
            else -> {
                // Every other kind lands here. The loaded list is written into each
                // TabsDomainEntity of the program detail as audios or videos, chosen by the type
                // of the list's first item.
                val list = argument as List<DetailDomainEntity>
                val viewModel = receiver as SectionDetailViewModel
                // Only TabsDomainEntity entries are changed, and each continue moves on to the
                // next detail entry.
                for (entity in viewModel.getProgramDetail().details) {
                    if (entity is DetailDomainEntity.TabsDomainEntity) {
                        if (list.isNotEmpty()) {
                            val first = list[0]
                            // For audios the player is cleared first. Then each non-null audio is
                            // passed to playAudio in list order.
                            if (first is DetailDomainEntity.AudioDomainEntity) {
                                entity.listAudios = list as List<DetailDomainEntity.AudioDomainEntity>
                                val update = viewModel.getProgramDetail()
                                update.audios = entity.listAudios
                                entity.textDateAudio = viewModel.getProgramDetail().textDate
                                viewModel.getAudioPlayer().clear()
                                for (audio in list as List<DetailDomainEntity.AudioDomainEntity?>) {
                                    if (audio != null) {
                                        viewModel.playAudio(audio)
                                    }
                                }
                                continue
                            }
                            // If the list is non-empty but its first item is neither audio nor
                            // video, the tab is left unchanged.
                            if (first is DetailDomainEntity.VideoDomainEntity) {
                                entity.listVideos = list as List<DetailDomainEntity.VideoDomainEntity>
                                val update = viewModel.getProgramDetail()
                                update.videos = entity.listVideos
                                entity.textDateVideo = viewModel.getProgramDetail().textDate
                            }
                            continue
                        }
                        // An empty list falls back on the detail's contentType. "audios" clears
                        // the player and sets empty audios, "videos" sets empty videos, and any
                        // other value changes nothing.
                        val contentType = viewModel.getProgramDetail().contentType
                        if (contentType == "audios") {
                            viewModel.getAudioPlayer().clear()
                            entity.listAudios = emptyList()
                            val update = viewModel.getProgramDetail()
                            update.audios = entity.listAudios
                            entity.textDateAudio = viewModel.getProgramDetail().textDate
                            continue
                        }
                        if (contentType == "videos") {
                            entity.listVideos = emptyList()
                            val update = viewModel.getProgramDetail()
                            update.videos = entity.listVideos
                            entity.textDateVideo = viewModel.getProgramDetail().textDate
                        }
                    }
                }
                // The detail is posted once, after the loop over all entries, so observers get a
                // single update per call.
                viewModel.programUpdateLiveData.value = viewModel.getProgramDetail()
                return Unit
            }

            /**
             * Kind 2 passes the view model and the ErrorEntity to LoginViewModel.handleError.
             */
            2 -> {
                val entity = argument as ErrorEntity
                LoginViewModel.handleError(receiver as LoginViewModel, entity)
                return Unit
            }
