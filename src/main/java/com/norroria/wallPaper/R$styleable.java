/*
 * Groups attribute IDs from R$attr into one int array per custom view, with an index constant for
 * each attribute. A view calls obtainStyledAttributes with the array, reads values from the
 * returned TypedArray by index, for example getColor(ClassicsFooter_srlAccentColor, fallback), and
 * must call recycle when done. Each array holds its IDs in ascending order, and each index
 * constant is that attribute's position. An array and its constants must therefore change
 * together, or a read returns the wrong attribute or the fallback.
 */
package com.norroria.wallPaper;

public final class R$styleable {
  /**
   * This is a one-element array, so CallPhoneView_imageResource = 0 reads R$attr.imageResource,
   * 0x7f03024d.
   */
  public static final int[] CallPhoneView = { 0x7f03024d };

  public static final int CallPhoneView_imageResource = 0;

  public static final int[] ClassicsFooter = {
      0x7f030639, 0x7f03063a, 0x7f03063e,
      0x7f03063f, 0x7f030640, 0x7f030641,
      0x7f030642, 0x7f030643, 0x7f030657,
      0x7f030664, 0x7f03066b, 0x7f03066c,
      0x7f03066d, 0x7f03066e, 0x7f03066f,
      0x7f030670, 0x7f030671, 0x7f030674
  };

  public static final int ClassicsFooter_srlAccentColor = 0;

  public static final int ClassicsFooter_srlClassicsSpinnerStyle = 1;

  public static final int ClassicsFooter_srlDrawableArrow = 2;

  public static final int ClassicsFooter_srlDrawableArrowSize = 3;

  public static final int ClassicsFooter_srlDrawableMarginRight = 4;

  public static final int ClassicsFooter_srlDrawableProgress = 5;

  public static final int ClassicsFooter_srlDrawableProgressSize = 6;

  public static final int ClassicsFooter_srlDrawableSize = 7;

  public static final int ClassicsFooter_srlFinishDuration = 8;

  public static final int ClassicsFooter_srlPrimaryColor = 9;

  /**
   * As a worked lookup, index 10 of ClassicsFooter is 0x7f03066b, which is R$attr.srlTextFailed;
   * that is why this constant is 10.
   */
  public static final int ClassicsFooter_srlTextFailed = 10;

  public static final int ClassicsFooter_srlTextFinish = 11;

  public static final int ClassicsFooter_srlTextLoading = 12;

  public static final int ClassicsFooter_srlTextNothing = 13;

  public static final int ClassicsFooter_srlTextPulling = 14;

  public static final int ClassicsFooter_srlTextRefreshing = 15;

  public static final int ClassicsFooter_srlTextRelease = 16;

  public static final int ClassicsFooter_srlTextSizeTitle = 17;

  /**
   * CollapsedTextView's IDs run from collapsedDrawable 0x7f030116 to tipsUnderline 0x7f03071e.
   * Indexes 0 to 8 are the only positions in this array.
   */
  public static final int[] CollapsedTextView = {
      0x7f030116, 0x7f030117, 0x7f030119,
      0x7f0301d4, 0x7f0301d6, 0x7f03071b,
      0x7f03071c, 0x7f03071d, 0x7f03071e
  };

  public static final int CollapsedTextView_collapsedDrawable = 0;

  public static final int CollapsedTextView_collapsedLines = 1;

  public static final int CollapsedTextView_collapsedText = 2;

  public static final int CollapsedTextView_expandedDrawable = 3;

  public static final int CollapsedTextView_expandedText = 4;

  public static final int CollapsedTextView_tipsClickable = 5;

  public static final int CollapsedTextView_tipsColor = 6;

  public static final int CollapsedTextView_tipsGravity = 7;

  public static final int CollapsedTextView_tipsUnderline = 8;

  /**
   * 0x01010107 carries package byte 0x01, the platform's own attributes, so it sorts before the
   * app IDs and takes index 0 as android_button. The other three entries are app attributes read
   * through the same TypedArray.
   */
  public static final int[] CompoundButton = {
      0x01010107, 0x7f0300c2, 0x7f0300c8,
      0x7f0300c9
  };

  public static final int CompoundButton_android_button = 0;

  public static final int CompoundButton_buttonCompat = 1;

  public static final int CompoundButton_buttonTint = 2;

  public static final int CompoundButton_buttonTintMode = 3;

