package br.com.selmetra.deeplinktester

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import br.com.selmetra.deeplinktester.presentation.deeplink.MainActivity
import java.io.File
import kotlinx.android.synthetic.main.activity_main.pb_loading
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, not a test: Robolectric, the app's host here, launches MainActivity from the
 * manifest with DeeplinkApp, lets the history load and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.pb_loading.visibility == View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val window = activity.window.decorView
        val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screen))
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
