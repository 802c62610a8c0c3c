/*
 * DiffUtil item callback for NewsIn3MinutesEntity that answers both checks with equals, so items
 * match only when fully equal and are never reported as changed in place.
 */
package quataren;

import androidx.recyclerview.widget.DiffUtil;

import com.nordetor.ser.common.entities.NewsIn3MinutesEntity;

public final class NewsIn3MinutesDiffCallback extends DiffUtil.ItemCallback<NewsIn3MinutesEntity> {
    @Override
    public final boolean areItemsTheSame(NewsIn3MinutesEntity oldItem, NewsIn3MinutesEntity newItem) {
        return ((NewsIn3MinutesEntity) oldItem).equals((NewsIn3MinutesEntity) newItem);
    }

    @Override
    public final boolean areContentsTheSame(NewsIn3MinutesEntity oldItem, NewsIn3MinutesEntity newItem) {
        return ((NewsIn3MinutesEntity) oldItem).equals((NewsIn3MinutesEntity) newItem);
    }
}
