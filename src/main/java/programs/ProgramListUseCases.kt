package programs

/* The programme list's names for its two loaders: every programme, and a station's programmes (with their ads). */
typealias GetAllProgramsUseCase = app.cover.loader.ProgramsWithAdsState
typealias GetProgramsByStationUseCase = app.cover.loader.MiviRaState2
