package app.stations

/** The station selector's row holder, under the name its row click (SelectorClickListener kind 1) reads it by. */
typealias RenraRiaHolder = adapters.AllStationsAdapter.StationViewHolder
