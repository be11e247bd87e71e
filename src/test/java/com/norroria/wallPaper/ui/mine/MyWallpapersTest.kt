/*
 * Tests the collection, download and set-wallpaper lists, their detail pagers and the uploader
 * page, all opened from a signed-in MainActivity. start seeds server pictures, stores a user and
 * opens the mine tab. record then writes that user's records straight through WallPaperApiClient,
 * so screens opened afterwards load them. Pager pages are found by the "f<index>" fragment tags,
 * ids waits for a list to answer before reading it, and row and tapRow reach into bound
 * RecyclerView holders. After taps, server.records(userId) is compared with the expected id lists.
 */
package com.norroria.wallPaper.ui.mine

import android.app.Activity
import android.app.WallpaperManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.TestApp
import app.TestApp.server
import app.TestApp.waitUntil
import app.cache.VideoCacheManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norroria.wallPaper.R
import com.norroria.wallPaper.databinding.FragmentMineBinding
import com.norroria.wallPaper.databinding.FragmentMyCollectedBinding
import com.norroria.wallPaper.entity.DynamicPaper
import com.norroria.wallPaper.entity.RequestAddCollectDynamic
import com.norroria.wallPaper.entity.RequestAddCollectPic
import com.norroria.wallPaper.entity.RequestAddDownLoadPic
import com.norroria.wallPaper.entity.RequestSettingsWallPaper
import com.norroria.wallPaper.entity.StaticPic
import com.norroria.wallPaper.ui.MainActivity
import com.norroria.wallPaper.ui.mine.collect.MyCollectActivity
import com.norroria.wallPaper.ui.mine.collect.MyDynamicDetailActivity
import com.norroria.wallPaper.ui.mine.collect.MyStaticDetailActivity
import com.norroria.wallPaper.ui.mine.downLoad.MyDynamicDownLoadActivity
import com.norroria.wallPaper.ui.mine.downLoad.MyStaticDownLoadActivity
import com.norroria.wallPaper.ui.mine.settings.MySettingsWallPaperActivity
import com.norroria.wallPaper.ui.public_.autoPaper.AutoWallPaperActivity
import com.norroria.wallPaper.ui.user.UserUploadActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.teldalio.framework.view.BaseFragment
import com.teldalio.framework.view.BaseVMFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import wallpaper.api.WallPaperApiClient
import xyz.doikki.videoplayer.player.VideoView

/** My collections, downloads and set wallpapers from the mine tab, their detail screens, and the uploader page. */
@RunWith(RobolectricTestRunner::class)
class MyWallpapersTest {
    /**
     * Both fields are set by start: open follows from main, and record writes for userId, so start
     * must run first in each test.
     */
    private lateinit var main: MainActivity
    private lateinit var userId: String

    @Before fun reset() = TestApp.reset()

    /** A signed-in start with pictures 1..[pics] on the server (odd ids by user 10001, even by 10002): the mine tab's buttons. */
    private fun start(pics: Int = 25): FragmentMineBinding {
        // The pictures are added before the user is stored and MainActivity starts, so the first
        // screens already find them.
        server.staticPics(pics, "ai", "4682b4")
        userId = TestApp.storeUser()
        main = TestApp.startMain()
        main.binding.thirdTabButton.performClick()
        return (main.fragments[2] as MineFragment).binding.contentBinding.header
    }

    /** The user collects pictures 1..25 (25 last) and video 201, downloads picture 3 and video 202, sets picture 4 and video 203. */
    private fun record() = runBlocking {
        // The calls go straight to the service, not through any screen. runBlocking returns only
        // after every record exists, so a screen opened next sees them all.
        val api = WallPaperApiClient.getService()
        // Collecting in id order makes 25 the newest, and the collection lists show the newest
        // first (25 down to 6 on the first page).
        for (id in 1L..25L) api.addCollectStaticPic(RequestAddCollectPic(userId, id))
        api.addCollectDynamic(RequestAddCollectDynamic(userId, 201))
        api.addDownLoadStaticPic(RequestAddDownLoadPic(userId, 3))
        api.addDownLoadDynamic(RequestAddDownLoadPic(userId, 202))
        // Each set-wallpaper record names one kind: a picture id with 0 for the video, or 0 for
        // the picture with a video id.
        api.addUserSettingsWallPaper(RequestSettingsWallPaper(userId, 4, 0))
        api.addUserSettingsWallPaper(RequestSettingsWallPaper(userId, 0, 203))
    }

