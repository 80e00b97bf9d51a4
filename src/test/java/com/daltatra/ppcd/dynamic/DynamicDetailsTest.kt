package com.daltatra.ppcd.dynamic

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.upper.pictures.PictureListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class DynamicDetailsTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() = SPUtils.getInstance().clear()

    @Test
    fun postOpenedByItsKeyShowsAuthorTextPlaceAndCounts() {
        // as the notice lists open it: by the post's key alone
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DynamicDetailsActivity.Builder().setMediaKey("d1").setAutoPlay(false).start(from)
        val intent: Intent = shadowOf(from).nextStartedActivity
        val detail = Robolectric.buildActivity(DynamicDetailsActivity::class.java, intent).setup().get()
        StandIn.await { text(detail, R.id.tv_user_name) == "Bob" }
        assertEquals("A walk by the river", text(detail, R.id.fold_text))
        assertEquals("Riverside Park", text(detail, R.id.tv_location))
        assertEquals("3", text(detail, R.id.zanCount))
        assertEquals("2", text(detail, R.id.tv_comment_count))
    }

    @Test
    fun albumShowsItsAuthorPicturesAndLikes() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PictureListActivity::class.java)
            .putExtra("picturesPid", "a1").putExtra("picturesTitle", "Autumn")
        val album = Robolectric.buildActivity(PictureListActivity::class.java, intent).setup().get()
        StandIn.await { text(album, R.id.nickName) == "Bob" }
        StandIn.awaitAnswers()
        val grid = album.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1 + 3, grid.adapter!!.itemCount)
        assertEquals("4", text(album, R.id.zanCheck))
    }
}
