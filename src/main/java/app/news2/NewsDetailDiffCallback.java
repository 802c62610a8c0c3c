package app.news2;

import androidx.recyclerview.widget.q_2;

import com.nordetor.ser.common.entities.NewsDetailEntity;

/**
 * Both checks use full equality, so any changed field makes two items differ.
 */
public final class NewsDetailDiffCallback extends q_2.e_2 {
    @Override
    public final boolean a(Object o, Object o1) {
        return ((NewsDetailEntity) o).equals((NewsDetailEntity) o1);
    }

    @Override
    public final boolean b(Object o, Object o1) {
        return ((NewsDetailEntity) o).equals((NewsDetailEntity) o1);
    }
}
