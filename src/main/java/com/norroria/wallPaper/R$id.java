/*
 * Gives int IDs with prefix 0x7f09 to names of the id resource type, which the platform uses both
 * for views and for navigation elements. Code passes them to findViewById, which returns null when
 * the current view tree has no view with that ID, and to NavController.navigate. Values rise with
 * the names compared character by character, with upper-case letters before lower-case ones.
 */
package com.norroria.wallPaper;

public final class R$id {
  /**
   * FragmentSettingModifyEmail starts with a capital letter and so takes the lowest entry, 0x00c,
   * ahead of every lower-case name. It is a different constant from fragmentSettingEmail at 0x160.
   */
  public static final int FragmentSettingModifyEmail = 0x7f09000c;

  /**
   * NavController.navigate(id) accepts either an action or a destination ID. It throws
   * IllegalArgumentException when the ID cannot be reached from the current destination, so these
   * constants only work in the graph that declares them.
   */
  public static final int action_about = 0x7f090041;

  public static final int action_bid_auction = 0x7f090049;

  public static final int action_blacklist = 0x7f09004a;

  public static final int action_chatFragment_to_chatMemberFragment = 0x7f09004b;

  public static final int action_chatFragment_to_chatSearchFragment = 0x7f09004c;

  public static final int action_chatMemberFragment_to_moreMemberFragment = 0x7f09004d;

  public static final int action_collections = 0x7f09004e;

  public static final int action_email = 0x7f090052;

  public static final int action_email_to_fragmentSettingEmail = 0x7f090053;

  public static final int action_history_auction = 0x7f090054;

  public static final int action_items = 0x7f090056;

  public static final int action_loginFragment_to_updateProfileFragment = 0x7f090057;

  public static final int action_nick_name = 0x7f09005d;

  public static final int action_offers = 0x7f09005e;

  public static final int action_onSale = 0x7f09005f;

  public static final int action_password = 0x7f090060;

  public static final int action_to_create = 0x7f090062;

  public static final int action_to_create_success = 0x7f090063;

  public static final int action_wallet_deposit = 0x7f090064;

  public static final int action_wallet_withdraw = 0x7f090065;

  /**
   * aliPayCheckBox and wechatCheckBox are two unrelated IDs that carry no grouping. Any mutual
   * exclusion between their views lives in the code that handles them.
   */
  public static final int aliPayCheckBox = 0x7f09006c;

  public static final int appBar_userInfo = 0x7f090077;

  public static final int auctionFragment = 0x7f09007d;

  public static final int auctionSuccessFragment = 0x7f09007e;

  /**
   * avatar here is 0x7f090083, distinct from R$attr.avatar (0x7f030064) and from the index
   * R$styleable.settingsItem_avatar, which is 0.
   */
  public static final int avatar = 0x7f090083;

  public static final int btVip = 0x7f090098;

  public static final int bt_auto = 0x7f090099;

  public static final int bt_baidu = 0x7f09009a;

  public static final int bt_baidu_feed = 0x7f09009b;

  public static final int bt_baidu_feedVideo = 0x7f09009c;

  public static final int bt_baidu_recylerView = 0x7f09009d;

  public static final int bt_baidu_verticalVideo = 0x7f09009e;

  public static final int bt_cancel = 0x7f09009f;

  public static final int bt_csj = 0x7f0900a0;

  public static final int bt_delete = 0x7f0900a1;

  public static final int bt_feed = 0x7f0900a3;

  public static final int bt_fullInter = 0x7f0900a4;

  public static final int bt_gdt = 0x7f0900a5;

  public static final int bt_halfInter = 0x7f0900a6;

  public static final int bt_ks = 0x7f0900a7;

  public static final int bt_reward = 0x7f0900ab;

  public static final int bt_splash = 0x7f0900ac;

  public static final int bt_update = 0x7f0900ae;

  public static final int buyFragment = 0x7f0900b7;

  public static final int buySuccessFragment = 0x7f0900b8;

  public static final int cancelButton = 0x7f0900bb;

  /**
   * cataLogRadioBtn, homeRadioBtn and mineRadioBtn are what RadioGroup.getCheckedRadioButtonId can
   * return. That call returns -1 when nothing is checked, so a switch on the result needs a
   * default branch.
   */
  public static final int cataLogRadioBtn = 0x7f0900c0;

  public static final int chatFragment = 0x7f0900ca;

  public static final int chatMemberFragment = 0x7f0900cb;

  public static final int chatSearchFragment = 0x7f0900cc;

  public static final int checkEmailFragment = 0x7f0900cd;

  public static final int chooseNFTFragment = 0x7f0900d6;

  public static final int choose_right_button = 0x7f0900d7;

