/*
 * Runs a step-by-step tour over the showcase models passed in the launching intent, drawing each
 * step's layout into a FocusOverlay that fills the screen. onCreate reads the list and restores
 * the saved position from preferences under the first model's key. It then wires the overlay's
 * skip, next and previous listeners and renders the current step. Next and previous move the
 * position and render again, or end the tour at either end, and every render saves the position. A
 * preferences flag is raised while the screen exists and lowered in onDestroy, and any
 * FocusIndicatorsBus event closes the screen.
 */
package com.nordetor.ser.presentation.screens.focusViewsIndicators

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nordetor.ser.R
import base.HostActivity
import app.focus.FocusIndicatorsBus
import app.focus.FocusOverlay

class FocusIndicatorsActivity : HostActivity() {

    companion object {
        const val INITIAL_INDEX = 0

        /** Opens the home's tour: its three showcases, one layout each, the index kept under the first key. */
        fun start(activity: Activity) {
            val titles = listOf(R.string.focus_home_stations, R.string.focus_home_sections, R.string.focus_home_player)
            // mapIndexedTo builds an ArrayList because the intent extra takes an ArrayList of
            // Parcelables. Each model gets no focus centre and an all-zero Rect, so rendering it
            // leaves the overlay's highlight as it was.
            val showcases = titles.mapIndexedTo(ArrayList()) { index, title ->
                FocusIndicatorsModel(activity.getString(title), R.layout.focus_indicator, "tutorialCalreRio$index", null, null, Rect(), index)
            }
            activity.startActivity(Intent(activity, FocusIndicatorsActivity::class.java).putParcelableArrayListExtra("EXTRAS_SHOWCASES", showcases))
        }
    }

    /**
     * readExtras fills this from the intent, and it is lateinit, so readExtras must run before any
     * method that indexes the list.
     */
    private lateinit var focusIndicatorsModelList: ArrayList<FocusIndicatorsModel>
    private var preferences: FocusIndicatorsPreferencesImpl? = null
    /**
     * Position in focusIndicatorsModelList, kept between 0 and lastIndex by the click handlers,
     * which finish instead of stepping past either end.
     */
    private var currentIndex: Int = INITIAL_INDEX
    private lateinit var layout: FocusOverlay
    /**
     * Holds this same activity once onCreate assigns it, so the click handlers' calls come back
     * here; it must be set before any click.
     */
    private lateinit var onIndexChangedListener: FocusIndicatorsActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with this activity as lifecycle owner, so any event delivered while it is
        // active closes the screen, whatever its payload.
        FocusIndicatorsBus.events.observe(this) { finish() }
        // Must come before the preferences block, which reads both the list and the preferences
        // that readExtras sets.
        readExtras()

