/*
 * Gives typed access to the 26 views of the profile screen that bind finds under a given
 * ConstraintLayout root. There is no inflate factory here, so callers inflate the layout
 * themselves and pass its root to bind. bind looks up each id in a fixed order and stops at the
 * first one that is missing. It then throws with that id's resource name instead of returning a
 * partly filled binding. The constructor takes its views by position, and several fields are named
 * differently from both their ids and their constructor parameters.
 */
package com.norroria.wallPaper.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norroria.wallPaper.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * A view binding class for the layout: layout/fragment_mine.xml.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Top view of the bound tree, returned by getRoot; filled from the root passed to bind, cast
     * to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Holds the view with id login_button, passed as the fourth constructor argument,
     * constraintLayout2.
     */
    @NonNull
    public final ConstraintLayout loginButton;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final View line1;

    /**
     * Holds agreementButton; this and the other RelativeLayout fields come from constructor
     * parameters relativeLayout1 to relativeLayout6, in the order bind finds them.
     */
    @NonNull
    public final RelativeLayout agreementButton;

    @NonNull
    public final RelativeLayout feedbackButton;

    @NonNull
    public final LinearLayout collectButton;

    @NonNull
    public final LinearLayout dynamicDownloadButton;

    @NonNull
    public final LinearLayout wallpaperSettingsButton;

    @NonNull
    public final LinearLayout staticDownloadButton;

    @NonNull
    public final RelativeLayout privacyButton;

    /**
     * Holds the TextView with id noLogin, passed in as textView5.
     */
    @NonNull
    public final TextView loginHint;

    /**
     * Holds the QMUIRadiusImageView with id qmui_header, passed in as avatarImage.
     */
    @NonNull
    public final QMUIRadiusImageView avatar;

    @NonNull
    public final RelativeLayout aboutButton;

    /**
     * Holds the view with id rl_my_vip; unlike its neighbours it keeps its parameter name.
     */
    @NonNull
    public final RelativeLayout relativeLayout5;

    @NonNull
    public final RelativeLayout settingsButton;

    /**
     * Holds vipButton, a TextView, passed in as textView6.
     */
    @NonNull
    public final TextView vipButton;

    /**
     * Holds the TextView with id tv_my_vip_desc, passed in as textView7.
     */
    @NonNull
    public final TextView vipText;

    /**
     * Holds the TextView with id tv_userId, passed in as textView8.
     */
    @NonNull
    public final TextView userIdText;

    /**
     * Holds the TextView with id tv_userName, passed in as textView9.
     */
    @NonNull
    public final TextView nickname;

    /**
     * Holds the TextView with id tvVipState, the last view bind looks up.
     */
    @NonNull
    public final TextView textView10;

    /**
     * The arguments are matched only by position, and several share a type. Swapping two TextView
     * or RelativeLayout arguments still compiles but puts views in the wrong fields. Keep this
     * order in step with the call in bind.
     */
    public FragmentMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout1, @NonNull LinearLayout linearLayout1,
            @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
            @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View line1,
            @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
            @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView5,
            @NonNull QMUIRadiusImageView avatarImage, @NonNull RelativeLayout relativeLayout4,
            @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6,
            @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
            @NonNull TextView textView9, @NonNull TextView textView10) {
        this.rootView = rootView;
        this.constraintLayout1 = constraintLayout1;
        this.linearLayout1 = linearLayout1;
        this.loginButton = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.line1 = line1;
        this.agreementButton = relativeLayout1;
        this.feedbackButton = relativeLayout2;
        this.collectButton = linearLayout2;
        this.dynamicDownloadButton = linearLayout3;
        this.wallpaperSettingsButton = linearLayout4;
        this.staticDownloadButton = linearLayout5;
        this.privacyButton = relativeLayout3;
        this.loginHint = textView5;
        this.avatar = avatarImage;
        this.aboutButton = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.settingsButton = relativeLayout6;
        this.vipButton = textView6;
        this.vipText = textView7;
        this.userIdText = textView8;
        this.nickname = textView9;
        this.textView10 = textView10;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout whose subtree holds every id below. The lookups run top
     * to bottom, and the first one that returns null ends the search.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // id is overwritten before each lookup, so when a break happens it still holds the id
            // that was not found.
            id = R.id.cl_content;
            ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout1 == null) {
                break missingId;
            }

            id = R.id.cl_settings;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            // The view with id login_button becomes the loginButton field through the constructor
            // argument constraintLayout2.
            id = R.id.login_button;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.cl_wallpaper;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            // The four iv_ ids are looked up as TextView, and the results fill textView1 to
            // textView4 in order.
            id = R.id.iv_collected;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.iv_dynamic;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.iv_like;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.iv_static;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.line1;
            // Looked up as a plain View, so any view type with id line1 satisfies it.
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.agreementButton;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.feedbackButton;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.collect_button;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.dynamicDownloadButton;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.wallpaperSettingsButton;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.staticDownloadButton;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.privacyButton;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.noLogin;
            // noLogin becomes textView5 and then the loginHint field.
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.qmui_header;
            // qmui_header is the only lookup typed as a QMUIRadiusImageView.
            QMUIRadiusImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.aboutButton;
            RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout4 == null) {
                break missingId;
            }

            id = R.id.rl_my_vip;
            // rl_my_vip is the fifth of six RelativeLayout lookups, and it keeps the name
            // relativeLayout5 as a field.
            RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout5 == null) {
                break missingId;
            }

            id = R.id.settingsButton;
            RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout6 == null) {
                break missingId;
            }

            id = R.id.vipButton;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.tv_my_vip_desc;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.tv_userId;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.tv_userName;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.tvVipState;
            // The last lookup. If only tvVipState is absent, the 25 lookups before it all succeed,
            // and the exception then names tvVipState.
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            // Reached only when all 26 lookups succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentMineBinding((ConstraintLayout) rootView, constraintLayout1,
                    linearLayout1, constraintLayout2, constraintLayout3, textView1, textView2,
                    textView3, textView4, line1, relativeLayout1, relativeLayout2, linearLayout2,
                    linearLayout3, linearLayout4, linearLayout5, relativeLayout3, textView5,
                    avatarImage, relativeLayout4, relativeLayout5, relativeLayout6, textView6,
                    textView7, textView8, textView9, textView10);
        }
        // getResourceName turns the id left by the failed lookup into readable text for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
