package com.nordetor.ser.presentation.screens.alternative.home

import androidx.appcompat.app.AppCompatActivity

/**
 * The alternative (emergency) home (job 52): HomeActivity opens it on
 * HomeTransition.OpenAlternativeHome, in a new task. Not written yet beyond the class its caller
 * names: its view model (AlternativeHomeViewModel over AlternativeHomeHolder), binding and
 * AlternativeHomeModels still need the alternative-home data source (AlternativeHomeProvider,
 * HomeData, PodcastRepository), which the tree does not hold.
 */
class AlternativeHomeActivity : AppCompatActivity()
