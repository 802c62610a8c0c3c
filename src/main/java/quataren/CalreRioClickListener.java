/*
 * Click listener for the CalreRio list; kind decides how data is read. For kind 0 data is a
 * ButtonPlay, and its current state ordinal picks play, pause at position, or nothing. For other
 * kinds data is a CoverAudioCardVO whose card is reported with position and the label
 * audio_day_title. A null recyclerView turns any click into a no-op.
 */
package quataren;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;
import com.nordetor.ser.presentation.components.buttonPlay.ButtonPlay;
import com.nordetor.ser.presentation.entities.CoverAudioCardVO;
import com.nordetor.ser.presentation.screens.home.calrerio.views.CalreRioRecyclerView;

public final class CalreRioClickListener implements View.OnClickListener {
    // 0: play button click, any other value: audio card click
    public final int kind;
    public final CalreRioRecyclerView recyclerView;
    /**
     * A ButtonPlay for kind 0, a CoverAudioCardVO otherwise; cast in onClick, so a mismatch throws
     * there.
     */
    public final Object data;
    public final int position;

    /**
     * Argument order differs from field order: kind is passed last.
     */
    public CalreRioClickListener(CalreRioRecyclerView interfaceHolder, Object data, int position, int kind) {
        this.kind = kind;
        recyclerView = interfaceHolder;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ButtonPlay buttonPlay = (ButtonPlay) data;
                CalreRioRecyclerView calreRioRecyclerView = this.recyclerView;
                if (calreRioRecyclerView != null) {
                    // Example: ordinal 0 asks to play, 1 pauses the item at position, 2 is
                    // ignored; any other ordinal throws NoWhenBranchMatchedException.
                    switch (buttonPlay.getState().ordinal()) {
                        case 0: {
                            calreRioRecyclerView.onPlayRequested();
                            return;
                        }
                        case 1: {
                            calreRioRecyclerView.onPauseRequested(position);
                            return;
                        }
                        case 2: {
                            return;
                        }
                        default: {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                return;
            }
            default: {
                CoverAudioCardVO coverAudioCardVO = (CoverAudioCardVO) data;
                CalreRioRecyclerView calreRioRecyclerView = this.recyclerView;
                if (calreRioRecyclerView != null) {
                    calreRioRecyclerView.onCardClicked(coverAudioCardVO.getCard(), position, "audio_day_title");
                }
            }
        }
    }
}