        preferences?.let {
            val key = focusIndicatorsModelList.first().key
            if (!it.getSavedIndexes().containsKey(key)) {
                it.saveIndex(INITIAL_INDEX, key)
            } else {
                // Restores the saved position, and a stored null falls back to INITIAL_INDEX.
                currentIndex = it.getSavedIndexes()[key] as Int? ?: INITIAL_INDEX
            }
        }
        // The overlay is the whole content view, and every step is inflated into it.
        layout = FocusOverlay(this).also { onIndexChangedListener = this }
        setContentView(layout)
        setListeners()
        showCurrentShowcase()
    }

    override fun onDestroy() {
        preferences?.let {
            // Lowers the flag that readExtras raised when the screen was created.
            it.sharedPreferences.edit().putBoolean("showcase_already_showing", false).apply()
        }
        super.onDestroy()
    }

    private fun setListeners() {
        layout.run {
            // Skip ends the tour at once, on any step.
            onSkipClickListener = View.OnClickListener { onFinishedShowcase() }
            onNextClickListener = nextOrFinish()
            onPreviousClickListener = previousOrFinish()
        }
    }

    private fun nextOrFinish(): View.OnClickListener = View.OnClickListener {
        // Example with three models: from index 1, next moves to 2 and saves 2; from index 2, next
        // finishes the tour.
        if (currentIndex < focusIndicatorsModelList.lastIndex) {
            currentIndex++
            preferences?.let {
                val key = focusIndicatorsModelList.first().key
                it.saveIndex(currentIndex, key)
            }
            onIndexChangedListener.showCurrentShowcase()
        } else {
            onIndexChangedListener.onFinishedShowcase()
        }
    }

    private fun previousOrFinish(): View.OnClickListener = View.OnClickListener {
        // On the first step, previous does not go back but ends the tour, just like skip.
        if (currentIndex > INITIAL_INDEX) {
            currentIndex--
            preferences?.let {
                val key = focusIndicatorsModelList.first().key
                it.saveIndex(currentIndex, key)
            }
            onIndexChangedListener.showCurrentShowcase()
        } else {
            onIndexChangedListener.onFinishedShowcase()
        }
    }

    fun onFinishedShowcase() {
        preferences?.let {
            // Writes false under the current step's own key, not under the first model's key that
            // holds the saved position.
            val key = focusIndicatorsModelList[currentIndex].key
            it.sharedPreferences.edit().putBoolean(key, false).apply()
        }

        setResult(Activity.RESULT_OK)
        finish()
        // Called after finish so that the closing transition uses the fade animations.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun readExtras() {
        val extras = intent.extras
        // Missing extras throw at once, and a missing list makes the cast in the next statement
        // throw as well.
        extras ?: throw NullPointerException("Extras can not be null. To pass the extras, you need to pass mandatory parameters to FocusIndicators.")

        focusIndicatorsModelList =
            extras.getParcelableArrayList<FocusIndicatorsModel>("EXTRAS_SHOWCASES") as ArrayList<FocusIndicatorsModel>
        preferences = FocusIndicatorsPreferencesImpl(this)
        // Raised here and lowered again in onDestroy.
        preferences?.sharedPreferences?.edit()?.putBoolean("showcase_already_showing", true)?.apply()
    }

    private fun showCurrentShowcase()  {
        preferences?.let {
            val key = focusIndicatorsModelList.first().key
            // The position is saved on every render, including the first, so a reopened tour
            // starts at the last step shown.
            it.saveIndex(currentIndex, key)
        }
        val model = focusIndicatorsModelList[currentIndex]
        val layout = layout
        layout.run {
            val index = currentIndex
            val isFirstShowcase = index == 0
            // A Rect with all four edges zero counts as no highlight and leaves the overlay's
            // previous highlightRect in place.
            if (model.rect.left != 0 || model.rect.right != 0 || model.rect.top != 0 || model.rect.bottom != 0) {
                highlightRect = model.rect
            }
            // Drops the previous step's views before this step's layout is inflated into the
            // overlay.
            removeAllViews()
            View.inflate(context, model.layout, this)

            val next = findViewById<TextView>(R.id.tvNext)
            val prev = findViewById<TextView>(R.id.tvPrev)
            val skip = findViewById<ImageView>(R.id.tvSkip)
            // The step's layout decides which buttons exist, and the safe calls leave any missing
            // button unwired.
            val hideSkip = skip == null

            skip?.setOnClickListener(onSkipClickListener)
            next?.setOnClickListener(onNextClickListener)
            prev?.setOnClickListener(onPreviousClickListener)

            // Only on a layout that has a skip button does the first step give the previous button
            // the disabled background.
            if (!hideSkip) {
                if (isFirstShowcase) {
                    prev?.setBackgroundResource(R.drawable.background_green_rounded_corner_disabled)
                }
            }

            // Counts from one against a fixed total, so index 1 shows "2 de 3".
            val text = "${index + 1} de 3"
            // The layout must contain tvCounter and tvText, otherwise the !! throws.
            findViewById<TextView>(R.id.tvCounter)!!.text = text
            findViewById<TextView>(R.id.tvText)!!.text = model.title
        }
    }
}