  public static final int cicada_player_subtitle = 0x7f0900d9;

  public static final int clPay = 0x7f0900dc;

  public static final int clText = 0x7f0900dd;

  public static final int clTitle = 0x7f0900de;

  public static final int cl_content = 0x7f0900df;

  public static final int cl_settings = 0x7f0900e0;

  public static final int cl_userInfo = 0x7f0900e1;

  public static final int cl_wallpaper = 0x7f0900e2;

  public static final int close = 0x7f0900e7;

  public static final int collectionActionFragment = 0x7f0900ea;

  public static final int collectionFragment = 0x7f0900eb;

  public static final int collectionItemFragment = 0x7f0900ec;

  /**
   * collectionFragment (0x0eb) and collectionsFragment (0x0ed) differ by one letter and are
   * separate IDs, so a typo silently targets the other one.
   */
  public static final int collectionsFragment = 0x7f0900ed;

  public static final int confirmButton = 0x7f0900ef;

  public static final int cons_progress = 0x7f0900f2;

  public static final int content = 0x7f0900f5;

  public static final int coverView = 0x7f090100;

  public static final int createNFTFragment = 0x7f090101;

  public static final int createSuccessFragment = 0x7f090102;

  public static final int custom_id_min = 0x7f090106;

  public static final int depositFragment = 0x7f090112;

  public static final int desc = 0x7f090113;

  public static final int deskSettings = 0x7f090119;

  public static final int ed_collctNumber = 0x7f090131;

  public static final int ed_id = 0x7f090132;

  public static final int ed_name = 0x7f090133;

  public static final int ed_realBrowNumber = 0x7f090134;

  public static final int ed_realUseNumber = 0x7f090135;

  public static final int ed_vclass_name = 0x7f090136;

  public static final int etn_feedback = 0x7f090142;

  public static final int fragmentBlacklist = 0x7f09015b;

  public static final int fragmentNoticeFollow = 0x7f09015c;

  public static final int fragmentNoticeMessage = 0x7f09015d;

  public static final int fragmentSetting = 0x7f09015e;

  public static final int fragmentSettingAbout = 0x7f09015f;

  public static final int fragmentSettingEmail = 0x7f090160;

  public static final int fragmentSettingNickName = 0x7f090161;

  public static final int fragmentSettingPassword = 0x7f090162;

  /**
   * fragment_mine (0x7f090164) shares its name with R$layout.fragment_mine (0x7f0c005c). Inflating
   * needs the layout ID, while findViewById needs this one.
   */
  public static final int fragment_mine = 0x7f090164;

  public static final int headerImage = 0x7f090178;

  public static final int historyAuctionFragment = 0x7f09017b;

  public static final int homeRadioBtn = 0x7f09017e;

  public static final int horizontal = 0x7f090180;

  public static final int ic_scrollView = 0x7f090182;

  public static final int id_add_file = 0x7f090185;

  public static final int informationFragment = 0x7f090193;

  public static final int informationNickName = 0x7f090194;

  public static final int itemsFragment = 0x7f09019e;

  /**
   * ivBack (0x19f) and iv_back (0x1ac) are separate IDs. A layout that declares one will not
   * answer findViewById for the other, which returns null.
   */
  public static final int ivBack = 0x7f09019f;

  public static final int ivCollect = 0x7f0901a0;

  public static final int ivCover = 0x7f0901a1;

  public static final int ivDownload = 0x7f0901a2;

  public static final int ivImage = 0x7f0901a4;

  public static final int ivLogo = 0x7f0901a5;

  public static final int ivPlayFull = 0x7f0901a6;

  public static final int ivPlayStart = 0x7f0901a7;

  public static final int ivPlayState = 0x7f0901a8;

  public static final int iv_back = 0x7f0901ac;

  public static final int iv_collected = 0x7f0901af;

  public static final int iv_dynamic = 0x7f0901b2;

  public static final int iv_empty = 0x7f0901b3;

  public static final int iv_like = 0x7f0901b5;

  public static final int iv_my_bg = 0x7f0901ba;

  public static final int iv_settings = 0x7f0901bc;

  public static final int iv_static = 0x7f0901bd;

  public static final int layoutContent = 0x7f090457;

  public static final int leftButton = 0x7f090459;

  public static final int leftLayout = 0x7f09045a;

  public static final int line1 = 0x7f090461;

  /**
   * listitem_ad_express is also an R$layout name (0x7f0c011f). This ID finds the view, while the
   * layout ID inflates the file.
   */
  public static final int listitem_ad_express = 0x7f090466;

  public static final int ll = 0x7f090468;

  public static final int llAliPay = 0x7f09046b;

  public static final int llLogin = 0x7f09046d;

