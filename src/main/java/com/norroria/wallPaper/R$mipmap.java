/*
 * Gives mipmap resources int IDs with prefix 0x7f0e. Code loads them like drawables, through
 * getDrawable or setImageResource.
 */
package com.norroria.wallPaper;

public final class R$mipmap {
  public static final int avatar_placeholder = 0x7f0e0000;

  public static final int classification = 0x7f0e0001;

  public static final int home = 0x7f0e0002;

  public static final int ic_back = 0x7f0e0003;

  public static final int ic_collected = 0x7f0e0004;

  public static final int ic_download = 0x7f0e0005;

  /**
   * ic_launcher here (0x7f0e0006) is not R$drawable.ic_launcher (0x7f0700e3). The class named in
   * code decides which image is used.
   */
  public static final int ic_launcher = 0x7f0e0006;

  public static final int ic_launcher_vivo = 0x7f0e0007;

  public static final int ic_player_back = 0x7f0e0008;

  public static final int ic_player_full = 0x7f0e0009;

  public static final int ic_player_pause = 0x7f0e000a;

  public static final int ic_player_play = 0x7f0e000b;

  /**
   * The tab icons come in _selected and _unselected pairs with adjacent IDs, for example
   * ic_tab_home_selected at 0x00c and ic_tab_home_unselected at 0x00d. Code switching tabs must
   * pick the right member of each pair.
   */
  public static final int ic_tab_home_selected = 0x7f0e000c;

  public static final int ic_tab_home_unselected = 0x7f0e000d;

  public static final int ic_tab_mine_selected = 0x7f0e000e;

  public static final int ic_tab_mine_unselected = 0x7f0e000f;

  public static final int ic_tab_vertical_selected = 0x7f0e0010;

  public static final int ic_tab_vertical_unselected = 0x7f0e0011;

  /**
   * ic_collected (0x004) and ic_uncollected (0x012) are far apart because of name order, so
   * toggling between them needs both IDs named explicitly.
   */
  public static final int ic_uncollected = 0x7f0e0012;

  public static final int ico_my = 0x7f0e0013;

  public static final int icon_black_shape_back = 0x7f0e0014;

  public static final int icon_blank_back = 0x7f0e0015;

  public static final int icon_collection = 0x7f0e0016;

  public static final int icon_dialog_close = 0x7f0e0017;

  public static final int icon_dongtai = 0x7f0e0018;

  public static final int icon_my_collected = 0x7f0e0019;

  public static final int icon_my_like = 0x7f0e001a;

  public static final int icon_my_settings = 0x7f0e001b;

  public static final int icon_my_static = 0x7f0e001c;

  public static final int icon_pause_player = 0x7f0e001d;

  public static final int icon_sea = 0x7f0e001e;

  public static final int icon_settings = 0x7f0e001f;

  public static final int icon_wechat = 0x7f0e0020;

  public static final int icon_white_back = 0x7f0e0021;

  public static final int icon_white_shape_back = 0x7f0e0022;

  public static final int icon_white_shape_more = 0x7f0e0023;

  public static final int more = 0x7f0e0026;

  public static final int my_header_bg = 0x7f0e0027;

  public static final int my_vip_button_bg = 0x7f0e0028;

  public static final int my_vip_info_bg = 0x7f0e0029;

  public static final int push = 0x7f0e002a;

  public static final int push_small = 0x7f0e002b;

  /**
   * sp_progress_image here and R$drawable.sp_progress_drawable are unrelated resources despite
   * their similar names.
   */
  public static final int sp_progress_image = 0x7f0e002e;

  public static final int tab_bookcity = 0x7f0e002f;

  public static final int vip_tips_bg = 0x7f0e0030;
}
