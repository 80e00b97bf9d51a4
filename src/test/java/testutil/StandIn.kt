package testutil

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The server stand-in, started once for the test JVM, and waiting on its answers. */
object StandIn {
    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty("app.hosts", it.baseUrl()) }
    }

    /**
     * Starts the stand-in for the test's requests (the app reads app.hosts at each request) and
     * makes the test device a phone, which the splash's phone check asks for.
     */
    fun asPhone() {
        server
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
    }

    /** Waits until every request the app has sent has its answer. */
    fun awaitAnswers() = await { com.lzy.okgo.OkGo.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 }

    /**
     * Runs the main looper until condition holds (HTTP answers arrive from other threads); a
     * condition that throws, such as one that reads a view not built yet, counts as not yet.
     */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        var last: Throwable? = null
        while (!(try { condition() } catch (e: RuntimeException) { last = e; false })) {
            if (System.currentTimeMillis() >= end) throw IllegalStateException("timed out", last)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Makes a stand-in user VIP at this level, the only way anyone becomes VIP (no seed user is, and
     * the stand-in has no member for it): user is the stand-in's stored account user
     * (`AccountRoutes.current().user(id)`) or the player's viewer (`VideoRoutes.of(server).viewer(token)`),
     * with the end date a VIP account has (a month from today). The next `server.reset()` undoes it.
     */
    fun makeVip(user: JSONObject, level: Int = 1) {
        user.put("vipLevel", level).put("eDate", "${java.time.LocalDate.now().plusMonths(1)} 00:00:00")
    }
}
