package app.main.ui.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.main.base.presentation.BaseViewModel;
import app.main.ui.presentation.navigation.BaseTransition;
import com.nordetor.base.presentation.BaseState;

/**
 * Screen base of the layout-resource screens: inflates getLayoutResId(), sets the views up, then
 * renders the view model's state and hands its transitions to handleTransition.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutResId();

    public abstract BaseViewModel getViewModel();

    public abstract void handleTransition(BaseTransition transition);

    public abstract void renderState(BaseState state);

    public abstract void setupViews();

    /** Drops the views a subclass looked up; they belong to the view being destroyed. */
    public void _$_clearFindViewByIdCache() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        getViewModel().getState().observe(getViewLifecycleOwner(), this::renderState);
        getViewModel().getTransition().observe(getViewLifecycleOwner(), this::handleTransition);
    }
}
