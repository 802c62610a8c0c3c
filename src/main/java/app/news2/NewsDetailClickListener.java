/*
 * Handles a click on a news detail in one of two modes, fixed by which constructor is used. The
 * (entity, listener) constructor sets mode 0, and the (listener, entity) constructor sets mode 1.
 * Mode 0 opens the detail when its id is non-empty and otherwise falls back to its URL. Mode 1
 * reports the video. A null listener turns the click into a no-op.
 */
package app.news2;

import android.view.View;

import com.nordetor.ser.common.entities.NewsDetailEntity;

import news.detail.adapter.NewsDetailListener;

public final class NewsDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final NewsDetailEntity newsDetail;
    public final NewsDetailListener listener;

    public NewsDetailClickListener(NewsDetailEntity newsDetail, NewsDetailListener listener) {
        mode = 0;
        this.newsDetail = newsDetail;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    NewsDetailEntity detail = newsDetail;
                    // getId() must return non-null. A detail whose id has length 0 goes to
                    // onUrlClick with getUrl() instead of onNewsDetailClick.
                    int length = detail.getId().length();
                    NewsDetailListener listener = this.listener;
                    if (length > 0) {
                        if (listener != null) {
                            listener.onNewsDetailClick(detail);
                        }
                    } else if (listener != null) {
                        listener.onUrlClick(detail.getUrl());
                    }
                    return;
                }
            default:
                {
                    NewsDetailEntity detail = newsDetail;
                    NewsDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onVideoClick(detail.getVideo());
                    }
                    return;
                }
        }
    }

    /**
     * Only the argument order tells this constructor apart from the mode 0 one, so swapping the
     * arguments changes what a click does.
     */
    public NewsDetailClickListener(NewsDetailListener listener, NewsDetailEntity newsDetail) {
        mode = 1;
        this.listener = listener;
        this.newsDetail = newsDetail;
    }
}
