/*
 * Assigns int IDs with prefix 0x7f06 to dimension resources for sizes, margins, paddings and text
 * sizes. An ID is not a length. Resources.getDimensionPixelSize turns it into whole pixels by
 * rounding, getDimensionPixelOffset truncates, and getDimension returns the unrounded float; each
 * scales for density and, for sp values, for the font scale. Values rise with the names compared
 * character by character, so numbered names do not sort numerically.
 */
package com.norroria.wallPaper;

public final class R$dimen {
  /**
   * A size read with getDimensionPixelSize never collapses to 0 for a small positive value, while
   * getDimensionPixelOffset can. For example, 0.4 px gives 1 from the first and 0 from the second.
   */
  public static final int auction_banner_height = 0x7f060062;

  public static final int auction_thumb_height = 0x7f060063;

  public static final int avatar_owner_size = 0x7f060064;

  public static final int avatar_size = 0x7f060065;

  public static final int bid_nft_image_size = 0x7f060066;

  /**
   * big_margin, big_padding and their mid_, middle_, more_, normal_ and small_ siblings are
   * distinct IDs with no ordering by size. Entry order follows the names, not the lengths they
   * hold.
   */
  public static final int big_margin = 0x7f060067;

  public static final int big_padding = 0x7f060068;

  /**
   * Text sizes such as big_title_size come back from getDimension already in pixels. Passing that
   * float to TextView.setTextSize(float) would treat it as sp and scale it again, so use
   * setTextSize(TypedValue.COMPLEX_UNIT_PX, value).
   */
  public static final int big_title_size = 0x7f060069;

  public static final int border_size = 0x7f06006a;

  public static final int bottom_height = 0x7f06006b;

  public static final int button_width_size = 0x7f06006c;

  public static final int buy_collection_image_size = 0x7f06006d;

  public static final int buy_nft_image_size = 0x7f06006e;

  public static final int channel_avatar_size = 0x7f060072;

  public static final int channel_desc = 0x7f060073;

  public static final int channel_icon_size = 0x7f060074;

  public static final int channel_name = 0x7f060075;

  public static final int channel_time = 0x7f060076;

  public static final int channel_title_size = 0x7f060077;

  public static final int choose_nft_image_size = 0x7f060078;

  /**
   * The cicada_ names form one contiguous run from 0x079 to 0x08d, with heights and widths paired
   * by name. For example, cicada_dialog_err_height is 0x079 and cicada_dialog_err_width is 0x07a;
   * each is read on its own.
   */
  public static final int cicada_dialog_err_height = 0x7f060079;

  public static final int cicada_dialog_err_width = 0x7f06007a;

  public static final int cicada_dialog_loading_height = 0x7f06007b;

  public static final int cicada_dialog_loading_width = 0x7f06007c;

  public static final int cicada_dialog_netchange_height = 0x7f06007d;

  public static final int cicada_dialog_netchange_width = 0x7f06007e;

  public static final int cicada_gesture_dialog_size = 0x7f06007f;

  public static final int cicada_info_bar_height = 0x7f060080;

  public static final int cicada_info_large_rate_font_size = 0x7f060081;

  public static final int cicada_info_seekbar_height = 0x7f060082;

  public static final int cicada_info_seekbar_offset = 0x7f060083;

  public static final int cicada_info_small_bottom_margin = 0x7f060084;

  public static final int cicada_info_text_large_size = 0x7f060085;

  public static final int cicada_info_text_small_size = 0x7f060086;

  public static final int cicada_loading_height = 0x7f060087;

  public static final int cicada_loading_pbar_height = 0x7f060088;

  public static final int cicada_loading_width = 0x7f060089;

  public static final int cicada_screen_lock_left_margin = 0x7f06008a;

  public static final int cicada_speed_view_width = 0x7f06008b;

  public static final int cicada_titlebar_font_size = 0x7f06008c;

  public static final int cicada_titlebar_title_left_margin = 0x7f06008d;

  public static final int circle_text_item_height = 0x7f06008e;

  public static final int circle_text_item_radius = 0x7f06008f;

  public static final int code_button_height = 0x7f060091;

  public static final int collection_avatar_size = 0x7f060092;

  public static final int collection_big_margin = 0x7f060093;

  public static final int collection_image_big_size = 0x7f060094;

  public static final int collection_image_size = 0x7f060095;

