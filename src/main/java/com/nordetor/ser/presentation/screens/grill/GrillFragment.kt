/*
 * Shows a schedule screen with a tab for each of fourteen days and a pager whose pages come from
 * GrillPagerAdapter for the favourite station. initView wires the reload and next buttons and
 * builds the day list. onResume requests the favourite station, and a FavouriteProgram state
 * rebuilds the adapter and tabs and moves to today's page. An OpenRenraRia transition navigates to
 * the RenraRia screen and passes an origin entry as the argument.
 */
package com.nordetor.ser.presentation.screens.grill

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.time.DateTexts
import com.google.android.material.tabs.TabLayoutMediator
import com.nordetor.ser.R
import com.nordetor.ser.common.entities.OriginEntity
import com.nordetor.ser.databinding.GrillFragmentLayoutBinding
import com.nordetor.ser.presentation.entities.DateViewEntity
import com.nordetor.ser.presentation.screens.onboarding.renraria.RenraRiaViewEntry
import app.presentation.register.BaseFragment
import naming.camelToSnake
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The screen's view model under the name its first-commit code calls. */
fun GrillFragment.getViewModel(): GrillViewModel = viewModel

/** The day's flag under the call the pager's setup reads. */
private fun DateViewEntity.isToday() = isToday

class GrillFragment :
    BaseFragment<GrillFragmentState, GrillTransition, GrillFragmentLayoutBinding>() {

    override val viewModel: GrillViewModel by viewModel()

    /**
     * The day list handed to each pager adapter; it stays empty until initView assigns the view
     * model's list.
     */
    var dateList: ArrayList<DateViewEntity> = ArrayList()
    /**
     * Name and id of the favourite station, taken from the state or from the companion defaults,
     * and passed to each new adapter.
     */
    private var favStation: String = ""
    private var favId: String = ""
    /**
     * The mediator bound to the current adapter, kept so the next render can detach it before
     * binding a new one.
     */
    private var tabMediator: TabLayoutMediator? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> GrillFragmentLayoutBinding =
        GrillFragmentLayoutBinding::inflate

    /** The screen's views (its binding) under the name the screen reads. */
    private val layout get() = binding

    override fun onResume() {
        super.onResume()
        val grillViewModel = getViewModel()
        // Requests the favourite station, and the view model's successFavourite and failure
        // references receive the outcome.
        grillViewModel.getFavouriteRadioStationUseCase.execute(
            grillViewModel::failure,
            grillViewModel::successFavourite
        )
    }

    override fun initView() {
        layout?.run {
            // Both reload buttons call listenForChanges, and next loads the program for the user's
            // locations.
            ibScreenReload.setOnClickListener { getViewModel().listenForChanges() }
            btnErrorReload.setOnClickListener { getViewModel().listenForChanges() }
            tvNext.setOnClickListener { getViewModel().getProgramForCurrentUsersLocations() }
        }
        val grillViewModel = getViewModel()
        val format: DateFormat = SimpleDateFormat("d MMM yy", Locale.getDefault())
        val today = Date()
        // The seconds are zeroed on the Date itself so that the calendar times stepped from it can
        // compare equal to it.
        today.seconds = 0
        val calendar = Calendar.getInstance()
        calendar.time = today
        calendar.set(Calendar.SECOND, 0)
        // Fourteen days, starting one week before today
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        var time = calendar.time
        grillViewModel.dateList.clear()
        // Example: when today is the 15th, the loop adds the 8th through the 21st, and only index
        // 7 equals today and gets true.
        for (i in 0..13) {
            if (time == today) {
                // Each entry holds DateTexts.scheduleDate's text, the "d MMM yy" text in the
                // device locale, and the today flag.
                grillViewModel.dateList.add(DateViewEntity(DateTexts.scheduleDate(time), format.format(time), true))
            } else {
                grillViewModel.dateList.add(DateViewEntity(DateTexts.scheduleDate(time), format.format(time), false))
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            time = calendar.time
        }
        dateList = grillViewModel.dateList
        viewModel.trackViewModelCreated()
    }

    override fun renderState(state: GrillFragmentState) {
        when (state) {
            is GrillFragmentState.FavouriteProgram -> {
                with(state.station) {
                    // An empty name or id falls back to DEFAULT_STATION_NAME or
                    // DEFAULT_STATION_ID.
                    favStation = name.ifEmpty { DEFAULT_STATION_NAME }
                    favId = id.ifEmpty { DEFAULT_STATION_ID }
                }
                layout?.tvSubtitle?.text = favStation
                layout?.run {
                    // A new adapter is built for every FavouriteProgram state, so the pages use
                    // the latest station.
                    val adapter = GrillPagerAdapter(
                        this@GrillFragment,
                        dateList,
                        favStation,
                        favId
                    )
                    val viewPager = vpGrill.apply {
                        this.adapter = adapter
                    }
                    // Detaching the old mediator first keeps the tabs from staying bound to the
                    // previous pager adapter.
                    tabMediator?.detach()
                    tabMediator = TabLayoutMediator(tlDays, viewPager) { tab, position ->
                        tab.text = adapter.getPageTitle(position)
                    }.also { it.attach() }
                    // Selects the page flagged as today; if none is flagged, the pager keeps its
                    // current item, and if several were flagged the last one would win.
                    dateList.forEachIndexed { index, dateViewEntity ->
                        if (dateViewEntity.isToday()) viewPager.currentItem = index
                    }
                }
            }
        }
    }

    override fun onContent(content: GrillTransition) {
        when (content) {
            is GrillTransition.OpenRenraRia -> {
                val originEntity = OriginEntity(
                    "REGAPPERFIL",
                    "EMI",
                    "V3",
                    false
                )
                val navController = findNavController()
                // The entry wraps the origin data, the view model's class name after camelToSnake,
                // and true.
                val entry = RenraRiaViewEntry.Origin(
                    originEntity,
                    viewModel::class.camelToSnake(),
                    true
                )
                val bundle = Bundle()
                // Parcelable is tried first and Serializable second, with both stored under
                // "entryArg"; a type that is neither throws instead of navigating.
                if (Parcelable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                    bundle.putParcelable("entryArg", entry)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(RenraRiaViewEntry::class.java)) {
                        throw UnsupportedOperationException(
                            RenraRiaViewEntry::class.java.name
                                .plus(" must implement Parcelable or Serializable or must be an Enum.")
                        )
                    }
                    bundle.putSerializable("entryArg", entry as Serializable)
                }
                navController.navigate(R.id.action_global_RenraRia, bundle)
            }
        }
    }

    companion object {
        /**
         * Fallbacks that renderState uses when the favourite station has an empty name or id.
         */
        private const val DEFAULT_STATION_NAME = "Example Radio"
        private const val DEFAULT_STATION_ID = "001000"
    }
}
