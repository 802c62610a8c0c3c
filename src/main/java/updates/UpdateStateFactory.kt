package updates

/** The programme detail's update-state supplier: DispatchingSupplier kind 7 (the posted update, or a new one). */
typealias UpdateStateFactory = app.home.audio.DispatchingSupplier