    /** The screen [from] started last, checked to be a [type], set up as Android would. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /**
     * open always follows from main, so it only suits buttons whose screens main starts.
     */
    private fun <T : Activity> open(button: View, type: Class<T>): T = button.performClick().let { follow(main, type) }

    /**
     * The star projection lets data be read as items of any type, and ids casts them.
     */
    private fun adapter(list: RecyclerView) = list.adapter as BaseQuickAdapter<*, *>

    /** The ids a list shows, once it has answered. */
    private fun ids(list: RecyclerView): List<Long> {
        // The wait ends when there is data or an empty view, so an empty result is returned only
        // after the list answered, not before its first request.
        waitUntil { adapter(list).data.isNotEmpty() || adapter(list).hasEmptyView() }
        // Every item must be a StaticPic or a DynamicPaper. Any other item type makes the cast
        // throw.
        return adapter(list).data.map { if (it is StaticPic) it.id else (it as DynamicPaper).id }
    }

    /** The pager's page [index], shown. */
    private fun tab(screen: FragmentActivity, pager: ViewPager2, index: Int): FragmentMyCollectedBinding {
        // Setting currentItem makes ViewPager2 create that page. FragmentStateAdapter tags its
        // fragments "f" plus the item id, which by default is the position.
        pager.currentItem = index
        waitUntil { screen.supportFragmentManager.findFragmentByTag("f$index")?.view != null }
        // Every pager used here shows pages with the FragmentMyCollectedBinding layout, so one
        // cast serves collections, set wallpapers and the uploader page.
        return (screen.supportFragmentManager.findFragmentByTag("f$index") as BaseFragment<*>).binding as FragmentMyCollectedBinding
    }