  public static final int llWechat = 0x7f09046e;

  public static final int ll_agreement = 0x7f09046f;

  public static final int ll_content = 0x7f090470;

  public static final int ll_helper = 0x7f090472;

  public static final int ll_list = 0x7f090473;

  public static final int ll_more = 0x7f090474;

  public static final int ll_myCollected = 0x7f090475;

  public static final int ll_myDynamic = 0x7f090476;

  public static final int ll_mySettings = 0x7f090477;

  public static final int ll_myStatic = 0x7f090478;

  public static final int ll_privacy = 0x7f090479;

  public static final int lockSettings = 0x7f090482;

  public static final int loginFragment = 0x7f090483;

  public static final int loginTv = 0x7f090484;

  public static final int logout = 0x7f090485;

  public static final int mSmartRefreshLayout = 0x7f090487;

  /**
   * mainViewPager (0x488) and viewPager (0x6c4) are different IDs, so code must look up the one
   * its layout declares.
   */
  public static final int mainViewPager = 0x7f090488;

  public static final int makeOfferFragment = 0x7f090489;

  public static final int mineRadioBtn = 0x7f0904a4;

  public static final int moreMemberFragment = 0x7f0904ae;

  public static final int myNftFragment = 0x7f0904c8;

  /**
   * nav_buy_xml and the other nav_..._xml names are IDs of this type, not the graph resources in
   * R$navigation such as nav_buy (0x7f0f0001). Passing one where the other is expected finds
   * nothing.
   */
  public static final int nav_buy_xml = 0x7f0904da;

  public static final int nav_chat_xml = 0x7f0904db;

  public static final int nav_check_xml = 0x7f0904dc;

  public static final int nav_collection_xml = 0x7f0904dd;

  public static final int nav_create_nft_xml = 0x7f0904df;

  public static final int nav_information_xml = 0x7f0904e1;

  public static final int nav_login_xml = 0x7f0904e2;

  public static final int nav_my_nft_xml = 0x7f0904e3;

  public static final int nav_notice_xml = 0x7f0904e4;

  public static final int nav_offer_xml = 0x7f0904e5;

  public static final int nav_setting_xml = 0x7f0904e6;

  public static final int nav_success_xml = 0x7f0904e7;

  public static final int nav_wallet_xml = 0x7f0904e8;

  public static final int nickName = 0x7f0904f3;

  public static final int noLogin = 0x7f0904f4;

  /**
   * normal is 0x7f0904f8 here and 0x7f0603b6 in R$dimen; the class named in code picks which one
   * is used.
   */
  public static final int normal = 0x7f0904f8;

  public static final int offerSuccessFragment = 0x7f090505;

  public static final int offersFragment = 0x7f090506;

  public static final int onSaleFragment = 0x7f09050b;

  public static final int placeBidFragment = 0x7f09051e;

  public static final int playerContainer = 0x7f09051f;

  public static final int playerCover = 0x7f090520;

  public static final int playerSeekBar = 0x7f090521;

  public static final int playerView = 0x7f090522;

  public static final int progressBar = 0x7f090527;

  public static final int pv_load = 0x7f09052d;

  public static final int qmui_header = 0x7f090539;

  public static final int rec_play_list = 0x7f09054f;

  public static final int rightIcon = 0x7f090557;

  public static final int rightIcon2 = 0x7f090558;

  public static final int rightText = 0x7f090559;

  public static final int rlVip = 0x7f09055f;

  public static final int rl_about = 0x7f090560;

  public static final int rl_aboutUS = 0x7f090561;

  public static final int rl_beian = 0x7f090562;

  public static final int rl_category = 0x7f090563;

  public static final int rl_cleanCache = 0x7f090564;

  public static final int rl_feed1 = 0x7f090565;

  public static final int rl_feed2 = 0x7f090566;

  public static final int rl_feed3 = 0x7f090567;

  public static final int rl_goLike = 0x7f090568;

  public static final int rl_my_vip = 0x7f090569;

  public static final int rl_personalADRecommend = 0x7f09056a;

  public static final int rl_personalInfomation = 0x7f09056b;

  public static final int rl_personalRecommend = 0x7f09056c;

  public static final int rl_privacymanager = 0x7f09056d;

  public static final int rl_settings = 0x7f09056e;

  public static final int rl_static = 0x7f09056f;

  public static final int rl_thirdCompanion = 0x7f090570;

  public static final int rl_thirdPermission = 0x7f090571;

  public static final int rl_update = 0x7f090572;

  public static final int root = 0x7f090573;

  public static final int rootView = 0x7f090574;

