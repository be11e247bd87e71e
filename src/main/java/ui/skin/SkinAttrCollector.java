/*
 * Callback that collects skin attributes for a skin index and theme into a map from names to
 * integers, which may be null.
 */
package ui.skin;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

public interface SkinAttrCollector {
    void collectSkinAttrs(
        @NonNull QMUISkinManager skinManager,
        int skinIndex,
        @NonNull Resources.Theme theme,
        @Nullable SimpleArrayMap<String, Integer> simpleArrayMap);
}
