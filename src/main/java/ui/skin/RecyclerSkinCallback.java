package ui.skin;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerSkinCallback {
    /**
     * Restyles a RecyclerView for the given skin index and theme.
     */
    void applySkin(
        @NonNull RecyclerView recyclerView,
        @NonNull SkinManager skinManager,
        int skinIndex,
        @NonNull Resources.Theme theme);
}
