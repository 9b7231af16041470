/*
 * Starts the app as its users do, under Robolectric as its host, against the stub site, and
 * prints what the main screen shows. Run by the README's start command; not a test.
 */
package stubsite;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevo.hd.videos.downloader.tubemate.MainActivity;
import com.renbevo.hd.videos.downloader.tubemate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubSite site = Host.site();
        try {
            MainActivity main = Host.launch();
            System.out.println("Main screen of " + main.getString(R.string.app_name) + ":");
            show(main.findViewById(R.id.pager), "");
        } finally {
            site.stop();
        }
    }

    private static void show(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) {
            return;
        }
        String text = view.getContentDescription() == null ? "" : " \"" + view.getContentDescription() + "\"";
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = " \"" + textView.getText() + "\"" + (textView.getHint() == null ? "" : " hint \"" + textView.getHint() + "\"");
        }
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
