package ui.skin;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import attr.SkinTag;
import resource.SkinResourceUtils;
import log.Logger;

import com.qmuiteam.qmui.R;

public class SkinHelper {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static SkinResources defaultManager = SkinResources.obtain();

    /**
     * Resolves attribute i against the view's skin theme rather than its context theme.
     */
    public static int getColor(@NonNull View view, int i) {
        return SkinResourceUtils.getAttrColor(getSkinTheme(view), i);
    }

    public static ColorStateList getColorStateList(@NonNull View view, int i) {
        return SkinResourceUtils.getAttrColorStateList(view.getContext(), getSkinTheme(view), i);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull View view, int i) {
        return SkinResourceUtils.getAttrDrawable(view.getContext(), getSkinTheme(view), i);
    }

    public static Resources.Theme getSkinTheme(@NonNull View view) {
        SkinManager.SkinRef skinRef = SkinManager.getSkinRef(view);
        // Uses the context theme when the view has no skin reference or a negative index.
        return (skinRef == null || skinRef.index < 0) ? view.getContext().getTheme() : SkinManager.of(skinRef.name, view.getContext()).getTheme(skinRef.index);
    }

    public static void applyRecyclerSkin(@NonNull RecyclerView recyclerView, RecyclerSkinCallback recyclerSkinCallback) {
        SkinManager.SkinRef skinRef = SkinManager.getSkinRef(recyclerView);
        // Views without a skin reference are left unchanged.
        if (skinRef != null) {
            SkinManager.of(skinRef.name, recyclerView.getContext()).applyRecyclerSkin(recyclerView, recyclerSkinCallback, skinRef.index);
        }
    }

    public static void applySkin(@NonNull View view) {
        SkinManager.SkinRef skinRef = SkinManager.getSkinRef(view);
        if (skinRef != null) {
            SkinManager.of(skinRef.name, view.getContext()).applySkin(view, skinRef.index);
        }
    }

    public static void setSkinTag(@NonNull View view, SkinTag skinTag) {
        // Stores the tag under a fixed key without restyling the view.
        view.setTag(R.id.o, skinTag);
    }

    public static void setSkinName(@NonNull View view, String str) {
        // Applies the skin right after tagging so the view restyles immediately.
        view.setTag(R.id.r, str);
        applySkin(view);
    }

    public static void setSkinManager(@NonNull View view, SkinResources skinResources) {
        // Uses the manager's value as the skin name.
        setSkinName(view, skinResources.getValue());
    }

    public static void warnUnsupported(View view, String str) {
        Logger.d("QMUISkinManager", view.getClass().getSimpleName() + " does't support " + str);
    }
}