    /** The row's view [id] at [index] of a detail pager. */
    private fun <T : View> row(detail: Activity, index: Int, id: Int): T {
        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // A holder exists only for a laid-out position, so the wait covers both the detail's first
        // load and a scroll.
        waitUntil { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(id)
    }

    /** The paper's video cached, and known to the media player through the cache's address. */
    private fun playable(screen: Activity, paper: DynamicPaper) {
        val cache = VideoCacheManager.getInstance(screen)
        // The video is fetched into the cache first. The media player is then given media info for
        // the cache's proxy URL, because ShadowMediaPlayer only prepares data sources it has been
        // told about.
        cache.preload(paper.url)
        waitUntil { cache.isCached(paper.url) }
        // MediaInfo(1000, 0) gives the shadow player a duration of 1000 ms and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cache.getProxyUrl(paper.url)), ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    /**
     * The row must already be laid out, or the !! throws, so callers first wait with ids.
     */
    private fun tapRow(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun collectionsShowTheEmptyViewThenTheCollectedPicturesPageByPageAndTheCollectedVideo() {
        val header = start()
        // This screen is opened before record, so both tabs must show their empty view.
        val empty = open(header.collectButton, MyCollectActivity::class.java)
        for (index in 0..1) {
            val list = tab(empty, empty.binding.contentPager, index).recyclerView
            assertEquals(emptyList<Long>(), ids(list))
            assertTrue(adapter(list).hasEmptyView())
        }
        record()
        // A new MyCollectActivity is opened after record, so its lists load the new records.
        val screen = open(header.collectButton, MyCollectActivity::class.java)
        val pics = tab(screen, screen.binding.contentPager, 0)
        // The first page holds 20 items, 25 down to 6. One load-more fetches the last five, giving
        // 25 in all.
        assertEquals((25L downTo 6L).toList(), ids(pics.recyclerView))
        pics.refreshLayout.autoLoadMore()
        waitUntil { adapter(pics.recyclerView).data.size == 25 }
        assertEquals((25L downTo 1L).toList(), ids(pics.recyclerView))
        assertEquals(listOf(201L), ids(tab(screen, screen.binding.contentPager, 1).recyclerView))

        // A rotation keeps each page's view-model, as Android does.
        val rotated = Robolectric.buildActivity(MyCollectActivity::class.java, screen.intent).setup()
        // page shows tab 0 first, so that fragment f0 exists, then returns its view-model.
        val page = { tab(rotated.get(), rotated.get().binding.contentPager, 0); (rotated.get().supportFragmentManager.findFragmentByTag("f0") as BaseVMFragment<*, *>).viewModel }
        val before = page()
        rotated.recreate()
        assertSame(before, page())
    }

    @Test
    fun downloadsListTheDownloadedPictureAndVideo() {
        val header = start()
        record()
        val pics = open(header.staticDownloadButton, MyStaticDownLoadActivity::class.java)
        // The static download screen's toolbar title is read from its wave title view.
        assertEquals("我下载的静态壁纸", pics.binding.toolBar.mViewBinding.waveTitle.text.toString())
        assertEquals(listOf(3L), ids(pics.binding.picList))
        assertEquals(listOf(202L), ids(open(header.dynamicDownloadButton, MyDynamicDownLoadActivity::class.java).binding.picList))
    }

    @Test
    fun wallpapersISetListTheSetPictureAndVideo() {
        val header = start()
        record()
        val screen = open(header.wallpaperSettingsButton, MySettingsWallPaperActivity::class.java)
        // Tab 0 lists the set pictures and tab 1 the set videos.
        assertEquals(listOf(4L), ids(tab(screen, screen.binding.viewPager, 0).recyclerView))
        assertEquals(listOf(203L), ids(tab(screen, screen.binding.viewPager, 1).recyclerView))
    }

    @Test
    fun videosISetPageOnWithLoadMoreAndAnEmptyNextPageKeepsThem() {
        val header = start()
        // The 22 added videos are the ids 206..227 set below, one record each, in id order.
        server.addVideos("自然", 22)
        runBlocking { for (id in 206L..227L) WallPaperApiClient.getService().addUserSettingsWallPaper(RequestSettingsWallPaper(userId, 0, id)) }
        val screen = open(header.wallpaperSettingsButton, MySettingsWallPaperActivity::class.java)
        val videos = tab(screen, screen.binding.viewPager, 1)
        // The newest come first: 227 down to 208 fills the first page of 20. One load-more adds
        // 207 and 206.
        assertEquals((227L downTo 208L).toList(), ids(videos.recyclerView))
        videos.refreshLayout.autoLoadMore()
        // Both conditions are needed: 22 items show the second page arrived, and state None shows
        // loading has ended, so the next load can start.
        waitUntil { adapter(videos.recyclerView).data.size == 22 && videos.refreshLayout.state == RefreshState.None }
        // autoLoadMore returns true because a third load starts, and that page comes back empty.
        assertTrue(videos.refreshLayout.autoLoadMore())
        waitUntil { videos.refreshLayout.state == RefreshState.None }
        assertEquals((227L downTo 206L).toList(), ids(videos.recyclerView))
        // The empty third page neither clears the 22 items nor shows the empty view.
        assertFalse(adapter(videos.recyclerView).hasEmptyView())
    }

    @Test
    fun pictureDetailFromMyCollectionsUncollectsDownloadsSetsTheWallpaperAndOpensTheUploader() {
        val header = start()
        record()
        val screen = open(header.collectButton, MyCollectActivity::class.java)
        val list = tab(screen, screen.binding.contentPager, 0).recyclerView
        ids(list)
        // Row 1 of the newest-first list is picture 24, and row(detail, 1, …) acts on that same
        // picture in the detail pager.
        tapRow(list, 1)
        val detail = follow(screen, MyStaticDetailActivity::class.java)
        row<View>(detail, 1, R.id.iv_collect).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "取消收藏成功" }
        // Uncollecting picture 24 leaves the other collected ids in the order the server keeps
        // them.
        assertEquals((1L..23L).toList() + 25L, server.records(userId)["collectedPics"])
        row<View>(detail, 1, R.id.iv_download).performClick()
        waitUntil { server.records(userId)["downloadedPics"] == listOf(24L, 3L) }
        assertEquals("已下载", ShadowToast.getTextOfLatestToast())
        // Permission is granted before the set-wallpaper tap, which then must produce a system
        // bitmap in the shadow WallpaperManager.
        TestApp.grantWallpaperPermission()
        row<View>(detail, 1, R.id.layoutDeskSetting).performClick()
        waitUntil { server.records(userId)["setPics"] == listOf(24L, 4L) }
        assertEquals(detail.getString(R.string.set_wall_paper_success), ShadowToast.getTextOfLatestToast())
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        row<View>(detail, 1, R.id.imageUserHead).performClick()
        // Picture 24 has an even id, so per start its uploader is 10002, and the head tap passes
        // that id as the "userId" extra.
        assertEquals(10002L, shadowOf(detail).nextStartedActivity.getLongExtra("userId", 0))
    }

    @Test
    fun videoDetailFromMyCollectionsUncollectsDownloadsSetsTheLiveWallpaperAndOpensTheUploader() {
        val header = start()
        record()
        val screen = open(header.collectButton, MyCollectActivity::class.java)
        val list = tab(screen, screen.binding.contentPager, 1).recyclerView
        ids(list)
        // The only collected video is made playable before the tap, so the detail's player can
        // start it.
        playable(screen, adapter(list).data.first() as DynamicPaper)
        tapRow(list, 0)
        val detail = follow(screen, MyDynamicDetailActivity::class.java)
        // The detail puts a VideoView as the first child of the row's playerContainer, and the
        // wait ends once it reports playing.
        waitUntil { (row<ViewGroup>(detail, 0, R.id.playerContainer).getChildAt(0) as? VideoView)?.isPlaying == true }
        row<ImageView>(detail, 0, R.id.collect_iv).performClick()
        // The wait needs both the toast and the icon's source resource changing to collect_no.
        waitUntil { ShadowToast.getTextOfLatestToast() == "取消收藏成功" &&
            shadowOf(row<ImageView>(detail, 0, R.id.collect_iv).drawable).createdFromResId == R.drawable.collect_no }
        assertEquals(emptyList<Long>(), server.records(userId)["collectedVideos"])
        row<View>(detail, 0, R.id.download_iv).performClick()
        waitUntil { server.records(userId)["downloadedVideos"] == listOf(201L, 202L) }
        TestApp.grantWallpaperPermission()
        row<View>(detail, 0, R.id.desk_settingContainer).performClick()
        // peek leaves the Intent queued for follow to consume on the next line.
        waitUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val auto = follow(detail, AutoWallPaperActivity::class.java)
        // AutoWallPaperActivity starts an activity for a result. Feeding RESULT_OK back through
        // receiveResult completes the set, after which the server records video 201.
        shadowOf(auto).receiveResult(shadowOf(auto).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitUntil { server.records(userId)["setVideos"] == listOf(201L, 203L) }
        row<View>(detail, 0, R.id.head_imageView).performClick()
        // Video 201's uploader is 10001, read from the Intent that the head tap started.
        assertEquals(10001L, shadowOf(detail).nextStartedActivity.getLongExtra("userId", 0))
    }

    @Test
    fun videoDetailSwipedToTheNextVideoPlaysItAndSetsItAsTheLiveWallpaper() {
        val header = start()
        // Only videos 201 and 202 are collected, so the detail pager has exactly two rows.
        runBlocking { for (id in 201L..202L) WallPaperApiClient.getService().addCollectDynamic(RequestAddCollectDynamic(userId, id)) }
        val screen = open(header.collectButton, MyCollectActivity::class.java)
        val list = tab(screen, screen.binding.contentPager, 1).recyclerView
        val papers = ids(list)
        adapter(list).data.forEach { playable(screen, it as DynamicPaper) }
        tapRow(list, 0)
        val detail = follow(screen, MyDynamicDetailActivity::class.java)
        val pager = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // The call waits for row 0 to be bound before scrolling, so the scroll starts from a
        // laid-out pager.
        row<View>(detail, 0, R.id.playerContainer)
        pager.smoothScrollToPosition(1)
        waitUntil { pager.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
            (pager.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 1 }
        // After the swipe, row 1's container holds the VideoView.
        assertTrue(row<ViewGroup>(detail, 1, R.id.playerContainer).getChildAt(0) is VideoView)
        TestApp.grantWallpaperPermission()
        row<View>(detail, 1, R.id.desk_settingContainer).performClick()
        waitUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val auto = follow(detail, AutoWallPaperActivity::class.java)
        shadowOf(auto).receiveResult(shadowOf(auto).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitUntil { server.records(userId)["setVideos"]!!.isNotEmpty() }
        // Only the swiped-to video is set, not the first one.
        assertEquals(listOf(papers[1]), server.records(userId)["setVideos"])
    }

    @Test
    fun uploaderPageListsThatUsersPicturesWithLoadMoreAndVideosWithRefresh() {
        // With 50 pictures, the odd ids 1..49 are the 25 by user 10001. The first page shows 20 of
        // them (1..39) and load-more adds the last five.
        start(pics = 50)
        server.addVideos("自然", 22)
        UserUploadActivity.startActivity(main, 10001L, "", "光影工作室")
        val page = follow(main, UserUploadActivity::class.java)
        val pics = tab(page, page.binding.viewPager, 0)
        assertEquals((1L..39L step 2).toList(), ids(pics.recyclerView))
        pics.refreshLayout.autoLoadMore()
        waitUntil { adapter(pics.recyclerView).data.size == 25 }
        assertEquals((1L..49L step 2).toList(), ids(pics.recyclerView))
        val videos = tab(page, page.binding.viewPager, 1)
        // The video tab's first page for 10001 holds these 20 ids.
        val first = listOf(201L, 203L) + (206L..223L)
        assertEquals(first, ids(videos.recyclerView))
        var reloaded = false
        // onChanged fires on a whole-list reload, so reloaded shows that the refresh replaced the
        // data.
        adapter(videos.recyclerView).registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reloaded = true }
        })
        videos.refreshLayout.autoRefresh()
        waitUntil { reloaded }
        // A refresh loads page one again and lists the same first 20 videos.
        assertEquals(first, ids(videos.recyclerView))
    }

    @Test
    fun uploaderPageRecreatedAfterAnotherUploaderPageStillListsItsOwnUser() {
        // With four pictures, user 10001 has only 1 and 3.
        start(pics = 4)
        UserUploadActivity.startActivity(main, 10001L, "", "光影工作室")
        val first = Robolectric.buildActivity(UserUploadActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // The first page's video tab is loaded before a second uploader page, for 10002, is
        // started and built.
        ids(tab(first.get(), first.get().binding.viewPager, 1).recyclerView)
        UserUploadActivity.startActivity(main, 10002L, "", "另一位作者")
        follow(main, UserUploadActivity::class.java)
        // The first page is recreated after the second one exists. It must still list 10001's
        // pictures and videos, so it reads its own user from its own Intent.
        val page = first.recreate().get()
        assertEquals(listOf(1L, 3L), ids(tab(page, page.binding.viewPager, 0).recyclerView))
        assertEquals(listOf(201L, 203L), ids(tab(page, page.binding.viewPager, 1).recyclerView))
    }
}
