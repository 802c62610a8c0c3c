/*
 * Binds one purpose or category row: title, theme-tinted detail button, optional icon, and either
 * a three-state switch or an essential-purpose text. Switch changes go to a PurposeToggleObserver
 * that stores the new state by position in the shared states array and notifies the listener. Row
 * taps select the purpose or category in the view model and open its detail screen. The five views
 * are found once in the constructor and reused on every bind.
 */
package io.didomi.sdk.ui.viewholders;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.PurposesFragment;
import io.didomi.sdk.R;
import io.didomi.sdk.adapters.DisplayItem;
import io.didomi.sdk.purpose.OnPurposeToggleListener;
import io.didomi.sdk.purpose.PurposesViewModel;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import kotlin.jvm.internal.Intrinsics;

public final class PurposeItemViewHolder extends RecyclerView.ViewHolder {
  private final ImageView detailButton;
  
  private final TextView titleView;
  
  private final ImageView iconView;
  
  private final RMTristateSwitch switchView;
  
  private final TextView essentialTextView;
  
  /**
   * Every lookup is checked for null, so the item layout must contain all five ids or construction
   * throws.
   */
  public PurposeItemViewHolder(View itemView) {
    super(itemView);
    View view = itemView.findViewById(R.id.purpose_item_detail_button);
    Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.…rpose_item_detail_button)");
    this.detailButton = (ImageView)view;
    view = itemView.findViewById(R.id.purpose_item_title);
    Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.purpose_item_title)");
    this.titleView = (TextView)view;
    view = itemView.findViewById(R.id.purpose_icon);
    Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.purpose_icon)");
    this.iconView = (ImageView)view;
    view = itemView.findViewById(R.id.purpose_item_switch);
    Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.purpose_item_switch)");
    this.switchView = (RMTristateSwitch)view;
    view = itemView.findViewById(R.id.purpose_item_essential_text);
    Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.…pose_item_essential_text)");
    this.essentialTextView = (TextView)view;
  }
  
  public final void bind(int position, final DisplayItem.PurposeDisplayItem item, SparseArray<Integer> states, OnPurposeToggleListener listener, boolean showIcon, final PurposesViewModel model) {
    Intrinsics.checkNotNullParameter(item, "recyclerItem");
    Intrinsics.checkNotNullParameter(states, "states");
    Intrinsics.checkNotNullParameter(model, "model");
    this.titleView.setText(item.getText());
    this.detailButton.setColorFilter(model.getThemeColor());
    // Observers are cleared before setState and the new one is added after it. Neither an observer
    // from an earlier bind of this holder nor the new one is told of this programmatic state
    // change.
    this.switchView.removeSwitchObservers();
    this.switchView.setState(item.getStatus());
    this.switchView.addSwitchObserver((RMTristateSwitch.RMTristateSwitchObserver)new PurposeToggleObserver(states, position, listener, item, model));
    // A result of 0 means no drawable matches the item's icon name.
    int iconId = model.getContextHelper().getImageResourceId(this.iconView.getContext(), item.getIconName());
    // When showIcon is false the icon is GONE (8) and frees its space. A missing icon is INVISIBLE
    // (4) and keeps its slot, so titles stay aligned. Otherwise the icon is VISIBLE (0).
    if (!showIcon) {
      this.iconView.setVisibility(8);
    } else if (iconId == 0) {
      this.iconView.setVisibility(4);
    } else {
      this.iconView.setImageResource(iconId);
      this.iconView.setVisibility(0);
    } 
    // Essential items cannot be toggled: the switch is made INVISIBLE but keeps its space while
    // the essential text shows.
    if (item.isEssential()) {
      this.switchView.setVisibility(4);
      this.essentialTextView.setVisibility(0);
      this.essentialTextView.setText(model.getEssentialPurposeText());
    } else {
      this.essentialTextView.setVisibility(4);
      this.switchView.setVisibility(0);
    } 
    // The listener captures this bind's item and model and replaces the previous one, so a reused
    // row opens the item it now shows.
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          // Any type other than Purpose is handled as a category.
          if (item.getType() == DisplayItem.PurposeItemType.Purpose) {
            // The selection and its states are set in the view model before the detail screen is
            // shown.
            model.setSelectedPurpose(model.getPurposeById(item.getId()));
            model.initializeSelectedPurposeStates(model.getPurposeById(item.getId()));
            View view = PurposeItemViewHolder.this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            PurposesFragment.showDetails(view.getContext());
          } else {
            model.setSelectedCategory(model.getCategoryById(item.getId()));
            model.initializeSelectedCategoryState(model.getCategoryById(item.getId()));
            View view = PurposeItemViewHolder.this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            PurposesFragment.showCategoryDetails(view.getContext());
          } 
        }
      };
    this.itemView.setOnClickListener(clickListener);
  }
}
