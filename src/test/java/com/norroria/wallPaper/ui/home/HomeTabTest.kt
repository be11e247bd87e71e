/*
 * Drives MainActivity under Robolectric through the home tab's picture grid and the detail screen
 * it opens, with TestApp's server supplying pictures of the category "ai". Each test begins with
 * TestApp.reset. Then home puts pictures on the server, stores a user, starts the main screen,
 * fills main and userId and waits for the grid's first answer. pull, open and view act on that
 * result in order: the grid must exist before a picture is opened, and the detail must be open
 * before its pages are read.
 */
package com.norroria.wallPaper.ui.home

import android.app.WallpaperManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.TestApp
import app.TestApp.server
import app.TestApp.waitUntil
import app.ui.tip.TipDialogHolder
import com.norroria.wallPaper.R
import com.norroria.wallPaper.ui.MainActivity
import com.norroria.wallPaper.ui.cataLog.staticPaper.detail.StaticListAdapter
import com.norroria.wallPaper.ui.home.detail.HomeStaticDetailActivity
import com.norroria.wallPaper.ui.mine.vip.VipActivity
import com.norroria.wallPaper.ui.user.UserUploadActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import common.ShareHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The home tab's grid and the picture detail it opens, from MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var main: MainActivity
    private lateinit var userId: String

    @Before fun reset() = TestApp.reset()

    /** The home tab after a start, with [pics] pictures of the home's category "ai" on the server. */
    private fun home(pics: Int = 25, vip: Boolean = false, color: String = "4682b4"): HomeFragmentNew {
        // Pictures are put on the server before the start, so the first load sees them. A color
        // that is not a colour makes the pictures fail to load.
        server.staticPics(pics, "ai", color)
        userId = TestApp.storeUser(vip)
        main = TestApp.startMain()
        // Home is the first main fragment and shows without a tab click.
        val home = main.fragments[0] as HomeFragmentNew
        // Rows or the empty view both mark the first answer.
        waitUntil { home.adapter.data.isNotEmpty() || home.adapter.hasEmptyView() }
        return home
    }

    /** A pull on the grid once it is at rest and the next feed ads are in. */
    private fun HomeFragmentNew.pull(down: Boolean, rows: Int) {
        val layout = binding.refreshLayout
        // Waits for rest so the pull starts fresh, and for feed ads so the new page gets its ad
        // row.
        waitUntil { layout.state == RefreshState.None && feedAds.isNotEmpty() }
        if (down) layout.autoRefresh() else layout.autoLoadMore()
        waitUntil { adapter.data.size == rows }
    }

    /**
     * Picture ids as strings and ads as "ad", so pages compare together with their ad slots.
     */
    private fun HomeFragmentNew.shown() = adapter.data.map { if (it.feedAd != null) "ad" else "${it.id}" }

    /**
     * Robolectric only records started activities, so the detail is built from the recorded
     * intent.
     */
    private fun open(home: HomeFragmentNew, position: Int): ActivityController<HomeStaticDetailActivity> {
        val grid = home.binding.recyclerView
        // Scrolled as a finger does, until the picture is on screen.
        repeat(50) { if (grid.findViewHolderForAdapterPosition(position) == null) grid.scrollBy(0, 60) }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return Robolectric.buildActivity(HomeStaticDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /** A view of the picture the detail shows at [index]. */
    private fun <T : View> HomeStaticDetailActivity.view(index: Int, id: Int): T {
        waitUntil { binding.recyclerView.findViewHolderForAdapterPosition(index) != null }
        return binding.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(id)
    }

    @Test
    fun gridPagesThroughPicturesWithFeedAds() {
        val home = home()
        assertEquals(2, (home.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        // The home grid pages 10 pictures at a time with one ad after them: 11 rows.
        val page1 = (1..10).map { "$it" } + "ad"
        assertEquals(page1, home.shown())
        // Page 2 adds pictures 11 to 20 and another ad, for 22 rows.
        home.pull(down = false, rows = 22)
        assertEquals(page1 + (11..20).map { "$it" } + "ad", home.shown())
        // The last page has five pictures and no ad, for 27 rows; only its tail is checked.
        home.pull(down = false, rows = 27)
        assertEquals((21..25).map { "$it" }, home.shown().takeLast(5))
        // Pull down goes back to page 1 alone, which is 11 rows.
        home.pull(down = true, rows = 11)
        assertEquals(page1, home.shown())
    }

    @Test
    fun vipGetsNoFeedAdsAndAnEmptyAnswerShowsTheEmptyView() {
        // A VIP sees ten pictures and no ad row.
        assertEquals((1..10).map { "$it" }, home(vip = true).shown())
        TestApp.reset()
        val empty = home(pics = 0)
        assertTrue(empty.adapter.hasEmptyView())
        // With no pictures, the grid uses a single column and the loading dialog is closed.
        assertEquals(1, (empty.binding.recyclerView.layoutManager as GridLayoutManager).spanCount)
        assertFalse(TipDialogHolder.tipDialog!!.isShowing)
    }

    @Test
    fun aFailedPullToastsAndEndsItsSpinner() {
        val layout = home().binding.refreshLayout
        // Set after the first load, so only the pulls fail.
        server.fail("api/static/getStaticPics", "图片暂不可用")
        for (down in listOf(true, false)) {
            waitUntil { layout.state == RefreshState.None }
            // Resetting the toast record makes the wait match only this pull's toast.
            ShadowToast.reset()
            if (down) layout.autoRefresh() else layout.autoLoadMore()
            waitUntil { ShadowToast.getTextOfLatestToast() == "图片暂不可用" && layout.state == RefreshState.None }
        }
    }

    @Test
    fun detailPagesFromTheTappedPictureWithInterstitialsAndBackReturnsToTheGrid() {
        val home = home()
        // The grid now has 20 pictures. Pictures 1 to 10 sit at positions 0 to 9 and an ad at 10,
        // so position 12 is picture 12, index 11 in the detail's ad-free list.
        home.pull(down = false, rows = 22)
        val detail = open(home, 12).get()
        val pager = detail.binding.recyclerView
        val layout = pager.layoutManager as LinearLayoutManager
        waitUntil { layout.findFirstVisibleItemPosition() == 11 }
        // The detail starts with the grid's 20 pictures; one load more brings all 25.
        assertEquals(20, pager.adapter!!.itemCount)
        detail.binding.refreshLayout.autoLoadMore()
        waitUntil { pager.adapter!!.itemCount > 20 }
        assertEquals((1..25).map { it.toLong() }, (pager.adapter as StaticListAdapter).data.map { it.id })
        // The interstitial is asked for on settling N (adDetailHalfInterMin, 3) pictures past the last one.
        val field = HomeStaticDetailActivity::class.java.getDeclaredField("halfInterAd").apply { isAccessible = true }
        // Expected: settling on 12 gives a new ad, 14 (two past 12) keeps it, and 15 (three past
        // 12) gives a new one.
        for ((to, fresh) in listOf(12 to true, 14 to false, 15 to true)) {
            val before = field.get(detail)
            pager.smoothScrollToPosition(to)
            waitUntil { layout.findFirstCompletelyVisibleItemPosition() == to && pager.scrollState == 0 }
            if (fresh) assertNotSame(before, field.get(detail)) else assertSame(before, field.get(detail))
        }
        // A snapshot of the grid taken before going back, which must come back unchanged.
        val grid = home.shown()
        detail.onBackPressed()
        assertTrue(detail.isFinishing)
        assertEquals(grid, home.shown())
    }

    @Test
    fun heartCollectsAndUncollectsOnTheServer() {
        // Grid position 1 is picture 2, so the server records id 2.
        val detail = open(home(), 1).get()
        for (collected in listOf(true, false)) {
            detail.view<View>(1, R.id.iv_collect).performClick()
            val icon = if (collected) R.mipmap.like else R.mipmap.un_like
            waitUntil { (2L in server.records(userId)["collectedPics"]!!) == collected &&
                shadowOf(detail.view<ImageView>(1, R.id.iv_collect).drawable).createdFromResId == icon }
        }
    }

    @Test
    fun downloadSavesThePictureAndRecordsIt() {
        // Deleted first, so the file read below can only come from this download.
        val file = File(ShareHelper.imageDir, "4682b4.png").apply { delete() }
        val detail = open(home(), 1).get()
        detail.view<View>(1, R.id.iv_download).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "已下载" && server.records(userId)["downloadedPics"] == listOf(2L) }
        // A PNG file's signature has the letters PNG at bytes 1 to 3.
        assertEquals("PNG", String(file.readBytes(), 1, 3))
    }

    @Test
    fun desktopWallpaperIsSetAfterThePermissionAndRecorded() {
        val detail = open(home(), 1).get()
        detail.view<View>(1, R.id.layoutDeskSetting).performClick()
        // The wallpaper is set only after the permission that the tap requested is granted.
        TestApp.grantRequested(detail)
        waitUntil { server.records(userId)["setPics"] == listOf(2L) }
        val wallpapers = shadowOf(WallpaperManager.getInstance(detail))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        // This detail toasts setting_success, a different string from the catalog detail's.
        assertEquals(detail.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutVipOrFreeSwitchDownloadOpensVipAndTheLockScreenComesWithARewardAd() {
        // With isFree off, download and the lock-screen setting are gated for a user who is not
        // VIP.
        server.switches().addProperty("isFree", false)
        TestApp.grantWallpaperPermission()
        val controller = open(home(), 1)
        val detail = controller.get()
        detail.view<View>(1, R.id.iv_download).performClick()
        waitUntil { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals(VipActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        detail.view<View>(1, R.id.layoutLockSetting).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's download button leads to the reward ad, not to the VIP screen.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_download_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in shows the ad with no screen of its own; on a device its screen closing resumes the detail.
        controller.pause().resume()
        // After the resume, the lock screen is set and picture 2 is recorded.
        waitUntil { server.records(userId)["setPics"] == listOf(2L) }
        val wallpapers = shadowOf(WallpaperManager.getInstance(detail))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun aPictureThatFailsToLoadEndsTheLoadingWithTheFailureText() {
        TestApp.grantWallpaperPermission()
        // Not a colour: the server answers 404 for these pictures.
        val detail = open(home(color = "nocolor"), 1).get()
        // The permission was granted beforehand, so the tap goes straight to loading the picture.
        detail.view<View>(1, R.id.layoutDeskSetting).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.wall_paper_setting_failure) }
        // The loading dialog is closed and no set picture is recorded.
        assertFalse(detail.tipDialog!!.isShowing)
        assertEquals(emptyList<Long>(), server.records(userId)["setPics"])
    }

    @Test
    fun uploaderAvatarOpensTheUploadersPage() {
        val detail = open(home(), 1).get()
        detail.view<View>(1, R.id.imageUserHead).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        // Picture 2's uploader is 10002, whose name titles the upload page.
        assertEquals(10002L, intent.getLongExtra("userId", 0))
        val page = Robolectric.buildActivity(UserUploadActivity::class.java, intent).setup().get()
        assertEquals("像素画师", page.binding.titleText.text.toString())
    }
}
