/*
 * Gives style and theme resources int IDs with prefix 0x7f13. Activity.setTheme takes one of the
 * theme IDs and must run before setContentView, because views already inflated keep the old theme.
 */
package com.norroria.wallPaper;

public final class R$style {
  public static final int AppTheme = 0x7f130012;

  public static final int BottomSheetDialogBg = 0x7f13011f;

  public static final int MenuTextStyle = 0x7f13015a;

  public static final int Theme_App_Activity = 0x7f130251;

  /**
   * Dots in XML style names become underscores here, so Theme_App_Activity_Splash names the XML
   * style Theme.App.Activity.Splash. That style inherits from Theme.App.Activity through its
   * dotted prefix unless it sets a parent.
   */
  public static final int Theme_App_Activity_Splash = 0x7f130252;

  public static final int Theme_Wave = 0x7f1302bd;

  public static final int bottomSheetStyleWrapper = 0x7f130480;

  public static final int buy_content_address = 0x7f130482;

  public static final int buy_title_from_to = 0x7f130483;

  public static final int cicada_info_seekbar = 0x7f130484;

  public static final int create_nft_description = 0x7f130486;

  public static final int create_nft_title = 0x7f130487;

  public static final int default_animation = 0x7f130488;

  public static final int filter_title = 0x7f13048a;

  public static final int form_big_title = 0x7f13048b;

  public static final int form_desc1 = 0x7f13048c;

  public static final int form_desc2 = 0x7f13048d;

  public static final int form_tip = 0x7f13048e;

  public static final int form_title1 = 0x7f13048f;

  public static final int form_title2 = 0x7f130490;

  public static final int long_button = 0x7f130496;

  public static final int music_info_seekbar = 0x7f130497;

  public static final int myAppBarLayout = 0x7f130498;

  public static final int short_button = 0x7f13049a;

  public static final int slender_Line = 0x7f1304a2;

  public static final int small_Line = 0x7f1304a3;

  public static final int span_Line = 0x7f1304a4;

  public static final int vertical_Line = 0x7f1304b8;

  public static final int whiteTextView14 = 0x7f1304b9;
}
