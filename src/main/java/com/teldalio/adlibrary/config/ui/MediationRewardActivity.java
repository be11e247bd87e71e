/*
 * Loads one rewarded video ad when the activity is created and shows it as soon as the load
 * callback delivers it. The activity closes itself when loading fails or the user closes the ad.
 * onCreate calls loadRewardVideoAd, which builds the request, creates both listeners and starts
 * the load. The load listener stores the ad in rewardVideoAd and calls showRewardVideoAd, which
 * attaches the interaction listener before showing. onDestroy releases the ad's mediation manager
 * when one exists.
 */
package com.teldalio.adlibrary.config.ui;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.teldalio.adlibrary.R;

import app.ads.AdSdkProvider;

public class MediationRewardActivity extends Activity {
    public TTRewardVideoAd rewardVideoAd;
    public TTAdNative.RewardVideoAdListener rewardVideoAdListener;
    public TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public final void initListeners() {
        // The load listener's callbacks all run on this activity instance: they write the
        // rewardVideoAd field and, on load, trigger the display.
        rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // 广告加载失败
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                setRewardVideoAd(MediationRewardActivity.this, ad);
                showAdWhenLoaded(MediationRewardActivity.this);
            }

            @Override
            public void onRewardVideoCached() {
            }

            // Only replaces the stored ad reference without showing it; display is started solely
            // from onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // 广告缓存
                setRewardVideoAd(MediationRewardActivity.this, ad);
            }
        };

        rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // 在这里回调广告 曝光
            }

            @Override
            public void onAdVideoBarClick() {
                // 在这里回调用户点击广告
            }

            // Closing the ad is the normal exit path, so the activity ends here rather than
            // staying on its placeholder layout.
            @Override
            public void onAdClose() {
                // user close ad
                finish();
            }

            @Override
            public void onVideoComplete() {
                // 在这里回调广告 视频播放结束
            }

            @Override
            public void onVideoError() {
                // 在这里回调广告 视频播放错误
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // 在这里回调广告 服务器端验证激励发放情况
            }

            @Override
            public void onSkippedVideo() {
                // 在这里回调广告 用户跳过广告播放
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
            }
        };
    }

    public final void loadRewardVideoAd() {

        AdSlot adSlot = new AdSlot.Builder().setCodeId("103277113").setOrientation(1).build();
        TTAdNative adNative = AdSdkProvider.getAdManager().createAdNative(this);

        // The listeners must exist before the load call below, otherwise a null listener would be
        // handed to loadRewardVideoAd.
        initListeners();

        adNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }

    public static void setRewardVideoAd(MediationRewardActivity act, TTRewardVideoAd ad) {
        act.rewardVideoAd = ad;
    }

    public final void showRewardVideoAd() {
        // With no ad stored, nothing is shown and the activity stays open.
        if (rewardVideoAd == null) {
            return;
        }

        // The interaction listener is attached before showing so that onAdClose can finish this
        // activity.
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

        rewardVideoAd.showRewardVideoAd(MediationRewardActivity.this);
    }

    public static void showAdWhenLoaded(MediationRewardActivity act) {
        act.showRewardVideoAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediation_reward);
        loadRewardVideoAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getMediationManager can return null, so both the ad and its manager are checked before
        // destroy.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
    }
}
