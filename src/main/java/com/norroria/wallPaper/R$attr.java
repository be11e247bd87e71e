/*
 * Lists the int IDs of custom XML attributes that views read from layouts. Every value shares the
 * prefix 0x7f03. R$styleable builds its per-view int arrays from these same IDs, so a view finds
 * an attribute by an index into such an array, not by the ID itself. Values rise in the order of
 * the names compared character by character, with upper-case letters before lower-case ones, which
 * is why the LP names take the lowest entries.
 */
package com.norroria.wallPaper;

public final class R$attr {
  /**
   * LPBackground through LPTextSize hold entries 0x0000 to 0x0008 in sequence. The same nine IDs,
   * in the same order, form R$styleable.LoadingProgressView, so LoadingProgressView_LPMax = 1
   * selects 0x7f030001 here.
   */
  public static final int LPBackground = 0x7f030000;

  public static final int LPMax = 0x7f030001;

  public static final int LPMin = 0x7f030002;

  public static final int LPRingColor = 0x7f030003;

  public static final int LPRingRadius = 0x7f030004;

  public static final int LPRingSecondColor = 0x7f030005;

  public static final int LPRingWidth = 0x7f030006;

  public static final int LPTextColor = 0x7f030007;

  public static final int LPTextSize = 0x7f030008;

  /**
   * An ID such as 0x7f03005a reads as package byte 0x7f, type byte 0x03 and entry 0x005a. Only the
   * whole int is meaningful, and the entries are not consecutive, so no ID can be computed from a
   * neighbour.
   */
  public static final int assetName = 0x7f03005a;

  /**
   * avatar also names an R$id constant, 0x7f090083. The two are different resources, so the class
   * written before the dot decides which one a call receives.
   */
  public static final int avatar = 0x7f030064;

  public static final int collapsedDrawable = 0x7f030116;

  public static final int collapsedLines = 0x7f030117;

  public static final int collapsedText = 0x7f030119;

  public static final int color1 = 0x7f030123;

  public static final int color2 = 0x7f030124;

  public static final int desc = 0x7f030194;

  public static final int duration = 0x7f0301b4;

  public static final int expandedDrawable = 0x7f0301d4;

  public static final int expandedText = 0x7f0301d6;

  public static final int gap = 0x7f030221;

  public static final int hideArrow = 0x7f030230;

  public static final int ic_icon = 0x7f03023e;

  public static final int icon = 0x7f03023f;

  public static final int imageResource = 0x7f03024d;

  public static final int itemType = 0x7f030278;

  public static final int item_with_arrow = 0x7f03027a;

  public static final int item_with_arrow_icon = 0x7f03027b;

  public static final int item_with_arrow_title = 0x7f03027c;

  public static final int line = 0x7f03033b;

  public static final int lr_view_left = 0x7f030351;

  public static final int lr_view_right = 0x7f030352;

  public static final int ltrScale = 0x7f030353;

  /**
   * The mh attributes and the srl ones from srlPrimaryColor to srlShowBezierWave are read together
   * through R$styleable.MaterialHeader.
   */
  public static final int mhPrimaryColor = 0x7f030387;

  public static final int mhScrollableWhenRefreshing = 0x7f030388;

  public static final int mhShadowColor = 0x7f030389;

  public static final int mhShadowRadius = 0x7f03038a;

  public static final int mhShowBezierWave = 0x7f03038b;

  public static final int mixColor = 0x7f030392;

  public static final int panEnabled = 0x7f0303d6;

  public static final int pauseDuration = 0x7f0303e1;

  public static final int psBottomNormal = 0x7f030403;

  public static final int psCorners = 0x7f030404;

  public static final int psTopNormal = 0x7f030405;

  public static final int quickScaleEnabled = 0x7f0305c7;

  public static final int radius1 = 0x7f0305c9;

  public static final int radius2 = 0x7f0305ca;

  public static final int rtlScale = 0x7f0305df;

  public static final int scaleEndFraction = 0x7f0305e1;

  public static final int scaleStartFraction = 0x7f0305e3;

  public static final int sidebarBackgroundColor = 0x7f03061a;

  public static final int sidebarItemHeight = 0x7f03061b;

  public static final int sidebarTextColor = 0x7f03061c;

