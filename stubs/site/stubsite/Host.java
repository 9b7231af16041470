/*
 * Stand-in for the parts of Android's host that Robolectric leaves to its caller: it points the
 * app at the stub site, runs the main looper while work goes on in the background, opens the
 * activity Splash asks for and starts the service the app asks for.
 */
package stubsite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renbevo.hd.videos.downloader.tubemate.Constant;
import com.renbevo.hd.videos.downloader.tubemate.MainActivity;
import com.renbevo.hd.videos.downloader.tubemate.Serviown;
import com.renbevo.hd.videos.downloader.tubemate.Splash;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class Host {

    /** Starts the stub site on a free port and points the app's settings at it. */
    public static StubSite site() throws IOException {
        StubSite site = new StubSite(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.port()));
        Constant.url = "http://127.0.0.1:" + site.port() + "/app-config.xml";
        Constant.exit = "http://127.0.0.1:" + site.port() + "/exit.xml";
        return site;
    }

    /** Runs the main looper's tasks one by one until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            if (main.isIdle()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            } else {
                main.runOneTask();
            }
        }
    }

    /** Starts Splash as the launcher does, and the MainActivity it opens when it has finished. */
    public static MainActivity launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Starts the Serviown the app asked for; it runs on its own thread, as on a device. */
    public static void startService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Not the controller's startCommand: it would run the main looper until the download ends.
        Robolectric.buildIntentService(Serviown.class, intent).create().get().onStartCommand(intent, 0, 1);
    }
}
