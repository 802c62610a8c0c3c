// Branches of ClickListener whose kinds nothing in the tree constructs: they need classes that exist nowhere. Kept out of the build (pom: **/*.unbuilt.kt).
import analytics.trackClickEvent
import com.nordetor.ser.presentation.screens.onboarding.OnboardingEffect
      5 -> return (target as WelcomeAppMoreInfoFragment).run {
        // Only "V1" selects Version1; every other value selects Version2.
        if (origin.obVersion == "V1") {
          viewModel.events.send(OnboardingEffect.Version1)
        } else {
          viewModel.events.send(OnboardingEffect.Version2)
        }
      }
      7 -> return (target as MinimizedPlayerFragment).run {
        viewModel.analyticsTracker.trackClickEvent("expandir_player", "Despliegue player expandido", true)
        // The program name and duration are read at click time.
        viewModel.events.send(
          MinimizedPlayerEffect.Maximized(
            viewModel.playerInfo.programName,
            viewModel.playerInfo.duration
          )
        )
      }
      8 -> return (target as PlayerCardModeFragment).run {
        // Car mode is exited before the home activity state is refreshed.
        viewModel.exitCarMode()
        updateHomeActivityState()
      }
