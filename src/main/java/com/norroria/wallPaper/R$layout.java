/*
 * Gives layout resources int IDs with prefix 0x7f0c. An activity passes one to setContentView, and
 * a fragment or adapter passes one to LayoutInflater.inflate. Inflating with attachToRoot false
 * keeps the parent's layout params without adding the view, which RecyclerView adapters need
 * because the RecyclerView attaches rows itself.
 */
package com.norroria.wallPaper;

public final class R$layout {
  public static final int activity_about_us = 0x7f0c001c;

  public static final int activity_ad_feed = 0x7f0c001d;

  public static final int activity_ad_main = 0x7f0c001e;

  public static final int activity_ad_reward = 0x7f0c001f;

  public static final int activity_ad_web = 0x7f0c0020;

  public static final int activity_agreement = 0x7f0c0021;

  public static final int activity_auto_wallpaper = 0x7f0c0022;

  public static final int activity_feedback_my = 0x7f0c0023;

  public static final int activity_login = 0x7f0c0024;

  public static final int activity_main = 0x7f0c0025;

  public static final int activity_more_static_wall = 0x7f0c0027;

  public static final int activity_my_collected = 0x7f0c0028;

  public static final int activity_my_download_static_pic = 0x7f0c0029;

  public static final int activity_my_settings = 0x7f0c002a;

  public static final int activity_permission = 0x7f0c002b;

  public static final int activity_personal_ad_recommend = 0x7f0c002c;

  public static final int activity_personal_recommend = 0x7f0c002d;

  public static final int activity_play_detail = 0x7f0c002e;

  public static final int activity_privacy = 0x7f0c002f;

  public static final int activity_privacymanager = 0x7f0c0030;

  public static final int activity_setting_paper = 0x7f0c0031;

  public static final int activity_settings = 0x7f0c0032;

  public static final int activity_splash = 0x7f0c0033;

  public static final int activity_user_upload = 0x7f0c0034;

  public static final int activity_vip = 0x7f0c0035;

  public static final int activity_vip_member = 0x7f0c0036;

  public static final int custom_update_view = 0x7f0c003e;

  public static final int fragment_catalog = 0x7f0c0056;

  public static final int fragment_child_dynamic_wall = 0x7f0c0057;

  public static final int fragment_child_static_wall = 0x7f0c0058;

  public static final int fragment_dynamic_wall = 0x7f0c0059;

  /**
   * fragment_home (0x05a) and fragment_home_new (0x05b) are separate layouts. Code inflating one
   * does not see views that only the other declares, and findViewById then returns null.
   */
  public static final int fragment_home = 0x7f0c005a;

  public static final int fragment_home_new = 0x7f0c005b;

  /**
   * fragment_mine shares its name with R$id.fragment_mine (0x7f090164). Only this constant can be
   * inflated.
   */
  public static final int fragment_mine = 0x7f0c005c;

  public static final int fragment_my_collected = 0x7f0c005d;

  public static final int fragment_root_mine = 0x7f0c005e;

  public static final int fragment_static_wall = 0x7f0c005f;

  public static final int fragment_video_detail = 0x7f0c0060;

  public static final int fragment_wallpaper_page = 0x7f0c0061;

  public static final int item_vertical_play_list = 0x7f0c0063;

  public static final int item_vip_pay_layout = 0x7f0c0064;

  public static final int layout_empty = 0x7f0c0117;

  public static final int layout_home_category = 0x7f0c0118;

  public static final int layout_permissions_sync_tips = 0x7f0c0119;

  public static final int layout_player = 0x7f0c011a;

  public static final int layout_vertical_player_cover = 0x7f0c011c;

  public static final int list_item_static_home = 0x7f0c011d;

  public static final int list_item_wallpaper = 0x7f0c011e;

  /**
   * listitem_ad_express also exists as R$id.listitem_ad_express (0x7f090466). Mixing them up
   * inflates nothing or finds nothing.
   */
  public static final int listitem_ad_express = 0x7f0c011f;

  public static final int listitem_full_ad_express = 0x7f0c0120;

  public static final int my_header_space = 0x7f0c0153;

  public static final int my_scrollview_content = 0x7f0c0154;

  public static final int pop_privacy = 0x7f0c0165;

  public static final int pop_unlock_ad = 0x7f0c0166;

  public static final int pop_unregist_account = 0x7f0c0167;

  public static final int popup_edit_dynamic_wallpaper_db = 0x7f0c0168;

  public static final int popup_edit_static_pic_db = 0x7f0c0169;

  public static final int popup_loading_setting = 0x7f0c016a;

  /**
   * tab_item (0x18b) and tab_item_label (0x18c) are two layouts. Views looked up after inflating
   * must be among those the chosen layout declares.
   */
  public static final int tab_item = 0x7f0c018b;

  public static final int tab_item_label = 0x7f0c018c;

  public static final int toolbar_layout = 0x7f0c019d;

  /**
   * toolbar_wave_left holds the highest entry here, 0x19e.
   */
  public static final int toolbar_wave_left = 0x7f0c019e;
}
