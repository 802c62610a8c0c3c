/*
 * Starts the stub server and prepares the host the way HostStart does: the manifest's content
 * providers, the bound media service and a Wi-Fi network. It then launches the manifest's launcher
 * activity and follows each activity the app starts by itself until it starts none. On the last
 * screen it prints every shown, non-empty text with an "APPSTART" prefix and draws the decor view
 * into target/screens/start.png. The server is stopped as the last step.
 */
package com.nordetor.ser

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (`mvn test -Papp-start`): the stub server on a free port, then the app as a
 * phone starts it (the Application of the manifest, then its launcher activity). Prints the texts
 * on screen and saves target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        // server() also sets the system properties that point the app's HTTP client and
        // connectivity check at the stub, so it runs before any activity is built.
        val server = HostStart.server()
        val app = RuntimeEnvironment.getApplication()
        HostStart.providers(app)
        HostStart.online(app)
        // The launcher is read from the manifest rather than named here, so whichever activity the
        // intent filter marks is the one started; the !! fails the run if the package has none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() drives the activity to resumed and visible; settle() then runs 8 seconds of the
        // main looper's clock in 80 steps of 100 ms, so timed navigation such as a splash delay
        // fires.
        var activity: Activity = Robolectric.buildActivity(type, launch).setup().get()
        HostStart.settle()
        // Follow the screens the app opens by itself (splash -> welcome, login or home).
        while (true) {
            // nextStartedActivity hands each recorded start intent over once, and null ends the
            // loop; each new activity is built from its intent so its extras reach it.
            val next = shadowOf(activity).nextStartedActivity ?: break
            println("APPSTART opens ${next.component?.className}")
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            HostStart.settle()
        }
        val root = activity.window.decorView
        println("APPSTART screen ${activity.javaClass.simpleName}")
        // Depth first over the view tree; isShown needs the view and all its ancestors visible, so
        // texts inside hidden views are not printed.
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.text.isNotEmpty()) println("APPSTART text: ${v.text}")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // Before a layout pass the decor view can still be 0 by 0; the fallback is the configured
        // screen, 360 by 640 dp at xxhdpi (3x), that is 1080 by 1920 pixels, and the view is then
        // measured and laid out to exactly that size so draw has bounds.
        val w = if (root.width > 0) root.width else 1080
        val h = if (root.height > 0) root.height else 1920
        if (root.width != w || root.height != h) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, w, h)
        }
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // mkdirs creates target/screens when it is absent; the path is relative to the working
        // directory of the test run.
        val out = File("target/screens", "start.png").apply { parentFile!!.mkdirs() }
        // use closes the stream even if compress throws; PNG is lossless, so the quality of 100
        // does not change the output.
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("APPSTART wrote ${out.absolutePath}")
        server.stop()
    }
}
