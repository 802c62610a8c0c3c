// Branches of CallbackAdapter whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).

package app.callbacks2


            /**
             * Kind 3 works on a LoginViewModel. In order, it posts a Loading(false) effect, sets a
             * Login(0) state, updates logged to true, passes "basico" to analyticsManager.l and
             * sets the session manager's login status to true.
             */
            3 -> {
                with((receiver as LoginViewModel)) {
                    events.value = LoginEffect.Loading(false)
                    loginLiveData.value = LoginState.Login(0)
                    logged.update(true)
                    analyticsManager.l("basico")
                    sessionManager.loginStatus.i(true)
                }
            }
            /**
             * Kind 7 logs a marker on the FakeSplashViewModel. It then calls config with two
             * handlers: the onConfigReady reference first, then a lambda that redirects home.
             */
            7 -> {
                (receiver as FakeSplashViewModel).run {
                    logMessage("successDelay1")
                    config(this::onConfigReady) { redirectToHome() }
                }
            }
            /**
             * Kind 8 sets privacyChecked and posts the validation object. Only after the post are
             * its opposition and consent lists filled from the error argument, so the same object
             * is posted first and written to afterwards.
             */
            8 -> with(receiver as CompleteDataViewModel) {
                validation.privacyChecked = true
                validationLiveData.value = validation
                // This cast throws ClassCastException if error is not a
                // PreferencePrivacyViewEntity. Past this line the smart cast lets the next line
                // read error.listConsent without casting again.
                validation.listOpposition = (error as PreferencePrivacyViewEntity).listOpposition
                validation.listConsent = error.listConsent
            }
            /**
             * Kind 13 makes one request, and the first matching case wins. Paging without pending
             * ads fetches programs by category. Paging with pending ads fetches the section by
             * interest. Not paging but with an interest id restarts the detail by interest.
             * Anything else observes the list ads.
             */
            13 -> {
                (receiver as MiviRaListViewModel)
                    .apply {
                        when {
                            isPaging && !hasPendingAds -> {
                                getProgramsByCategory(
                                    section.idSection,
                                    section.sectionName,
                                    this::onRequestProgramsSuccess,
                                    this::onRequestProgramsError
                                )
                            }
                            isPaging -> {
                                getSectionByInterest(
                                    section.idSection,
                                    this::onSuccessfulSectionByInterestRequest,
                                    this::onErrorRequest
                                )
                            }
                            section.interestId.isNotEmpty() -> {
                                // Resetting to page 1 and clearing the remembered program ids
                                // before the request makes the interest detail start over, with no
                                // ids carried from an earlier load.
                                pageNumber = 1
                                programIdSet.clear()
                                getDetailByInterest(
                                    pageNumber,
                                    this::onSuccessfulByInterestRequest,
                                    this::onSectionPageFailure,
                                    section.interestId
                                )
                            }
                            else -> {
                                observeMiviRaListAds(
                                    this::onSuccessfulMiviraAdsRequest,
                                    this::onAdsRequestFailure
                                )
                            }
                        }
                    }
            }
            /**
             * Kind 14 copies the current program cards, inserts an ad placeholder card for each ad
             * and posts the result as a new initial state for the section.
             */
            14 -> {
                (receiver as MiviRaListViewModel)
                    .apply {
                        val temporalPagedCards = arrayListOf<Card>()
                        temporalPagedCards.addAll(program)

                        val mapContent = error as List<AdvertismentEntity>
                        // Each position is checked against the list as it grows with earlier inserts
                        mapContent.forEach {
                            // A position equal to the current size appends. With 3 cards and ads
                            // at 1 and 4, the first insert makes 4 cards, so the second lands at
                            // the end. An ad at 6 would be skipped.
                            if (it.position <= temporalPagedCards.size) {
                                // The placeholder has empty strings, -1, the "advertisment" marker
                                // and the ad's type, android value and size. Its last field is the
                                // category name with spaces turned to underscores and lowercased
                                // in the default locale, so "Top News" becomes "top_news".
                                temporalPagedCards.add(
                                    it.position, Card(
                                        "", "", "", "", "", "", "", "", -1, "",
                                        "advertisment", it.type, it.android, it.size,
                                        this.categoryName.replace(
                                            " ",
                                            "_"
                                        ).lowercase(Locale.getDefault())
                                    )
                                )
                            }
                        }
                        initialStateLiveData.setValue(
                            MiviRaListState.InitialState(
                                SectionEntity(
                                    section.idSection,
                                    section.sectionName,
                                    section.description,
                                    section.image,
                                    section.order,
                                    section.viewType,
                                    section.interestId,
                                    temporalPagedCards, "", ""
                                ),
                                mapContent[0].also {
                                    // Inside also, the first ad is given the same key as the
                                    // placeholders before it goes into the posted state.
                                    it.pbskey = this.categoryName.replace(
                                        " ",
                                        "_"
                                    ).lowercase(Locale.getDefault())
                                })
                        )
                    }
            }

            /**
             * Kind 9 passes the ErrorEntity to the RegisterViewModel2's registered-user check.
             */
            9 -> (receiver as RegisterViewModel2).handleRegisteredUserCheck(error as ErrorEntity)
