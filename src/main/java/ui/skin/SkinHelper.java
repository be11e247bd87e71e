/*
 * Static wrappers over QMUISkinHelper that read a view's skinned colors, color lists, drawables
 * and theme, and that set skin values and refresh views. setSkinName sets a value and refreshes
 * the view at once. setSkinManager builds a value string from a QMUISkinValueBuilder and passes it
 * through setSkinName. applyRecyclerSkin adapts a RecyclerSkinCallback to QMUI's item-decoration
 * refresh.
 */
package ui.skin;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.skin.QMUISkinHelper;
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder;
import com.qmuiteam.qmui.skin.defaultAttr.IQMUISkinDefaultAttrProvider;


public class SkinHelper {
    /**
     * Acquired once when the class loads and shared by all callers, and nothing here releases it.
     */
    public static QMUISkinValueBuilder defaultManager = QMUISkinValueBuilder.acquire();

    public static int getColor(@NonNull View view, int i) {
        return QMUISkinHelper.getSkinColor(view, i);
    }

    public static ColorStateList getColorStateList(@NonNull View view, int i) {
        return QMUISkinHelper.getSkinColorStateList(view, i);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull View view, int i) {
        return QMUISkinHelper.getSkinDrawable(view, i);
    }

    public static Resources.Theme getSkinTheme(@NonNull View view) {
        return QMUISkinHelper.getSkinTheme(view);
    }

    public static void applyRecyclerSkin(@NonNull RecyclerView recyclerView, RecyclerSkinCallback recyclerSkinCallback) {
        // The method reference hands QMUI's arguments straight through to the callback's
        // applySkin.
        QMUISkinHelper.refreshRVItemDecoration(recyclerView, recyclerSkinCallback::applySkin);
    }

    public static void applySkin(@NonNull View view) {
        QMUISkinHelper.refreshViewSkin(view);
    }

    public static void setSkinTag(@NonNull View view, IQMUISkinDefaultAttrProvider skinTag) {
        QMUISkinHelper.setSkinDefaultProvider(view, skinTag);
    }

    public static void setSkinName(@NonNull View view, String str) {
        QMUISkinHelper.setSkinValue(view, str);
        // Refreshing right after the value is set makes the new skin show without waiting for a
        // skin change.
        applySkin(view);
    }

    public static void setSkinManager(@NonNull View view, QMUISkinValueBuilder skinResources) {
        // The builder is turned into a value string, so this is setSkinName with a built value.
        setSkinName(view, skinResources.build());
    }

    public static void warnUnsupported(View view, String str) {
        QMUISkinHelper.warnRuleNotSupport(view, str);
    }
}
