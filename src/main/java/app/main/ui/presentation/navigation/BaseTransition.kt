package app.main.ui.presentation.navigation

/** A transition a screen's view model asks its BaseFragment to make (navigate, close...). */
abstract class BaseTransition
