/*
 * Forwards a click on a news detail to the listener. Mode 0 reports the detail as an action click,
 * and any other mode reports its video. A null listener makes the click do nothing.
 */
package app.news2;

import android.view.View;

import com.nordetor.ser.common.entities.NewsDetailEntity;

import news.detail.adapter.NewsDetailListener;

public final class NewsDetailActionClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch; every other value takes the video branch.
     */
    public final int mode;
    public final NewsDetailListener listener;
    public final NewsDetailEntity newsDetail;

    public NewsDetailActionClickListener(int mode, NewsDetailEntity newsDetail, NewsDetailListener listener) {
        this.mode = mode;
        this.listener = listener;
        this.newsDetail = newsDetail;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    NewsDetailEntity detail = this.newsDetail;
                    NewsDetailListener listener = this.listener;
                    if (listener != null) {
                        listener.onNewsDetailActionClick(detail);
                    }
                    return;
                }
            default:
                {
                    NewsDetailEntity detail = this.newsDetail;
                    NewsDetailListener listener = this.listener;
                    if (listener != null) {
                        // detail must be non-null here, because getVideo() is called on it.
                        listener.onVideoClick(detail.getVideo());
                    }
                    return;
                }
        }
    }
}
