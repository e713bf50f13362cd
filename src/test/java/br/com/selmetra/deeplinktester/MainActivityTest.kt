/*
 * Runs MainActivity under Robolectric against the real Room database. start builds the activity,
 * then pumps the main looper until the loading bar turns invisible. Each test then types into the
 * field, clicks, and reads results back two ways: from rows the adapter binds, and straight from
 * the DAO. Database work finishes off the main thread, so waitFor polls until the expected state
 * shows up. Every test must call start first, because activity is lateinit.
 */
package br.com.selmetra.deeplinktester

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import br.com.selmetra.deeplinktester.adapter.ListaDeepLinkAdapter
import br.com.selmetra.deeplinktester.database.model.DeepLink
import br.com.selmetra.deeplinktester.presentation.Injetor
import br.com.selmetra.deeplinktester.presentation.deeplink.MainActivity
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The jobs of MainActivity as the app joins it: DeeplinkApp, ViewModelFactory, Injetor and the
 * Room database. The database outlives each test, so every test uses URIs of its own.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val uri = "app${System.nanoTime()}://home"
    private lateinit var activity: MainActivity

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.pb_loading.visibility == View.INVISIBLE }
    }

    /**
     * Each turn checks done, then runs queued main-looper tasks so database results can post back,
     * then sleeps 10 ms. check fails the test with "timed out" once 10_000 ms have passed without
     * done becoming true.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Blocks on the DAO itself, so the answer does not depend on what the list shows. It returns
     * null when no row has that uri.
     */
    private fun stored(uri: String) = runBlocking { Injetor.deeplinkDao().find(uri) }

    private fun open(text: String) {
        activity.et_deeplink.setText(text)
        activity.bt_open.performClick()
    }

    /** The list's rows for [uri], each bound by the app's adapter as the RecyclerView binds it. */
    private fun rows(uri: String): List<ListaDeepLinkAdapter.MyViewHolder> {
        val list = activity.rv_depplink
        val adapter = list.adapter as ListaDeepLinkAdapter
        // Creates and binds a fresh view-type-0 holder for every adapter position, so a row counts
        // even if it was never laid out on screen. Only holders whose text equals uri are kept.
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }
        }.filter { it.tvDeeplink.text == uri }
    }

    /**
     * single throws on zero or several matches, so every use also asserts there is no duplicate
     * row.
     */
    private fun row(uri: String) = rows(uri).single()

    private fun openAndWait(text: String, calls: Int) {
        open(text)
        // For example, calls = 2 waits for "2 chamadas", which appears only after the save and the
        // reload have both finished.
        waitFor { rows(text).firstOrNull()?.tvCalls?.text == "$calls chamadas" }
    }

    @Test
    fun startListsTheStoredHistory() {
        // The row is inserted before start, so the activity's first load already contains it with
        // counter 3.
        runBlocking { Injetor.deeplinkDao().insert(DeepLink().apply { uri = this@MainActivityTest.uri; counter = 3 }) }
        start()

        assertEquals("3 chamadas", row(uri).tvCalls.text)
        assertNotNull(activity.til_deeplink)
        assertNotNull(activity.ad_view)
    }

    @Test
    fun openStartsTheUriAndSavesItWithCounterOne() {
        start()
        openAndWait(uri, 1)

        // nextStartedActivity pops the oldest intent the app started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse(uri), started.data)
        assertEquals(1, stored(uri)?.counter)
    }

    @Test
    fun openingAgainCountsOnTheSameRow() {
        start()
        openAndWait(uri, 1)
        // The same uri is the primary key, so the second open must raise the counter on the
        // existing row rather than add a new one.
        openAndWait(uri, 2)

        assertEquals(1, rows(uri).size)
        assertEquals(2, stored(uri)?.counter)
    }

    @Test
    fun fieldChecksBlockEmptyAndMalformedUris() {
        start()
        val cases = mapOf(
            "" to R.string.text_type_uri,
            "apphome" to R.string.text_invalid_uri,
            "://home" to R.string.text_invalid_uri
        )
        for ((text, error) in cases) {
            open(text)
            // Lets any posted work run before asserting that nothing was started or saved.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(text, app.getString(error), activity.til_deeplink.error)
            assertNull(shadowOf(app).nextStartedActivity)
            assertNull(stored(text))
        }

        openAndWait(uri, 1)
        assertNull(activity.til_deeplink.error)
    }

    @Test
    fun uriWithNoAppShowsTheAlertAndIsStillSaved() {
        // With this set, Robolectric's startActivity throws when no activity resolves the intent,
        // which drives the app to show its alert.
        shadowOf(app).checkActivities(true)
        start()
        openAndWait(uri, 1)

        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.title_alert_error),
            alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        assertEquals(app.getString(R.string.text_error_incorrect_uri),
            alert.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun pickingARowFillsTheFieldAndPickingItAgainShakes() {
        start()
        openAndWait(uri, 1)
        activity.et_deeplink.setText("")

        row(uri).itemView.performClick()
        assertEquals(uri, activity.et_deeplink.text.toString())
        // The first pick fills the empty field with no animation. Picking again while the text
        // already matches starts one.
        assertNull(activity.et_deeplink.animation)

        row(uri).itemView.performClick()
        assertNotNull(activity.et_deeplink.animation)
        assertEquals(uri, activity.et_deeplink.text.toString())
    }

    @Test
    fun shareSendsTheUriThroughAChooser() {
        start()
        openAndWait(uri, 1)
        // Drops the ACTION_VIEW intent left by openAndWait, so the next intent popped is the
        // chooser.
        shadowOf(app).clearNextStartedActivities()

        row(uri).ivShare.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(uri, send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Deep Link", send.getStringExtra(Intent.EXTRA_TITLE))
    }

    @Test
    fun deleteDropsTheRowAtOnceAndFromTheDatabase() {
        start()
        openAndWait(uri, 1)

        row(uri).ivDelete.performClick()
        // This is checked without waiting, since the list drops the row at once, while the
        // database delete is only awaited afterwards.
        assertTrue(rows(uri).isEmpty())
        waitFor { stored(uri) == null }
    }
}
