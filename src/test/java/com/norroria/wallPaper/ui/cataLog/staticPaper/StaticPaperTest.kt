/*
 * Drives MainActivity under Robolectric through the catalog tab's static wallpaper pages and the
 * detail screen they open, with TestApp's server supplying tags and pictures. Each test starts
 * from TestApp.reset. Then startCatalog stores a user, starts the main screen and opens the
 * catalog tab, filling main and userId for every helper after it. grid finds the grid on screen
 * and waits for its first answer. pull and open act on that grid, and view reaches into one page
 * of the detail. Server setup such as fail, staticPics or addTag comes before startCatalog when it
 * must shape the first load.
 */
package com.norroria.wallPaper.ui.cataLog.staticPaper

import android.app.WallpaperManager
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.TestApp
import app.TestApp.server
import app.TestApp.waitUntil
import app.ui.tip.TipDialogHolder
import com.norroria.wallPaper.R
import com.norroria.wallPaper.ui.MainActivity
import com.norroria.wallPaper.ui.cataLog.CataLogFragment
import com.norroria.wallPaper.ui.cataLog.dynamicPaper.DynamicWallFragment
import com.norroria.wallPaper.ui.cataLog.staticPaper.detail.StaticDetailActivity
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

/** The catalog tab's static side: tags, sub-categories, the grid and the picture detail, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class StaticPaperTest {
    /**
     * Set by startCatalog; every helper that reads it must run after that call.
     */
    private lateinit var main: MainActivity
    private lateinit var userId: String
    /**
     * This is a getter, so each read casts main.fragments[1] afresh. A catalog that reloads its
     * tags is therefore read as it is now, not as it was first seen.
     */
    private val catalog get() = main.fragments[1] as CataLogFragment

    /**
     * Clears TestApp's state before each test. A test that needs a second start inside one method
     * calls TestApp.reset again itself.
     */
    @Before fun reset() = TestApp.reset()

    /**
     * The user is stored before the main screen starts, so the first load sees them. vip decides
     * whether that user gets feed ad rows, as the VIP test shows.
     */
    private fun startCatalog(vip: Boolean = false) {
        userId = TestApp.storeUser(vip)
        main = TestApp.startMain()
        main.findViewById<View>(R.id.firstTabButton).performClick()
    }

    /** The grid on screen (the shown tag's shown sub-category), once its first answer is in. */
    private fun grid(): StaticChildWallFragment {
        // Takes the pager's current page only if it is a StaticWallFragment that is added, then
        // takes the first of its children that is resumed. Any step that fails yields null, so the
        // wait below keeps polling instead of throwing.
        fun shown() = (catalog.fragments.getOrNull(catalog.binding.viewPager.currentItem) as? StaticWallFragment)
            ?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.firstOrNull { it.isResumed } as? StaticChildWallFragment
        // Rows or the empty view both count as the first answer, so this helper also serves the
        // tests where a category has no pictures.
        waitUntil { shown()?.run { adapter.data.isNotEmpty() || adapter.hasEmptyView() } == true }
        // Looked up again after the wait, because the wait's lambda only returns a Boolean.
        return shown()!!
    }

    /**
     * let only sequences the two calls, since startCatalog returns Unit.
     */
    private fun catalogGrid(vip: Boolean = false): StaticChildWallFragment = startCatalog(vip).let { grid() }

    /**
     * Maps each row to its picture id, or to "ad" when it carries a feed ad, so a page and its ad
     * slots compare as one list.
     */
    private fun StaticChildWallFragment.shown() = adapter.data.map { if (it.feedAd != null) "ad" else "${it.id}" }

    /** A pull on the grid once it is at rest and the next feed ads are in. */
    private fun StaticChildWallFragment.pull(down: Boolean, rows: Int) {
        // Waiting for RefreshState.None keeps the pull from landing on one still running. Waiting
        // for feed ads lets the new page get its ad rows.
        waitUntil { binding.refreshLayout.state == RefreshState.None && feedAds.isNotEmpty() }
        if (down) binding.refreshLayout.autoRefresh() else binding.refreshLayout.autoLoadMore()
        // rows is the expected count with ads included, for example 23 for 20 pictures and 3 ads.
        // A pull that adds nothing must pass the current count.
        waitUntil { adapter.data.size == rows }
    }

    /**
     * position is an adapter position that counts ad rows. Robolectric records the intent a click
     * starts instead of launching it, so the detail is built and set up from that intent.
     */
    private fun open(grid: StaticChildWallFragment, position: Int): ActivityController<StaticDetailActivity> {
        val list = grid.binding.wallList
        // Scrolled as a finger does, until the picture is on screen.
        repeat(50) { if (list.findViewHolderForAdapterPosition(position) == null) list.scrollBy(0, 120) }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return Robolectric.buildActivity(StaticDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /** A view of the picture the detail shows at [index]. */
    private fun <T : View> StaticDetailActivity.view(index: Int, id: Int): T {
        // The detail's list binds pages only as needed, so the wait makes sure the holder at index
        // exists before its view is read.
        waitUntil { binding.recyclerView.findViewHolderForAdapterPosition(index) != null }
        return binding.recyclerView.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(id)
    }

    @Test
    fun tagsGiveOnePagePerTypeAndTheStripMarksTheSelectedTag() {
        // The server's default set has three tags, and the last one gets the dynamic page. Each
        // tab's custom view holds a name and an underline.
        startCatalog()
        val strip = catalog.binding.tabLayout
        waitUntil { strip.tabCount == 3 }
        fun name(i: Int) = strip.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.item_tv_name)
        fun marked() = (0..2).filter { strip.getTabAt(it)!!.customView!!.findViewById<View>(R.id.line).visibility == View.VISIBLE }
        assertEquals(listOf("风景", "动漫", "动态"), (0..2).map { name(it).text.toString() })
        assertEquals(listOf(StaticWallFragment::class, StaticWallFragment::class, DynamicWallFragment::class),
            catalog.fragments.map { it::class })
        assertEquals("山川", grid().keyWord)
        // Only the selected tab's underline is visible. After tab 1 is selected, both the
        // underline and the bold name move to it.
        assertEquals(listOf(0), marked())
        strip.getTabAt(1)!!.select()
        assertEquals("动漫", grid().keyWord)
        assertEquals(listOf(1), marked())
        assertEquals(listOf(false, true, false), (0..2).map { name(it).typeface?.style == Typeface.BOLD })
    }

    @Test
    fun aTagsErrorShowsItsToastAndTheNextVisitLoadsThem() {
        // Set before the start so the very first tag request fails; its message is what the toast
        // shows.
        server.fail("api/getTagTypes", "标签暂不可用")
        startCatalog()
        waitUntil { ShadowToast.getTextOfLatestToast() == "标签暂不可用" }
        // With no tags, the catalog has no pages at all.
        assertTrue(catalog.fragments.isEmpty())
        // Passing null clears the failure. Leaving the catalog tab and coming back makes it ask
        // for tags again.
        server.fail("api/getTagTypes", null)
        main.findViewById<View>(R.id.secondTabButton).performClick()
        main.findViewById<View>(R.id.firstTabButton).performClick()
        assertEquals("山川", grid().keyWord)
    }

    @Test
    fun aStaticTagsNamesBecomeChildTabsWithIconsAndASingleNameHidesTheStrip() {
        // Adds a fourth tag whose names hold a single entry; the end of this test uses it.
        server.addTag(1001, "纯色", "纯色")
        // 101, 102 and 111 are the first default sub-category's pictures; the second one holds
        // 103, 104 and 112.
        assertEquals(listOf(101L, 102L, 111L), catalogGrid().adapter.data.map { it.id })
        val strip = (catalog.fragments[0] as StaticWallFragment).binding.tabLayout
        fun tab(i: Int) = strip.getTabAt(i)!!.customView!!
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(listOf("山川", "海洋", "星空"), (0 until strip.tabCount).map { tab(it).findViewById<TextView>(R.id.title).text })
        // Icons load asynchronously, so the test waits for all three drawables.
        waitUntil { (0..2).all { tab(it).findViewById<ImageView>(R.id.image).drawable != null } }
        strip.getTabAt(1)!!.select()
        waitUntil { grid().keyWord == "海洋" }
        assertEquals(listOf(103L, 104L, 112L), grid().adapter.data.map { it.id })
        // The point view is visible only on the selected child tab.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), (0..1).map { tab(it).findViewById<View>(R.id.point).visibility })

        // Index 3 is the added tag, placed after the three defaults; its single name leaves its
        // child strip GONE.
        catalog.binding.tabLayout.getTabAt(3)!!.select()
        waitUntil { grid().keyWord == "纯色" }
        assertEquals(View.GONE, (catalog.fragments[3] as StaticWallFragment).binding.tabLayout.visibility)
    }

    @Test
    fun namesBeyondTheIconsGetTabsAndASubCategoryLeftAndReopenedShowsItsFirstPage() {
        // 25 pictures under the first name, which is more than one page of 20.
        server.staticPics(25, "山川", "4682b4")
        // Five names and one icon.
        server.addTag(1001, "五类", "山川、海洋、星空、动漫、插画")
        startCatalog()
        grid()
        catalog.binding.tabLayout.getTabAt(3)!!.select()
        // The new tag opens on its first name, which is also a default sub-category's name.
        waitUntil { catalog.binding.viewPager.currentItem == 3 && grid().keyWord == "山川" }
        val strip = (catalog.fragments[3] as StaticWallFragment).binding.tabLayout
        assertEquals(5, strip.tabCount)
        strip.getTabAt(4)!!.select()
        waitUntil { grid().keyWord == "插画" }
        strip.getTabAt(0)!!.select()
        waitUntil { grid().keyWord == "山川" }
        // Two seconds of idling let any reload settle. Ad rows are filtered out, so only the
        // pictures are compared, and they must be page 1 (1 to 20) again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals((1..20).map { "$it" }, grid().shown().filter { it != "ad" })
    }

    @Test
    fun gridShowsTwoColumnsWithFeedAdsPullUpAddsPagesUntilTheLastAndPullDownStartsAgainFromPageOne() {
        // These 25 pictures are the ones the added tag's grid shows, as ids 1 to 25 below bear
        // out.
        server.staticPics(25, "x", "e74c3c")
        server.addTag(1001, "红色", "壁纸")
        catalogGrid()
        catalog.binding.tabLayout.getTabAt(3)!!.select()
        waitUntil { grid().keyWord == "壁纸" }
        val grid = grid()
        assertEquals(2, (grid.binding.wallList.layoutManager as GridLayoutManager).spanCount)
        // adFeedConfig "4,6": an ad at 4 + 6, then every 6 after the one before.
        val page1 = (1..10).map { "$it" } + "ad" + (11..15).map { "$it" } + "ad" + (16..20).map { "$it" } + "ad"
        // Traced: ads sit at positions 10, 16 and 22, so 20 pictures make 23 rows.
        assertEquals(page1, grid.shown())
        val cell = grid.binding.wallList.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("壁纸2", cell.findViewById<TextView>(R.id.wallpaper_name_tv).text)
        // A picture shows its name and a download count of 0.
        assertEquals("0", cell.findViewById<TextView>(R.id.wallpaper_download_count_tv).text)
        // Page 2 holds pictures 21 to 25. Five pictures are fewer than the six between ads, so no
        // ad follows them and the rows go from 23 to 28.
        grid.pull(down = false, rows = 28)
        assertEquals(page1 + (21..25).map { "$it" }, grid.shown())
        // Past the last page: the list stays and the footer has no more data.
        grid.pull(down = false, rows = 28)
        waitUntil { grid.binding.refreshLayout.state == RefreshState.None }
        // autoLoadMore returns false, so once no more data is marked, no further load can start.
        assertFalse(grid.binding.refreshLayout.autoLoadMore())
        assertEquals(page1 + (21..25).map { "$it" }, grid.shown())
        // Pull down replaces everything with page 1 again, which is 23 rows.
        grid.pull(down = true, rows = 23)
        assertEquals(page1, grid.shown())
    }

    @Test
    fun aVipGetsNoFeedAdsAndASubCategoryWithoutPicturesShowsTheEmptyViewAndEndsTheLoading() {
        server.staticPics(25, "山川", "4682b4")
        // A VIP sees the 20 pictures with no ad rows at all.
        assertEquals((1..20).map { "$it" }, catalogGrid(vip = true).shown())
        // Reset in the middle of the test so the second start finds a server with no pictures.
        TestApp.reset()
        server.staticPics(0, "山川", "4682b4")
        assertTrue(catalogGrid().adapter.hasEmptyView())
        // The loading dialog must close even though no rows arrived.
        waitUntil { TipDialogHolder.tipDialog?.isShowing != true }
    }

    @Test
    fun aFailedPullShowsItsToastAndEndsItsSpinnerOnTheGridAndTheDetail() {
        server.staticPics(25, "山川", "4682b4")
        val grid = catalogGrid()
        // The detail is opened before the failure is set, so both screens have already loaded
        // once.
        val detail = open(grid, 0).get()
        server.fail("api/static/getStaticPics", "图片暂不可用")
        // Four rounds: the grid, then the detail, each with a pull down and a pull up.
        for (layout in listOf(grid.binding.refreshLayout, detail.binding.refreshLayout)) for (down in listOf(true, false)) {
            waitUntil { layout.state == RefreshState.None }
            // Resetting the toast record makes the wait below match only this round's toast.
            ShadowToast.reset()
            if (down) layout.autoRefresh() else layout.autoLoadMore()
            waitUntil { ShadowToast.getTextOfLatestToast() == "图片暂不可用" }
            // The spinner must return to rest even when the pull fails.
            waitUntil { layout.state == RefreshState.None }
        }
    }

    @Test
    fun detailPagesOnFromTheTappedPictureWithInterstitialsAndBackHandsItsPlaceToTheGrid() {
        // 45 pictures, which means pages of 20, 20 and 5.
        server.staticPics(45, "山川", "4682b4")
        val grid = catalogGrid()
        // Grid position 12 is picture 12: pictures 1 to 10 fill positions 0 to 9 and an ad takes
        // position 10. The detail's ad-free list therefore opens at index 11.
        val detail = open(grid, 12).get()
        val pager = detail.binding.recyclerView
        val layout = pager.layoutManager as LinearLayoutManager
        waitUntil { layout.findFirstVisibleItemPosition() == 11 }
        assertEquals((1..20).map { it.toLong() }, detail.listAdapter.data.map { it.id })
        // Pulled up: the grid's next page joins; pulled down: page 1 alone; up again: page 2 joins.
        for (count in listOf(40, 20, 40)) {
            waitUntil { detail.binding.refreshLayout.state == RefreshState.None }
            if (count == 20) detail.binding.refreshLayout.autoRefresh() else detail.binding.refreshLayout.autoLoadMore()
            waitUntil { detail.listAdapter.itemCount == count }
            assertEquals((1..count).map { it.toLong() }, detail.listAdapter.data.map { it.id })
        }
        // A half-screen interstitial on settling adDetailHalfInterMin (3) pictures past the last one.
        val ad = StaticDetailActivity::class.java.getDeclaredField("mADInterHalf").apply { isAccessible = true }
        // The detail opened at 11. Settling on 14, three past 11, asks for a new ad. 15 is one
        // past 14 and keeps it. 30 is far past and asks again.
        for ((to, fresh) in listOf(14 to true, 15 to false, 30 to true)) {
            val before = ad.get(detail)
            pager.smoothScrollToPosition(to)
            waitUntil { layout.findFirstCompletelyVisibleItemPosition() == to && pager.scrollState == 0 }
            if (fresh) assertNotSame(before, ad.get(detail)) else assertSame(before, ad.get(detail))
        }
        // The back button sits inside each picture page, here the page at 30.
        detail.view<View>(30, R.id.iv_back).performClick()
        assertTrue(detail.isFinishing)
        // The main screen comes back to the front.
        TestApp.bringBack(main)
        // The grid now holds the 40 pictures the detail paged through, with no ad rows.
        assertEquals((1..40).map { "$it" }, grid.shown())
        // Waits until the grid has bound position 30, near where the detail left off.
        waitUntil { grid.binding.wallList.findViewHolderForAdapterPosition(30) != null }
        // The next page adds pictures 41 to 45, for 45 rows.
        grid.pull(down = false, rows = 45)
        assertEquals((1..45).map { "$it" }, grid.shown())
    }

    @Test
    fun heartCollectsAndUncollectsOnTheServer() {
        // Position 0 is picture 101 in the default first grid.
        val detail = open(catalogGrid(), 0).get()
        for (collected in listOf(true, false)) {
            detail.view<View>(0, R.id.iv_collect).performClick()
            val icon = if (collected) R.mipmap.like else R.mipmap.un_like
            // Both the server record and the heart icon must change before each round passes.
            waitUntil { (101L in server.records(userId)["collectedPics"]!!) == collected &&
                shadowOf(detail.view<ImageView>(0, R.id.iv_collect).drawable).createdFromResId == icon }
            // The toast text tells collecting apart from uncollecting.
            assertEquals(if (collected) "收藏成功" else "取消收藏成功", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun downloadSavesThePictureAndRecordsIt() {
        // Deleted first, so the file read below can only come from this download.
        val file = File(ShareHelper.imageDir, "4682b4.png").apply { delete() }
        val detail = open(catalogGrid(), 0).get()
        detail.view<View>(0, R.id.iv_download).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "已下载" && server.records(userId)["downloadedPics"] == listOf(101L) }
        // A PNG file's signature has the letters PNG at bytes 1 to 3.
        assertEquals("PNG", String(file.readBytes(), 1, 3))
    }

    @Test
    fun desktopWallpaperIsSetAfterThePermissionAndRecorded() {
        val detail = open(catalogGrid(), 0).get()
        detail.view<View>(0, R.id.layoutDeskSetting).performClick()
        // The wallpaper is set only after the permission that the tap requested is granted.
        TestApp.grantRequested(detail)
        waitUntil { server.records(userId)["setPics"] == listOf(101L) }
        val wallpapers = shadowOf(WallpaperManager.getInstance(detail))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // Only the home screen (FLAG_SYSTEM) gets a bitmap; the lock screen stays unset.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertEquals(detail.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutFreeSwitchANonVipGetsTheVipScreenOrTheRewardAdAndAVipDownloads() {
        // With isFree off, download and the lock-screen setting are gated for a user who is not
        // VIP.
        server.switches().addProperty("isFree", false)
        // Granted up front, so the gate decides the outcome rather than the permission.
        TestApp.grantWallpaperPermission()
        val controller = open(catalogGrid(), 0)
        val detail = controller.get()
        // Waits for a started activity and returns its class name. It also consumes the activity,
        // so the next call sees the next one.
        fun next() = waitUntil { shadowOf(detail).peekNextStartedActivity() != null }.let { shadowOf(detail).nextStartedActivity.component!!.className }
        fun dialogButton(id: Int) {
            // Taps the lock-screen setting, waits for the dialog, presses the given button, then
            // drains the main looper.
            detail.view<View>(0, R.id.layoutLockSetting).performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<Button>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        detail.view<View>(0, R.id.iv_download).performClick()
        assertEquals(VipActivity::class.java.name, next())
        dialogButton(R.id.btn_collect_dialog_vip)
        assertEquals(VipActivity::class.java.name, next())
        dialogButton(R.id.btn_collect_dialog_sure)
        // The stand-in shows the ad with no screen of its own; on a device its screen closing resumes the detail.
        controller.pause().resume()
        // After the resume, the lock screen is set and picture 101 is recorded.
        waitUntil { server.records(userId)["setPics"] == listOf(101L) }
        val wallpapers = shadowOf(WallpaperManager.getInstance(detail))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // The gate asks the server on each tap: a VIP downloads.
        server.setVip(userId, 3)
        detail.view<View>(0, R.id.iv_download).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "已下载" }
    }

    @Test
    fun avatarOpensTheUploadersPageAndTheHeaderSlidesTheSettingButtons() {
        val detail = open(catalogGrid(), 0).get()
        val desk = detail.view<View>(0, R.id.layoutDeskSetting)
        for (y in listOf(-300f, 0f)) {
            // The first tap moves the setting buttons to -300, and the second brings them back to
            // 0. One second of idling lets the animation finish.
            detail.view<View>(0, R.id.layoutHeaderClose).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertEquals(y, desk.translationY)
        }
        detail.view<View>(0, R.id.imageUserHead).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        // Picture 101's uploader is 10001, and the upload page shows that uploader's name as its
        // title.
        assertEquals(10001L, intent.getLongExtra("userId", 0))
        val page = Robolectric.buildActivity(UserUploadActivity::class.java, intent).setup().get()
        assertEquals("光影工作室", page.binding.titleText.text.toString())
    }
}