  /**
   * scrollView (0x585), scroll_view (0x587) and ic_scrollView (0x182) are three distinct IDs, even
   * though they differ only in spelling.
   */
  public static final int scrollView = 0x7f090585;

  public static final int scroll_header_space = 0x7f090586;

  public static final int scroll_view = 0x7f090587;

  public static final int settingAnim = 0x7f090597;

  public static final int soldSuccessFragment = 0x7f0905f1;

  public static final int switcher = 0x7f090617;

  public static final int tabBarLayout = 0x7f090618;

  public static final int tabSegment = 0x7f09061a;

  public static final int tab_item_img = 0x7f09061b;

  public static final int tab_item_img_cover = 0x7f09061c;

  public static final int tab_item_indicator = 0x7f09061d;

  public static final int tab_item_text = 0x7f09061e;

  /**
   * title here (0x7f090643) is not R$attr.title (0x7f03071f). Only this one is valid for
   * findViewById.
   */
  public static final int title = 0x7f090643;

  public static final int tl_type = 0x7f090647;

  /**
   * toolBar (0x64c) and toolbar (0x64d) differ only in letter case. Java and the resource system
   * treat them as two IDs, and toolBar sorts first because B precedes b.
   */
  public static final int toolBar = 0x7f09064c;

  public static final int toolbar = 0x7f09064d;

  public static final int toolbar_left_back_black = 0x7f09064e;

  public static final int toolbar_left_title = 0x7f09064f;

  public static final int toolbar_right_member_button = 0x7f090650;

  public static final int toolbar_right_more_black = 0x7f090651;

  public static final int topbar_right_like_button = 0x7f090656;

  public static final int topbar_right_more_button = 0x7f090657;

  public static final int transferSuccessFragment = 0x7f090659;

  public static final int tvAgreeMent = 0x7f090677;

  public static final int tvAliPay = 0x7f090678;

  public static final int tvCache = 0x7f090679;

  public static final int tvContent = 0x7f09067a;

  public static final int tvCopyRight = 0x7f09067b;

  public static final int tvIcp = 0x7f09067c;

  public static final int tvMessage = 0x7f09067d;

  public static final int tvPlayDurationTime = 0x7f09067e;

  public static final int tvPlayTime = 0x7f09067f;

  public static final int tvStar = 0x7f090680;

  public static final int tvText = 0x7f090681;

  public static final int tvTextLeft = 0x7f090682;

  /**
   * tvTitle (0x683), tv_title (0x69a), title (0x643), clTitle (0x0de) and waveTitle (0x6d4) are
   * all distinct IDs. Code must use the exact one the layout declares.
   */
  public static final int tvTitle = 0x7f090683;

  public static final int tvVersion = 0x7f090684;

  public static final int tvVipState = 0x7f090685;

  public static final int tvWechat = 0x7f090686;

  public static final int tv_categoryTitle = 0x7f09068c;

  public static final int tv_collected = 0x7f09068d;

  public static final int tv_loading = 0x7f090691;

  public static final int tv_more = 0x7f090692;

  public static final int tv_my_vip_button = 0x7f090693;

  public static final int tv_my_vip_desc = 0x7f090694;

  public static final int tv_paperName = 0x7f090695;

  public static final int tv_setWallPaper = 0x7f090699;

  public static final int tv_title = 0x7f09069a;

  /**
   * tv_userId (0x69b) and tv_userName (0x69c) are adjacent only because of name order. Nothing
   * ties the two views together.
   */
  public static final int tv_userId = 0x7f09069b;

  public static final int tv_userName = 0x7f09069c;

  public static final int unRegistAccount = 0x7f0906b5;

  public static final int updateButton = 0x7f0906bb;

  public static final int updateProfileFragment = 0x7f0906bc;

  public static final int v_shadow = 0x7f0906bf;

  public static final int vertical = 0x7f0906c0;

  public static final int viewPager = 0x7f0906c4;

  public static final int vip_discount_price = 0x7f0906cc;

  public static final int vip_discount_unit = 0x7f0906cd;

  public static final int vip_original_price = 0x7f0906ce;

  public static final int vip_payment_item_title = 0x7f0906cf;

  public static final int vip_sign = 0x7f0906d0;

  public static final int walletFragment = 0x7f0906d3;

  public static final int waveTitle = 0x7f0906d4;

  public static final int waveToolBar = 0x7f0906d5;

  /**
   * webView (0x6d6) and webview (0x6d7) are another pair told apart only by letter case.
   */
  public static final int webView = 0x7f0906d6;

  public static final int webview = 0x7f0906d7;

  public static final int wechatCheckBox = 0x7f0906d8;

  /**
   * withdrawFragment holds the highest entry of this class, 0x6db.
   */
  public static final int withdrawFragment = 0x7f0906db;
}
