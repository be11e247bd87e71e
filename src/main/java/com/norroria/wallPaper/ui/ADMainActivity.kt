package com.norroria.wallPaper.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.norroria.wallPaper.R
import com.norroria.wallPaper.ui.adTest.ADFeedActivity
import com.norroria.wallPaper.ui.adTest.ADFullIInterActivity
import com.norroria.wallPaper.ui.adTest.ADHalfInterActivity
import com.norroria.wallPaper.ui.adTest.ADRewardActivity
import com.norroria.wallPaper.ui.adTest.ADSplashActivity

/**
 * Ad-test hub: starts each ad test screen and shows the error flags those screens set when a
 * request ends with 20001/20005.
 */
class ADMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_main)
        // No ad network is skipped: each test picks among every network switched on.
        val filterAdArray = arrayOf<String>()
        findViewById<TextView>(R.id.bt_splash).setOnClickListener { ADSplashActivity.startActivity(this, filterAdArray) }
        findViewById<TextView>(R.id.bt_halfInter).setOnClickListener { ADHalfInterActivity.startActivity(this, filterAdArray) }
        findViewById<TextView>(R.id.bt_fullInter).setOnClickListener { ADFullIInterActivity.startActivity(this, filterAdArray) }
        findViewById<TextView>(R.id.bt_reward).setOnClickListener { ADRewardActivity.startActivity(this, filterAdArray) }
        findViewById<TextView>(R.id.bt_feed).setOnClickListener { ADFeedActivity.startActivity(this, filterAdArray) }
    }

    /** The flags are read again each time a test screen closes and the hub comes back. */
    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tvMessage).text =
            "广告错误: $anyAdError\n开屏: $splashError\n半屏插屏: $halfInterError\n" +
                "全屏插屏: $fullInterError\n激励视频: $rewardError\n信息流: $feedError"
    }

    companion object {
        /** Any ad test hit 20001/20005; each test also sets its own flag. */
        var anyAdError = false
            private set
        var splashError = false
            private set
        var halfInterError = false
            private set
        var fullInterError = false
            private set
        var rewardError = false
            private set
        var feedError = false
            private set

        fun setAdError(value: Boolean) { anyAdError = value }
        fun setSplashAdError(value: Boolean) { splashError = value }
        fun setHalfInterAdError(value: Boolean) { halfInterError = value }
        fun setFullInterAdError(value: Boolean) { fullInterError = value }
        fun setRewardAdError(value: Boolean) { rewardError = value }
        fun setFeedAdError(value: Boolean) { feedError = value }
    }
}