  public static final int common_button_height = 0x7f060096;

  public static final int content_size = 0x7f06009e;

  public static final int count_down_height = 0x7f06009f;

  public static final int count_down_text_size = 0x7f0600a0;

  public static final int create_icon_size = 0x7f0600a1;

  public static final int creator_avatar_size = 0x7f0600a2;

  public static final int default_collection_icon_margin = 0x7f0600a6;

  public static final int detail_nft_name_size = 0x7f0600d8;

  public static final int detail_price_icon_size = 0x7f0600d9;

  public static final int detail_title_size = 0x7f0600da;

  public static final int dialog_button_height = 0x7f0600db;

  /**
   * The dp_N entries sort as text, not as numbers. dp_1 is 0x0de, dp_10 to dp_19 follow at 0x0df
   * to 0x0e8, and dp_2 comes after them at 0x0e9. Only the name links an entry to its size, so the
   * number in a name cannot be used to compute an ID.
   */
  public static final int dp_1 = 0x7f0600de;

  public static final int dp_10 = 0x7f0600df;

  public static final int dp_11 = 0x7f0600e0;

  public static final int dp_12 = 0x7f0600e1;

  public static final int dp_13 = 0x7f0600e2;

  public static final int dp_14 = 0x7f0600e3;

  public static final int dp_15 = 0x7f0600e4;

  public static final int dp_16 = 0x7f0600e5;

  public static final int dp_17 = 0x7f0600e6;

  public static final int dp_18 = 0x7f0600e7;

  public static final int dp_19 = 0x7f0600e8;

  /**
   * dp_2 (0x0e9) follows dp_19 (0x0e8) and precedes dp_20 (0x0ea), which shows the text order in
   * action.
   */
  public static final int dp_2 = 0x7f0600e9;

  public static final int dp_20 = 0x7f0600ea;

  public static final int dp_21 = 0x7f0600eb;

  public static final int dp_22 = 0x7f0600ec;

  public static final int dp_23 = 0x7f0600ed;

  public static final int dp_24 = 0x7f0600ee;

  public static final int dp_25 = 0x7f0600ef;

  public static final int dp_26 = 0x7f0600f0;

  public static final int dp_27 = 0x7f0600f1;

  public static final int dp_28 = 0x7f0600f2;

  public static final int dp_3 = 0x7f0600f3;

  /**
   * dp_4 is 0x0f4 but dp_5 is 0x0f6, so even neighbouring names do not have neighbouring IDs.
   */
  public static final int dp_4 = 0x7f0600f4;

  public static final int dp_5 = 0x7f0600f6;

  public static final int dp_6 = 0x7f0600f7;

  public static final int dp_7 = 0x7f0600f8;

  public static final int dp_8 = 0x7f0600f9;

  /**
   * dp_9, at 0x0fa, ends the dp_ run and sits above dp_28 at 0x0f2.
   */
  public static final int dp_9 = 0x7f0600fa;

  public static final int edit_content_size = 0x7f0600fb;

  public static final int edit_icon_size = 0x7f0600fc;

  public static final int edit_item_height = 0x7f0600fd;

  public static final int edit_text_height = 0x7f0600fe;

  public static final int edit_title_size = 0x7f0600ff;

  public static final int evt_flag_size = 0x7f060100;

  public static final int evt_image_size = 0x7f060101;

  public static final int evt_item_height_size = 0x7f060102;

  public static final int evt_item_width_size = 0x7f060103;

  public static final int follow_avatar_size = 0x7f060107;

  public static final int follow_button_height_user = 0x7f060108;

  public static final int follow_button_width = 0x7f060109;

  public static final int follow_button_width_user = 0x7f06010a;

  public static final int header_loading_height = 0x7f06010b;

  public static final int home_shadow = 0x7f060113;

  public static final int ic_comment_width = 0x7f060114;

  public static final int ic_owner_height = 0x7f060115;

  public static final int ic_owner_width = 0x7f060116;

  /**
   * icon_size, mid_icon_size, middle_icon_size, min_icon_size, normal_icon_size and
   * small_icon_size are each their own resource. A layout or view sized from one is unaffected by
   * edits to another.
   */
  public static final int icon_size = 0x7f060117;

  public static final int item_bottom_padding_default_size = 0x7f060118;

  /**
   * item_height, item_normal_height and item_small_height resolve independently. Rows that must
   * share a height therefore have to reference the same one of these IDs.
   */
  public static final int item_height = 0x7f060119;

