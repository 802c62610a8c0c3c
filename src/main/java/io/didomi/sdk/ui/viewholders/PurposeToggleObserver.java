/*
 * Switch observer created on each bind, carrying the row position and item so a state change can
 * be stored and forwarded.
 */
package io.didomi.sdk.ui.viewholders;

import android.util.SparseArray;

import io.didomi.sdk.adapters.DisplayItem;
import io.didomi.sdk.purpose.OnPurposeToggleListener;
import io.didomi.sdk.purpose.PurposesViewModel;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

public final class PurposeToggleObserver implements RMTristateSwitch.RMTristateSwitchObserver {
  public final OnPurposeToggleListener listener;
  
  public final PurposesViewModel viewModel;
  
  public final int position;
  
  public final DisplayItem.PurposeDisplayItem item;
  
  public final SparseArray<Integer> array;
  
  public PurposeToggleObserver(SparseArray<Integer> array, int position, OnPurposeToggleListener listener, DisplayItem.PurposeDisplayItem item, PurposesViewModel viewModel) {
    this.array = array;
    this.position = position;
    this.listener = listener;
    this.item = item;
    this.viewModel = viewModel;
  }
  
  @Override
  public final void onCheckStateChange(RMTristateSwitch rmTristateSwitch, int currState) {
    // The state is stored by position before and regardless of the listener check. For example,
    // toggling row 3 to state 2 stores 3 → 2 even when no listener is set.
    array.put(this.position, Integer.valueOf(currState));
    // With a null listener only the array changes; otherwise the Purpose and Category types each
    // notify it, and other types do nothing.
    if (this.listener != null)
      switch (item.getType()) {
        case Purpose:
          viewModel.setSelectedPurpose(viewModel.getPurposeById(item.getId()));
          this.listener.onPurposeToggled(viewModel.getPurposeById(item.getId()), currState);
          break;
        case Category:
          viewModel.setSelectedPurpose(viewModel.getPurposeById(item.getId()));
          this.listener.onCategoryToggled(viewModel.getCategoryById(item.getId()), currState);
          break;
      }  
  }
}
