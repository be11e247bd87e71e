package com.norroria.wallPaper.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * 微信回调
 */
class WXEntryActivity : WXCallbackActivity() {}
