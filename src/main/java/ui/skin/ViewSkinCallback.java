/*
 * Callback for applying a skin to one view, given the skin manager, skin index and theme.
 */
package ui.skin;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import com.qmuiteam.qmui.skin.QMUISkinManager;

public interface ViewSkinCallback {
    void applySkin(
        @NonNull View view,
        @NonNull QMUISkinManager skinManager,
        int skinIndex,
        @NonNull Resources.Theme theme);
}
