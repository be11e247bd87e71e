/*
 * Callback for applying a skin to a RecyclerView, given the skin manager, skin index and theme,
 * and used by SkinHelper.applyRecyclerSkin.
 */
package ui.skin;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerSkinCallback {
    void applySkin(
        @NonNull RecyclerView recyclerView,
        @NonNull QMUISkinManager skinManager,
        int skinIndex,
        @NonNull Resources.Theme theme);
}