  public static final int sidebarTextColorChoose = 0x7f03061d;

  public static final int sidebarTextSize = 0x7f03061e;

  public static final int sidebarTextSizeChoose = 0x7f03061f;

  public static final int src = 0x7f030637;

  /**
   * R$styleable.ClassicsFooter uses srlAccentColor through srlTextSizeTitle except
   * srlScrollableWhenRefreshing, srlShadowColor, srlShadowRadius and srlShowBezierWave, which
   * appear in MaterialHeader instead; srlAccentColor is index 0 there.
   */
  public static final int srlAccentColor = 0x7f030639;

  public static final int srlClassicsSpinnerStyle = 0x7f03063a;

  public static final int srlDrawableArrow = 0x7f03063e;

  public static final int srlDrawableArrowSize = 0x7f03063f;

  public static final int srlDrawableMarginRight = 0x7f030640;

  public static final int srlDrawableProgress = 0x7f030641;

  public static final int srlDrawableProgressSize = 0x7f030642;

  public static final int srlDrawableSize = 0x7f030643;

  public static final int srlFinishDuration = 0x7f030657;

  /**
   * srlPrimaryColor, 0x7f030664, is the one attribute listed by both ClassicsFooter and
   * MaterialHeader. It sits at index 9 in the first and index 5 in the second, so an index
   * constant must match the array it is used with.
   */
  public static final int srlPrimaryColor = 0x7f030664;

  public static final int srlScrollableWhenRefreshing = 0x7f030666;

  public static final int srlShadowColor = 0x7f030667;

  public static final int srlShadowRadius = 0x7f030668;

  public static final int srlShowBezierWave = 0x7f030669;

  public static final int srlTextFailed = 0x7f03066b;

  public static final int srlTextFinish = 0x7f03066c;

  public static final int srlTextLoading = 0x7f03066d;

  public static final int srlTextNothing = 0x7f03066e;

  public static final int srlTextPulling = 0x7f03066f;

  public static final int srlTextRefreshing = 0x7f030670;

  public static final int srlTextRelease = 0x7f030671;

  public static final int srlTextSizeTitle = 0x7f030674;

  public static final int statics_content = 0x7f030685;

  public static final int statics_icon = 0x7f030686;

  public static final int statics_orientation = 0x7f030687;

  public static final int statics_title = 0x7f030688;

  /**
   * The mixed-case name stroke_Width is kept verbatim in
   * R$styleable.PictureMediumBoldTextView_stroke_Width, the single entry of that view's array.
   */
  public static final int stroke_Width = 0x7f03068e;

  public static final int tileBackgroundColor = 0x7f030718;

  public static final int tipsClickable = 0x7f03071b;

  public static final int tipsColor = 0x7f03071c;

  public static final int tipsGravity = 0x7f03071d;

  public static final int tipsUnderline = 0x7f03071e;

  /**
   * title is also an R$id constant (0x7f090643), and this ID is the last index, 6, of
   * R$styleable.settingsItem.
   */
  public static final int title = 0x7f03071f;

  public static final int vx_content = 0x7f03075a;

  public static final int vx_head = 0x7f03075b;

  public static final int vx_name = 0x7f03075c;

  public static final int vx_time = 0x7f03075d;

  public static final int wave_color = 0x7f030765;

  public static final int wave_coreImageRadius = 0x7f030766;

  public static final int wave_edit_action = 0x7f030767;

  public static final int wave_edit_has_action = 0x7f030768;

  public static final int wave_edit_icon = 0x7f030769;

  public static final int wave_edit_placeholder = 0x7f03076a;

  public static final int wave_edit_title = 0x7f03076b;

  public static final int wave_toolbar_bg = 0x7f03076c;

  public static final int wave_toolbar_left_icon = 0x7f03076d;

  public static final int wave_toolbar_right_icon = 0x7f03076e;

  public static final int wave_toolbar_right_icon_2 = 0x7f03076f;

  public static final int wave_toolbar_title = 0x7f030770;

  public static final int wave_width = 0x7f030771;

  /**
   * zoomEnabled carries the highest entry here, 0x077f, and is index 5 in
   * R$styleable.PictureLongScaleImageView.
   */
  public static final int zoomEnabled = 0x7f03077f;
}
