package topbar

import app.presentation.adapters.SwitchClickListener

/** The home cover's top bar button to the settings (SwitchClickListener kind 13). */
typealias TopBarBackCallback = SwitchClickListener
