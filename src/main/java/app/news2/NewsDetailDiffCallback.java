/*
 * Lets DiffUtil compare news detail items with full equals for both identity and content.
 */
package app.news2;

import androidx.recyclerview.widget.DiffUtil;

import com.nordetor.ser.common.entities.NewsDetailEntity;

public final class NewsDetailDiffCallback extends DiffUtil.ItemCallback<NewsDetailEntity> {
    @Override
    public final boolean areItemsTheSame(NewsDetailEntity o, NewsDetailEntity o1) {
        // Because identity uses equals, any content change makes DiffUtil see a different item
        // rather than a changed one.
        return ((NewsDetailEntity) o).equals((NewsDetailEntity) o1);
    }

    @Override
    public final boolean areContentsTheSame(NewsDetailEntity o, NewsDetailEntity o1) {
        return ((NewsDetailEntity) o).equals((NewsDetailEntity) o1);
    }
}
