package base

/** The screens' fragment base (transitions, permissions, binding) under the name many screens import. */
typealias BaseFragment<S, T, B> = app.presentation.register.BaseFragment<S, T, B>