  /**
   * Index 2, DYLoadingView_duration, finds 0x7f0301b4, the same ID as R$attr.duration.
   * scaleStartFraction (0x7f0305e3) comes last at index 11, after scaleEndFraction (0x7f0305e1),
   * because the array follows ID order rather than name pairs.
   */
  public static final int[] DYLoadingView = {
      0x7f030123, 0x7f030124, 0x7f0301b4,
      0x7f030221, 0x7f030353, 0x7f030392,
      0x7f0303e1, 0x7f0305c9, 0x7f0305ca,
      0x7f0305df, 0x7f0305e1, 0x7f0305e3
  };

  public static final int DYLoadingView_color1 = 0;

  public static final int DYLoadingView_color2 = 1;

  public static final int DYLoadingView_duration = 2;

  public static final int DYLoadingView_gap = 3;

  public static final int DYLoadingView_ltrScale = 4;

  public static final int DYLoadingView_mixColor = 5;

  public static final int DYLoadingView_pauseDuration = 6;

  public static final int DYLoadingView_radius1 = 7;

  public static final int DYLoadingView_radius2 = 8;

  public static final int DYLoadingView_rtlScale = 9;

  public static final int DYLoadingView_scaleEndFraction = 10;

  public static final int DYLoadingView_scaleStartFraction = 11;

  /**
   * The three ItemIconTitleArrowView attributes hold consecutive IDs, 0x27a to 0x27c, matching
   * indexes 0 to 2.
   */
  public static final int[] ItemIconTitleArrowView = {
      0x7f03027a, 0x7f03027b, 0x7f03027c
  };

  public static final int ItemIconTitleArrowView_item_with_arrow = 0;

  public static final int ItemIconTitleArrowView_item_with_arrow_icon = 1;

  public static final int ItemIconTitleArrowView_item_with_arrow_title = 2;

  public static final int[] LeftRightTextView = { 0x7f030351, 0x7f030352 };

  public static final int LeftRightTextView_lr_view_left = 0;

  public static final int LeftRightTextView_lr_view_right = 1;

  public static final int[] LoadingProgressView = {
      0x7f030000, 0x7f030001, 0x7f030002,
      0x7f030003, 0x7f030004, 0x7f030005,
      0x7f030006, 0x7f030007, 0x7f030008
  };

  public static final int LoadingProgressView_LPBackground = 0;

  public static final int LoadingProgressView_LPMax = 1;

  public static final int LoadingProgressView_LPMin = 2;

  public static final int LoadingProgressView_LPRingColor = 3;

  public static final int LoadingProgressView_LPRingRadius = 4;

  public static final int LoadingProgressView_LPRingSecondColor = 5;

  public static final int LoadingProgressView_LPRingWidth = 6;

  public static final int LoadingProgressView_LPTextColor = 7;

  public static final int LoadingProgressView_LPTextSize = 8;

  /**
   * MaterialHeader shares srlPrimaryColor with ClassicsFooter. It is index 5 here and index 9
   * there, both naming 0x7f030664, so each index constant only works with the array whose name it
   * carries.
   */
  public static final int[] MaterialHeader = {
      0x7f030387, 0x7f030388, 0x7f030389,
      0x7f03038a, 0x7f03038b, 0x7f030664,
      0x7f030666, 0x7f030667, 0x7f030668,
      0x7f030669
  };

  public static final int MaterialHeader_mhPrimaryColor = 0;

  public static final int MaterialHeader_mhScrollableWhenRefreshing = 1;

  public static final int MaterialHeader_mhShadowColor = 2;

  public static final int MaterialHeader_mhShadowRadius = 3;

  public static final int MaterialHeader_mhShowBezierWave = 4;

  public static final int MaterialHeader_srlPrimaryColor = 5;

  public static final int MaterialHeader_srlScrollableWhenRefreshing = 6;

  public static final int MaterialHeader_srlShadowColor = 7;

  public static final int MaterialHeader_srlShadowRadius = 8;

  public static final int MaterialHeader_srlShowBezierWave = 9;

  /**
   * zoomEnabled, at index 5, is 0x7f03077f, the highest attribute ID in R$attr, so it closes this
   * ascending array.
   */
  public static final int[] PictureLongScaleImageView = {
      0x7f03005a, 0x7f0303d6, 0x7f0305c7,
      0x7f030637, 0x7f030718, 0x7f03077f
  };

  public static final int PictureLongScaleImageView_assetName = 0;

  public static final int PictureLongScaleImageView_panEnabled = 1;

  public static final int PictureLongScaleImageView_quickScaleEnabled = 2;

  public static final int PictureLongScaleImageView_src = 3;

  public static final int PictureLongScaleImageView_tileBackgroundColor = 4;

  public static final int PictureLongScaleImageView_zoomEnabled = 5;

  public static final int[] PictureMediumBoldTextView = { 0x7f03068e };

