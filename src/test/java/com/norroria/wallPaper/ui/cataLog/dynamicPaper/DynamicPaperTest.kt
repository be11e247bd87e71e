package com.norroria.wallPaper.ui.cataLog.dynamicPaper

import android.app.Activity
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.TestApp.waitUntil
import app.ui.tip.TipDialogHolder
import app.cache.VideoCacheManager
import app.config.AppConfig.UserState
import com.google.android.material.tabs.TabLayout
import com.norroria.wallPaper.R
import com.norroria.wallPaper.entity.BaseResponse
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestCollectPics
import com.norroria.wallPaper.ui.cataLog.CataLogFragment
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.play.DynamicPlayActivity
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.play.ListVideoAdapter
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.norroria.wallPaper.ui.public_.autoPaper.AutoWallPaperActivity
import com.norroria.wallPaper.ui.user.UserUploadActivity
import com.norroria.wallPaper.wallPaper.VideoLiveWallpaperService
import common.ShareHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import wallpaper.api.WallPaperApi
import wallpaper.api.WallPaperApiClient
import java.io.File
import java.time.Duration

/** The catalog tab's video wallpapers: grid, player, collect, download, live wallpaper, uploader. */
@RunWith(RobolectricTestRunner::class)
class DynamicPaperTest {
    @Before fun reset() = TestApp.reset()

