/*
 * Handles a tap on a size row. It moves the selection in the view model's loaded state to the
 * tapped model, stores that model as `selectedModel`, then scrolls the list to its row. The old
 * selection is cleared before the new one is set, so tapping the row that is already selected
 * leaves it selected.
 */
package ui.maxsize

import androidx.recyclerview.widget.RecyclerView
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeFragment
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeModel
import com.nordetor.ser.presentation.screens.home.seryo.settings.maxsize.MaximumSizeState
import databinding.MaximumSizeBinding

class MaximumSizeSelectHandler(
    private val fragment: MaximumSizeFragment,
    private val binding: MaximumSizeBinding
) : Function2<MaximumSizeModel, Int, Unit> {

    override fun invoke(model: MaximumSizeModel, index: Int) {
        fragment.viewModel.let { viewModel ->
            viewModel.sizesLiveData.run {
                // unselect the currently selected size
                (value as MaximumSizeState.DataLoaded?)?.items?.firstOrNull {
                    // A null `selected` value counts as not selected. A null state value skips
                    // this step, while a state of another subtype throws on the cast.
                    it.selected.value ?: false
                }?.selected?.setValue(false)

                (value as MaximumSizeState.DataLoaded?)?.items?.firstOrNull {
                    // Matching uses equality, so the first equal item in the state is the one
                    // marked selected.
                    it == model
                }?.selected?.setValue(true)

                viewModel.selectedModel = model
            }

            // `NO_POSITION` is -1, which is what the adapter passes when `indexOf` does not find
            // the model.
            if (index != RecyclerView.NO_POSITION) {
                binding.list.smoothScrollToPosition(index)
            }
        }
    }
}