  public static final int item_hight_small_size = 0x7f06011a;

  public static final int item_left_padding_default_size = 0x7f06011b;

  public static final int item_normal_height = 0x7f06011c;

  public static final int item_normal_size = 0x7f06011d;

  public static final int item_small_height = 0x7f06011e;

  public static final int item_text_bottom_default_size = 0x7f06011f;

  public static final int item_text_bottom_padding_size = 0x7f060120;

  public static final int item_text_left_padding_size = 0x7f060121;

  public static final int item_text_top_default_size = 0x7f060122;

  public static final int item_text_top_padding_size = 0x7f060123;

  public static final int item_width_defult_size = 0x7f060127;

  public static final int line_spacing_big = 0x7f060214;

  public static final int line_spacing_middle = 0x7f060215;

  public static final int line_spacing_small = 0x7f060216;

  public static final int little_ize = 0x7f060217;

  public static final int main_title_bar_height = 0x7f0602b5;

  public static final int margin_top_status_bar = 0x7f0602b6;

  public static final int mid_big_margin = 0x7f0602dc;

  public static final int mid_big_padding = 0x7f0602dd;

  public static final int mid_icon_size = 0x7f0602de;

  public static final int middle_big_padding = 0x7f0602df;

  public static final int middle_icon_size = 0x7f0602e0;

  public static final int middle_margin = 0x7f0602e1;

  public static final int middle_margin_bottom = 0x7f0602e2;

  public static final int middle_small = 0x7f0602e3;

  public static final int middle_top_padding = 0x7f0602e4;

  public static final int min_avatar_size = 0x7f0602e5;

  public static final int min_icon_size = 0x7f0602e6;

  public static final int min_margin = 0x7f0602e7;

  public static final int min_size = 0x7f0602e8;

  public static final int min_small = 0x7f0602e9;

  /**
   * A radius such as mine_avatar_radius keeps its fractional part when read with getDimension,
   * which matters for smooth corners. getDimensionPixelSize would round it to whole pixels.
   */
  public static final int mine_avatar_radius = 0x7f0602ea;

  public static final int mine_avatar_size = 0x7f0602eb;

  public static final int more_big_margin = 0x7f0602ec;

  public static final int more_small = 0x7f0602ed;

  public static final int more_top_margin = 0x7f0602ee;

  public static final int my_big_padding = 0x7f0603b2;

  public static final int my_collection_item_height = 0x7f0603b3;

  public static final int my_image_width = 0x7f0603b4;

  public static final int nft_image_size = 0x7f0603b5;

  /**
   * normal shares its name with R$id.normal (0x7f0904f8). The type prefixes, 0x7f06 here and
   * 0x7f09 there, keep the two apart.
   */
  public static final int normal = 0x7f0603b6;

  public static final int normal_button_height = 0x7f0603b7;

  public static final int normal_content_size = 0x7f0603b8;

  public static final int normal_icon_size = 0x7f0603b9;

  public static final int normal_margin = 0x7f0603ba;

  public static final int normal_title_size = 0x7f0603bb;

  public static final int offer_avatar_size = 0x7f0603cb;

  public static final int offer_nft_image_size = 0x7f0603cc;

  public static final int offer_nft_size = 0x7f0603cd;

  public static final int padding_left_margin = 0x7f0603ce;

  public static final int padding_top_margin = 0x7f0603cf;

  public static final int password_bottom_margin = 0x7f0603d0;

  public static final int password_top_margin = 0x7f0603d1;

  public static final int play_title_size = 0x7f0603d2;

  public static final int price_icon_size = 0x7f0603d3;

  public static final int rank_popwindow_content_left = 0x7f0603e9;

  public static final int rank_popwindow_hight = 0x7f0603ea;

  public static final int rank_popwindow_max_width = 0x7f0603eb;

  public static final int rank_popwindow_width = 0x7f0603ec;

  public static final int report__big_margin = 0x7f0603ed;

  public static final int report_camera_bg_width = 0x7f0603ee;

  public static final int report_edit_des_height = 0x7f0603ef;

  public static final int report_edit_title_height = 0x7f0603f0;

  public static final int report_image_height = 0x7f0603f1;

  public static final int report_picture_height = 0x7f0603f2;

