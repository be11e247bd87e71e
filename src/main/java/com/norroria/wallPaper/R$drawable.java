/*
 * Gives drawable resources int IDs with prefix 0x7f07. Code resolves them with
 * ContextCompat.getDrawable or passes them to setImageResource and setBackgroundResource.
 */
package com.norroria.wallPaper;

public final class R$drawable {
  public static final int bg_permissions_sync_tips = 0x7f0700b6;

  public static final int bg_wechat_login = 0x7f0700b9;

  public static final int bg_wechat_login_bottom = 0x7f0700ba;

  /**
   * collection_empty (0x0c8) and empty (0x0d4) are separate drawables, so swapping one name for
   * the other changes the image shown.
   */
  public static final int collection_empty = 0x7f0700c8;

  public static final int empty = 0x7f0700d4;

  public static final int gray_stroke_9 = 0x7f0700da;

  /**
   * ic_launcher here (0x7f0700e3) and R$mipmap.ic_launcher (0x7f0e0006) are different resources
   * with the same name, so the class named in code picks which image loads. The same holds for
   * ic_launcher_vivo.
   */
  public static final int ic_launcher = 0x7f0700e3;

  public static final int ic_launcher_foreground = 0x7f0700e4;

  public static final int ic_launcher_vivo = 0x7f0700e5;

  public static final int ic_tab_catlog_unselected = 0x7f0700ef;

  public static final int my_info_shape_bg = 0x7f070205;

  public static final int player_seekbar = 0x7f070214;

  public static final int player_shape_thumb = 0x7f070215;

  public static final int shape_00f8fe_6r = 0x7f070238;

  public static final int shape_button_settings_color = 0x7f070239;

  public static final int shape_main_bottom = 0x7f07023b;

  public static final int shape_main_color = 0x7f07023c;

  public static final int shape_setting_orig_color = 0x7f07023d;

  public static final int shape_tab_item_indicator = 0x7f07023e;

  public static final int shape_vip_bg = 0x7f07023f;

  public static final int shape_vip_button_bg = 0x7f070240;

  public static final int sp_progress_drawable = 0x7f070257;

  public static final int tab_home_selector = 0x7f070258;

  public static final int tab_mine_selector = 0x7f070259;

  public static final int tab_vertical_selector = 0x7f07025a;

  public static final int vip_gradient_text = 0x7f070309;

  public static final int vip_payment_item_bg = 0x7f07030a;

  public static final int wave_dialog_white_bg = 0x7f07030b;

  public static final int wave_gradient_bg = 0x7f07030c;

  /**
   * wave_stroke_bg holds the highest entry here, 0x30d.
   */
  public static final int wave_stroke_bg = 0x7f07030d;
}