  public static final int PictureMediumBoldTextView_stroke_Width = 0;

  /**
   * psCorners sits between psBottomNormal and psTopNormal because the array follows ID order:
   * 0x403, 0x404, 0x405.
   */
  public static final int[] PictureRoundCornerRelativeLayout = {
      0x7f030403, 0x7f030404, 0x7f030405
  };

  public static final int PictureRoundCornerRelativeLayout_psBottomNormal = 0;

  public static final int PictureRoundCornerRelativeLayout_psCorners = 1;

  public static final int PictureRoundCornerRelativeLayout_psTopNormal = 2;

  public static final int[] QuickSideBarView = {
      0x7f03061a, 0x7f03061b, 0x7f03061c,
      0x7f03061d, 0x7f03061e, 0x7f03061f
  };

  public static final int QuickSideBarView_sidebarBackgroundColor = 0;

  public static final int QuickSideBarView_sidebarItemHeight = 1;

  public static final int QuickSideBarView_sidebarTextColor = 2;

  public static final int QuickSideBarView_sidebarTextColorChoose = 3;

  public static final int QuickSideBarView_sidebarTextSize = 4;

  public static final int QuickSideBarView_sidebarTextSizeChoose = 5;

  /**
   * VxItemView's four attributes hold adjacent IDs 0x75a to 0x75d, so the indexes 0 to 3 follow
   * the names vx_content, vx_head, vx_name and vx_time.
   */
  public static final int[] VxItemView = {
      0x7f03075a, 0x7f03075b, 0x7f03075c,
      0x7f03075d
  };

  public static final int VxItemView_vx_content = 0;

  public static final int VxItemView_vx_head = 1;

  public static final int VxItemView_vx_name = 2;

  public static final int VxItemView_vx_time = 3;

  public static final int[] WaveEditView = {
      0x7f030767, 0x7f030768, 0x7f030769,
      0x7f03076a, 0x7f03076b
  };

  public static final int WaveEditView_wave_edit_action = 0;

  public static final int WaveEditView_wave_edit_has_action = 1;

  public static final int WaveEditView_wave_edit_icon = 2;

  public static final int WaveEditView_wave_edit_placeholder = 3;

  public static final int WaveEditView_wave_edit_title = 4;

  public static final int[] WaveToolBar = {
      0x7f03076c, 0x7f03076d, 0x7f03076e,
      0x7f03076f, 0x7f030770
  };

  public static final int WaveToolBar_wave_toolbar_bg = 0;

  public static final int WaveToolBar_wave_toolbar_left_icon = 1;

  public static final int WaveToolBar_wave_toolbar_right_icon = 2;

  public static final int WaveToolBar_wave_toolbar_right_icon_2 = 3;

  public static final int WaveToolBar_wave_toolbar_title = 4;

  /**
   * WaveView's IDs are not consecutive: wave_color 0x765 and wave_coreImageRadius 0x766 are
   * followed by wave_width 0x771. The indexes still run 0, 1 and 2 because they count array
   * positions, not IDs.
   */
  public static final int[] WaveView = {
      0x7f030765, 0x7f030766, 0x7f030771
  };

  public static final int WaveView_wave_color = 0;

  public static final int WaveView_wave_coreImageRadius = 1;

  public static final int WaveView_wave_width = 2;

  /**
   * settingsItem and staticsView start with lower-case letters and come after the capitalised
   * arrays. settingsItem_title, at index 6, is R$attr.title, 0x7f03071f.
   */
  public static final int[] settingsItem = {
      0x7f030064, 0x7f030194, 0x7f030230,
      0x7f03023e, 0x7f030278, 0x7f03033b,
      0x7f03071f
  };

  public static final int settingsItem_avatar = 0;

  public static final int settingsItem_desc = 1;

  public static final int settingsItem_hideArrow = 2;

  public static final int settingsItem_ic_icon = 3;

  public static final int settingsItem_itemType = 4;

  public static final int settingsItem_line = 5;

  public static final int settingsItem_title = 6;

  /**
   * staticsView_icon reads R$attr.icon (0x7f03023f), while settingsItem reads ic_icon
   * (0x7f03023e). The two views read different attributes even though the IDs are one entry apart.
   */
  public static final int[] staticsView = {
      0x7f03023f, 0x7f030685, 0x7f030686,
      0x7f030687, 0x7f030688
  };

  public static final int staticsView_icon = 0;

  public static final int staticsView_statics_content = 1;

  public static final int staticsView_statics_icon = 2;

  public static final int staticsView_statics_orientation = 3;

  public static final int staticsView_statics_title = 4;
}