  /**
   * search_height (0x3f3) and search_height_home (0x3f4) are separate values. Code that sizes a
   * search bar must choose the one its screen declares.
   */
  public static final int search_height = 0x7f0603f3;

  public static final int search_height_home = 0x7f0603f4;

  public static final int search_icon_height = 0x7f0603f5;

  public static final int search_icon_width = 0x7f0603f6;

  public static final int settings_icon_size = 0x7f0603f8;

  public static final int share_avatar_size = 0x7f0603f9;

  public static final int share_more_big_margin = 0x7f0603fa;

  public static final int share_padding = 0x7f0603fb;

  public static final int share_tips_text_size = 0x7f0603fc;

  public static final int share_top_margin = 0x7f0603fd;

  public static final int sheet_bottom_image_size = 0x7f0603fe;

  public static final int simply_dialog_height = 0x7f0603ff;

  public static final int simply_dialog_width = 0x7f060400;

  public static final int slender_line_height = 0x7f060401;

  /**
   * small, small_margin, small_padding and small_size are four different entries. None of them is
   * derived from the others.
   */
  public static final int small = 0x7f060403;

  public static final int small_avatar_size = 0x7f060404;

  public static final int small_icon_size = 0x7f060405;

  public static final int small_margin = 0x7f060406;

  public static final int small_nft_image_size = 0x7f060407;

  public static final int small_padding = 0x7f060408;

  public static final int small_size = 0x7f060409;

  public static final int span_line_height = 0x7f06040b;

  public static final int sub_title_size = 0x7f06040d;

  public static final int success_big_margin = 0x7f060412;

  public static final int successful_icon_size = 0x7f060413;

  /**
   * text_sp_10 to text_sp_26 occupy 0x421 to 0x431, and text_sp_7, text_sp_8 and text_sp_9 come
   * after them because names compare as text.
   */
  public static final int text_sp_10 = 0x7f060421;

  public static final int text_sp_11 = 0x7f060422;

  public static final int text_sp_12 = 0x7f060423;

  public static final int text_sp_13 = 0x7f060424;

  public static final int text_sp_14 = 0x7f060425;

  public static final int text_sp_15 = 0x7f060426;

  public static final int text_sp_16 = 0x7f060427;

  public static final int text_sp_17 = 0x7f060428;

  public static final int text_sp_18 = 0x7f060429;

  public static final int text_sp_19 = 0x7f06042a;

  public static final int text_sp_20 = 0x7f06042b;

  public static final int text_sp_21 = 0x7f06042c;

  public static final int text_sp_22 = 0x7f06042d;

  public static final int text_sp_23 = 0x7f06042e;

  public static final int text_sp_24 = 0x7f06042f;

  public static final int text_sp_25 = 0x7f060430;

  public static final int text_sp_26 = 0x7f060431;

  /**
   * text_sp_7 is 0x432, directly above text_sp_26 at 0x431.
   */
  public static final int text_sp_7 = 0x7f060432;

  public static final int text_sp_8 = 0x7f060433;

  public static final int text_sp_9 = 0x7f060434;

  public static final int title_bar_size = 0x7f060435;

  public static final int title_big_size = 0x7f060436;

  public static final int title_margin = 0x7f060437;

  public static final int title_size = 0x7f060438;

  public static final int toolbar_back_size = 0x7f060439;

  /**
   * toolbar_default_height returns pixels after lookup. Code adding a status-bar inset to it must
   * add pixel values, not dp.
   */
  public static final int toolbar_default_height = 0x7f06043a;

  public static final int toolbar_icon_radius = 0x7f06043b;

  public static final int toolbar_icon_size = 0x7f06043c;

  public static final int trade_status_icon_size = 0x7f060445;

  public static final int version_sign_margin_left = 0x7f06044b;

  public static final int version_sign_margin_top = 0x7f06044c;

  public static final int wallet_action_margin = 0x7f06044d;

  public static final int wallet_action_margin_bottom = 0x7f06044e;

  public static final int wave_bottom_height = 0x7f06044f;

  public static final int wave_bottom_width = 0x7f060450;

  public static final int wave_nft_name_size = 0x7f060451;

  public static final int wave_nft_price_size = 0x7f060452;

  public static final int withdraw_edit_button_height = 0x7f060453;

  /**
   * withdraw_icon_size holds the highest entry of this class, 0x454.
   */
  public static final int withdraw_icon_size = 0x7f060454;
}
