package privacy

/** The privacy preferences screen's view model under the name the analytics screen map keys it by. */
typealias PrivacyPreferences = com.nordetor.ser.presentation.screens.register.RegisterViewModel