    /**
     * Walks the fragment tree depth first, each parent before its children, and only descends into
     * a fragment's children while it is added.
     */
    private fun fragments(activity: FragmentActivity): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(list: List<Fragment>): Unit = list.forEach { out.add(it); if (it.isAdded) walk(it.childFragmentManager.fragments) }
        walk(activity.supportFragmentManager.fragments)
        return out
    }

    /**
     * Grid entries with a feedAd are ad slots placed between videos; dropping them leaves only the
     * papers.
     */
    private fun papers(grid: DynamicChildWallFragment) = grid.adapter.data.filter { it.feedAd == null }

    /** The main screen's catalog tab on the dynamic tag: the grid of its sub-category [tab] (the first, 自然, or 城市), loaded. */
    private fun openGrid(tab: Int = 0): DynamicChildWallFragment {
        val main = TestApp.startMain()
        main.findViewById<View>(R.id.firstTabButton).performClick()
        // The catalog's tabs are filled in from the server, so the test waits for at least three
        // before selecting index 2, the dynamic tag.
        waitUntil { fragments(main).any { it is CataLogFragment && (it.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount ?: 0) >= 3 } }
        fragments(main).first { it is CataLogFragment }.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        // Grids that are not shown stay in the fragment manager, so only a resumed grid that has
        // data counts as the one on screen.
        fun grid() = fragments(main).firstOrNull { it is DynamicChildWallFragment && it.isResumed && it.adapter.data.isNotEmpty() } as DynamicChildWallFragment?
        waitUntil { grid() != null }
        fragments(main).first { it is DynamicWallFragment && it.isResumed }.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        // Selecting a sub-category swaps the resumed grid, so the test waits on keyWord to return
        // the grid for the chosen tab: tab 0 is "自然", tab 1 is "城市".
        waitUntil { grid()?.keyWord == listOf("自然", "城市")[tab] }
        return grid()!!
    }

    /** Taps the grid's cell at [position]: the player it opens, once playing (the videos cached, as the player's cache gives them). */
    private fun openPlayer(grid: DynamicChildWallFragment, position: Int): ActivityController<DynamicPlayActivity> {
        val cache = VideoCacheManager.getInstance(grid.requireContext())
        // Each video is preloaded through the app's video cache, and the test waits until all are
        // cached, so playback reads local copies.
        papers(grid).forEach { cache.preload(it.url) }
        waitUntil { papers(grid).all { cache.isCached(it.url) } }
        // The player reads each video through the cache's proxy url, so that url is the data
        // source the MediaPlayer shadow must know; MediaInfo(1000, 0) describes a 1000 ms video
        // with no preparation delay.
        papers(grid).forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cache.getProxyUrl(it.url)), ShadowMediaPlayer.MediaInfo(1000, 0)) }
        grid.requireView().findViewById<RecyclerView>(R.id.wallList).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The tap starts DynamicPlayActivity from the main screen; its intent is built into a
        // controller so a test can also drive the player's lifecycle.
        val player = Robolectric.buildActivity(DynamicPlayActivity::class.java, shadowOf(grid.requireActivity()).nextStartedActivity).setup()
        waitUntil { player.get().getPlayerHelper().isPlaying() }
        return player
    }

    /**
     * The row of the currently visible video, which holds that video's buttons.
     */
    private fun row(player: DynamicPlayActivity): View = player.findViewById<RecyclerView>(R.id.recyclerView)
        .findViewHolderForAdapterPosition(player.getVisiblePosition())!!.itemView

    /**
     * Takes an API call as a receiver lambda and runs it for the signed-in user, so one helper
     * returns the ids of the collect, download and setting lists.
     */
    private fun records(list: suspend WallPaperApi.(RequestCollectPics) -> BaseResponse<List<DynamicPaper>>) =
        runBlocking { WallPaperApiClient.getService().list(RequestCollectPics(UserState.userId)) }.data!!.map { it.id }

    @Test
    fun gridShowsPagesOfTheSubCategoryWithFeedAds() {
        TestApp.server.addVideos("自然", 22)
        val grid = openGrid()
        assertEquals(listOf("林间溪流", "海浪拍岸", "星河流转"), papers(grid).take(3).map { it.name })
        // With 22 videos added, the grid's first page holds 20 papers, and an ad slot sits at
        // adapter position 10.
        assertEquals(20, papers(grid).size)
        assertTrue(grid.adapter.data[10].feedAd != null)
        val cell = grid.requireView().findViewById<RecyclerView>(R.id.wallList).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("海浪拍岸", cell.findViewById<TextView>(R.id.tv_wall_name).text)
        // A cell shows the paper's name and its collectNumber as its like count.
        assertEquals(papers(grid)[1].collectNumber.toString(), cell.findViewById<TextView>(R.id.tv_like_count).text)
        failedPullsToastAndEndTheirSpinners(grid.requireView().findViewById(R.id.refreshLayout))
    }

    /** A failed pull, down and up, shows its toast and ends its spinner. */
    private fun failedPullsToastAndEndTheirSpinners(layout: SmartRefreshLayout) {
        // From here on the dynamic list request fails with this message, which the screen must
        // show as a toast.
        TestApp.server.fail("api/dynamic/getDynamicPics", "视频暂不可用")
        for (down in listOf(true, false)) {
            // Each pull starts only once the layout is idle and must end idle again, so a spinner
            // left running makes the test time out.
            waitUntil { layout.state == RefreshState.None }
            ShadowToast.reset()
            if (down) layout.autoRefresh() else layout.autoLoadMore()
            waitUntil { ShadowToast.getTextOfLatestToast() == "视频暂不可用" }
            waitUntil { layout.state == RefreshState.None }
        }
    }

    @Test
    fun namesBeyondTheIconsGetTabsAndASubCategoryWithoutVideosShowsTheEmptyViewAndEndsTheLoading() {
        // Adds tag 1002 with two sub-category names joined by "、"; it becomes catalog tab index 3,
        // beyond the tabs with icons.
        TestApp.server.addTag(1002, "新", "无一、无二")
        val main = openGrid().requireActivity()
        waitUntil { fragments(main).filterIsInstance<DynamicChildWallFragment>().all { it.adapter.data.isNotEmpty() } }
        fragments(main).first { it is CataLogFragment }.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        // The first new sub-category has no videos, so its grid must show the adapter's empty
        // view.
        waitUntil { fragments(main).any { it is DynamicChildWallFragment && it.isResumed && it.keyWord == "无一" && it.adapter.hasEmptyView() } }
        val wall = fragments(main).first { it is DynamicWallFragment && it.isResumed }
        // The two joined names became two sub-category tabs.
        assertEquals(2, wall.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)
        // The loading tip must close even though the list came back empty.
        waitUntil { TipDialogHolder.tipDialog?.isShowing != true }
    }

    @Test
    fun playerPlaysTheTappedVideoAndHandsItsPlaceBackToTheGrid() {
        TestApp.server.addVideos("自然", 22)
        val grid = openGrid()
        val player = openPlayer(grid, 1).get()
        assertEquals("海浪拍岸", player.getCurrentPaper()!!.name)
        val video = player.getPlayerHelper().getView()
        // The single player view is placed in the visible row's videoContainer, not in a view of
        // its own.
        assertTrue((video.parent as View).id == R.id.videoContainer && (video.parent as View).parent == row(player))
        // A tap on the player container pauses the video, and a second tap resumes it.
        row(player).findViewById<View>(R.id.player_container).performClick()
        assertFalse(player.getPlayerHelper().isPlaying())
        row(player).findViewById<View>(R.id.player_container).performClick()
        assertTrue(player.getPlayerHelper().isPlaying())

        player.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        val list = player.findViewById<RecyclerView>(R.id.recyclerView)
        // Loading more in the player grows its list to 25 videos.
        waitUntil { list.adapter!!.itemCount == 25 }
        row(player).findViewById<View>(R.id.back_iv).performClick()
        assertTrue(player.isFinishing)
        // The main screen comes back to the front.
        TestApp.bringBack(grid.requireActivity())
        // The grid takes the player's list back: all 25 papers, with no feed-ad slots left among
        // them.
        assertEquals(25, grid.adapter.data.size)
        assertEquals(0, grid.adapter.data.count { it.feedAd != null })
    }

    /** Pulls up to the last page and past it, then down: 20 videos, 27, still 27 with no more data, then page 1 again. */
    private fun pageThrough(layout: SmartRefreshLayout, ids: () -> List<Long>) {
        val page1 = ids()
        assertEquals(20, page1.size)
        waitUntil { layout.state == RefreshState.None }
        layout.autoLoadMore()
        // One pull up appends the second page, leaving the first 20 ids unchanged at the start.
        waitUntil { ids().size == 27 }
        assertEquals(page1, ids().take(20))
        waitUntil { layout.state == RefreshState.None }
        // autoLoadMore returns true when it starts a pull. The second pull still starts, finds no
        // more data, and the third returns false.
        assertTrue(layout.autoLoadMore())
        waitUntil { layout.state == RefreshState.None }
        assertFalse(layout.autoLoadMore())
        assertEquals(27, ids().size)
        // A pull down reloads page 1, so the list shrinks back to the first page's 20 ids.
        layout.autoRefresh()
        waitUntil { ids() == page1 }
    }

    @Test
    fun pullUpAddsPagesUntilTheLastAndPullDownStartsAgainOnThePlayerAndTheGrid() {
        TestApp.server.addVideos("城市", 25)
        val grid = openGrid(tab = 1)
        val player = openPlayer(grid, 1).get()
        val list = player.findViewById<RecyclerView>(R.id.recyclerView)
        // The player's list is scrolled to position 19, the last of the first page, before paging.
        list.scrollToPosition(19)
        waitUntil { list.findViewHolderForAdapterPosition(19) != null }
        pageThrough(player.findViewById(R.id.refreshLayout)) { (list.adapter as ListVideoAdapter).data.map { it.id } }
        // The grid keeps its own list and is paged the same way after the player.
        pageThrough(grid.requireView().findViewById(R.id.refreshLayout)) { papers(grid).map { it.id } }
        failedPullsToastAndEndTheirSpinners(player.findViewById(R.id.refreshLayout))
    }

    @Test
    fun collectAndDownloadGoToTheServerAndDownloadNeedsVipWithoutTheFreeSwitch() {
        // With isFree off, downloading and setting require VIP.
        TestApp.server.switches().addProperty("isFree", false)
        val grid = openGrid()
        val player = openPlayer(grid, 0).get()
        val paper = player.getCurrentPaper()!!
        row(player).findViewById<ImageView>(R.id.collect_iv).performClick()
        // Collecting must both show the toast and switch the row's icon to collect_yes.
        waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" &&
            shadowOf(row(player).findViewById<ImageView>(R.id.collect_iv).drawable).createdFromResId == R.drawable.collect_yes }
        // The server's collect list for the user now holds exactly this paper.
        assertEquals(listOf(paper.id), records { getCollectDynamics(it) })

        row(player).findViewById<View>(R.id.download_iv).performClick()
        waitUntil { shadowOf(player).peekNextStartedActivity() != null }
        // Without VIP, the download button opens VipActivity rather than downloading.
        assertEquals(VipActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)

        // Once the server marks the current user as VIP, the same tap downloads the video.
        TestApp.server.setVip(UserState.userId, 3)
        row(player).findViewById<View>(R.id.download_iv).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "已下载" }
        // The video is saved in the video folder under its url's last path segment.
        assertTrue(File(ShareHelper.videoDir, paper.url.substringAfterLast('/')).length() > 0)
        waitUntil { records { getDownLoadDynamics(it) } == listOf(paper.id) }
    }

    @Test
    fun liveWallpaperIsChosenStoredRecordedAndPlayedByTheEngine() {
        val grid = openGrid()
        val player = openPlayer(grid, 0).get()
        val paper = player.getCurrentPaper()!!
        TestApp.grantWallpaperPermission()
        row(player).findViewById<View>(R.id.desk_settingContainer).performClick()
        waitUntil { shadowOf(player).peekNextStartedActivity() != null }
        val started = shadowOf(player).nextStartedActivity
        val auto = Robolectric.buildActivity(AutoWallPaperActivity::class.java, started).setup().get()
        // AutoWallPaperActivity opens the system's live wallpaper chooser for a result, naming
        // VideoLiveWallpaperService as the component.
        val chooser = shadowOf(auto).nextStartedActivityForResult.intent
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.action)
        assertEquals(VideoLiveWallpaperService::class.java.name,
            chooser.getParcelableExtra<android.content.ComponentName>("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")!!.className)
        val file = File(VideoLiveWallpaperService.getVideoPath())
        // The video is already at the service's path before the chooser answers.
        assertTrue(file.length() > 0)
        // A RESULT_OK answer finishes the activity, shows the success toast and records the paper
        // in the server's settings list.
        shadowOf(auto).receiveResult(chooser, Activity.RESULT_OK, null)
        assertTrue(auto.isFinishing)
        assertEquals("设置壁纸成功", ShadowToast.getTextOfLatestToast())
        waitUntil { records { getMySettingsDynamics(it) } == listOf(paper.id) }

        // The engine plays the file at its path, not through the cache proxy, so that path is the
        // data source registered here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        val service = Robolectric.buildService(VideoLiveWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine() as VideoLiveWallpaperService.VideoEngine
        // The engine's lifecycle is driven by hand: created with its own surface holder, then made
        // visible.
        engine.onCreate(engine.getSurfaceHolder())
        engine.onVisibilityChanged(true)
        waitUntil { engine.mediaPlayer?.isPlaying == true }
        val shadow = shadowOf(engine.mediaPlayer)
        assertEquals(DataSource.toDataSource(file.absolutePath), shadow.dataSource)
        assertTrue(engine.mediaPlayer.isLooping)
        // The wallpaper plays looped, with the left volume at 0.
        assertEquals(0f, shadow.leftVolume)
        // Shown again during a call (audio focus refused): the silent video still plays.
        engine.onVisibilityChanged(false)
        // Audio focus is refused for the next request, which must not stop the video from playing.
        shadowOf(service.getSystemService(AudioManager::class.java)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        engine.onVisibilityChanged(true)
        waitUntil { engine.mediaPlayer?.isPlaying == true }

        // The file gone (deleted, or a download that wrote nothing): the tip, and no chooser.
        file.delete()
        // Calls nextStartedActivityForResult until it returns null, emptying the player's queue of
        // intents started for a result.
        while (shadowOf(player).nextStartedActivityForResult != null) Unit
        // The same intent with the video file gone must start no chooser and show the error toast
        // instead.
        val again = Robolectric.buildActivity(AutoWallPaperActivity::class.java, started).setup().get()
        assertNull(shadowOf(again).nextStartedActivityForResult)
        assertEquals("获取到下载的图片地址出错！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingWithoutVipOrFreeSwitchGoesThroughTheRewardAd() {
        TestApp.server.switches().addProperty("isFree", false)
        val grid = openGrid()
        val controller = openPlayer(grid, 0)
        val player = controller.get()
        TestApp.grantWallpaperPermission()
        row(player).findViewById<View>(R.id.lock_settingContainer).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Without VIP, setting opens a dialog, and its playVideo button takes the reward-ad route.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.playVideo).performClick()
        // Two seconds of looper time pass for the ad to load and show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The player is paused and resumed, as around a screen shown over it; afterwards it must
        // start AutoWallPaperActivity.
        controller.pause().resume()
        waitUntil { shadowOf(player).peekNextStartedActivity() != null }
        assertEquals(AutoWallPaperActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
    }

    @Test
    fun uploaderAvatarOpensTheUploaderPage() {
        val grid = openGrid()
        val player = openPlayer(grid, 0).get()
        val paper = player.getCurrentPaper()!!
        row(player).findViewById<View>(R.id.head_imageView).performClick()
        val next = shadowOf(player).nextStartedActivity
        assertEquals(UserUploadActivity::class.java.name, next.component!!.className)
        // The userId extra is compared as text, so the check holds whether the extra is stored as
        // a number or as a string.
        assertEquals(paper.userId.toString(), next.extras!!.get("userId").toString())
    }
}
