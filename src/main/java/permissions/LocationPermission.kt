package permissions

/** The location permission screen's view model under the name the analytics screen map keys it by. */
typealias LocationPermission = com.nordetor.ser.presentation.screens.onboarding.renraria.permissions.LocationViewModel
