/*
 * After signing Ana in through ProfileTestStart, the test picks the help tab in the bottom
 * navigation and then the third sliding tab, running the app for a fixed time after each step. It
 * checks the listed section and question texts, finds the list row that holds a video button, and
 * waits for that button to appear. A click must start the player's intent, carrying the expected
 * video id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.R;
import com.accenture.bradeza.activities.MainActivity;
import com.accenture.myrenault.features.main.FragmentType;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * The help tab's advice page from the app's start signed in as Ana: it lists the sections and
 * questions of the config and wording, and a video advice opens the video in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvicesPageTest {

    private ProfileTestStart start;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @After
    public void stopServer() {
        start.app.stop();
    }

    @Test
    public void theAdvicesAreListedAndAVideoAdviceOpensTheVideo() throws Exception {
        // Robolectric keeps static fields between tests, so the registry left by an earlier test
        // is cleared before this sign-in.
        TabRegistry.instance = null;
        start = ProfileTestStart.signIn();
        MainActivity main = (MainActivity) start.app.front;
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(FragmentType.HELP.ordinal());
        // The condition is never true, so the app runs for the whole 300 before going on.
        start.app.runUntil(front -> false, 300);
        ((TabLayout) main.findViewById(R.id.fragment_sliding_tabs)).getTabAt(2).select();
        start.app.runUntil(front -> false, 300);

        assertTrue(start.app.texts().containsAll(Arrays.asList("Punjenje", "Kada puniti bateriju?", "Kako spojiti kabel za punjenje?")));

        RecyclerView list = main.findViewById(R.id.advices_items_list);
        View video = null;
        // Only the rows the RecyclerView has laid out are children; the last one with a video
        // button is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.btnYoutube_player) != null) {
                video = list.getChildAt(i);
            }
        }
        assertNotNull(video);
        assertEquals("Kako spojiti kabel za punjenje?", ((TextView) video.findViewById(R.id.advices_question)).getText().toString());
        View play = video.findViewById(R.id.btnYoutube_player);
        // the thumbnail loads, then the play button shows
        assertTrue(start.app.runUntil(front -> play.getVisibility() == View.VISIBLE, 5_000));
        play.performClick();
        // The intent the click started, taken from Robolectric's record without running the
        // player.
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google.android.youtube.api.StandalonePlayerActivity.START", player.getAction());
        assertEquals("Pu7nJeNje01", player.getStringExtra("video_id"));
    }
}
