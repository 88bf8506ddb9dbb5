/*
 * Launches MainActivity through AppRule for each test, then drives the toolbar icons, the dialogs
 * they open, InfoAppActivity's list and the double back press. updatePrompt changes PostServer's
 * app-info version code and the https proxy properties. reset restores them after every test, so
 * later tests start from the defaults. texts collects the visible dialog text in view-tree order.
 */
package com.download.all.instagram;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.download.all.instagram.model.AppInfoResponse;
import com.download.all.instagram.stub.PostServer;
import com.download.all.instagram.ui.home.MainActivity;
import com.download.all.instagram.ui.info.InfoAppActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Toolbar, about dialog, more-apps page, update prompt and back press of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {
    /**
     * Store link for the app's own package, expected from both the Update and Rate app buttons.
     */
    private static final String STORE = "market://details?id=com.download.all.instagram";

    @After
    public void reset() {
        // Runs even when updatePrompt fails partway, so its server and proxy changes never leak
        // into other tests.
        PostServer.setAppInfoVersionCode(null);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void updatePrompt() {
        MainActivity main = AppRule.launch().get();
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Expects the title, message and both buttons, in view-tree order.
        assertEquals(Arrays.asList("Update available", "A new version of the app is ready. Update now?", "Later", "Update"),
                texts(d.getWindow().getDecorView(), new ArrayList<>()));
        // The app info is cached in the default shared preferences under AppInfoResponse's class
        // name, and the cached value names the "Trail Log" app.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getString(AppInfoResponse.class.getName(), "").contains("Trail Log"));
        d.getButton(BUTTON_POSITIVE).performClick();
        AppRule.idle();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());

        // With version code 3 served, the launch shows no dialog.
        PostServer.setAppInfoVersionCode(3);
        launchNoDialog();
        // Unreachable server: the request goes to a proxy that does not run.
        PostServer.setAppInfoVersionCode(null);
        // Sending https through port 1 on localhost makes the app-info request fail. The launch
        // must still show no dialog and must leave the activity running.
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "1");
        assertFalse(launchNoDialog().isFinishing());
    }

    private static MainActivity launchNoDialog() {
        // Clears the dialogs recorded so far, so only a dialog from this launch would count.
        ShadowDialog.reset();
        MainActivity main = AppRule.launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        return main;
    }

    @Test
    public void aboutDialog() {
        MainActivity main = AppRule.launch().get();
        // Opens the about dialog once per button. Rate app (neutral) starts the store and Cancel
        // (positive) starts nothing, and both dismiss the dialog.
        for (int button : new int[]{BUTTON_NEUTRAL, BUTTON_POSITIVE}) {
            main.findViewById(R.id.icon_left).performClick();
            android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(texts(d.getWindow().getDecorView(), new ArrayList<>()).containsAll(Arrays.asList(main.getString(R.string.app_name),
                    main.getString(R.string.info_message), "Rate app", "Cancel")));
            d.getButton(button).performClick();
            AppRule.idle();
            assertFalse(d.isShowing());
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(button == BUTTON_NEUTRAL ? STORE : null, store == null ? null : store.getDataString());
        }
    }

    @Test
    public void moreApps() throws Exception {
        MainActivity main = AppRule.launch().get();
        InfoAppActivity info = openInfo(main);
        RecyclerView list = info.findViewById(R.id.recycler_view);
        // The list holds two rows, and row 1 is the app named in the cached info.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Trail Log", ((TextView) row.findViewById(R.id.name_app)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon_app)).getDrawable());
        row.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.traillog",
                shadowOf(info).getNextStartedActivity().getDataString());
        // After onRefresh, clicking the row view kept from before starts nothing.
        shadowOf(info).clearNextStartedActivities();
        info.onRefresh();
        row.performClick();
        assertNull(shadowOf(info).getNextStartedActivity());

        SwipeRefreshLayout swipe = info.findViewById(R.id.swipe_refresh_layout);
        // Reads the private mListener field by reflection to fire a refresh the way a swipe would.
        // The spinner must stop within 600 ms of main-looper time.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(swipe.isRefreshing());

        // With the cached preferences wiped, a new info page shows the data-not-found text.
        PreferenceManager.getDefaultSharedPreferences(main).edit().clear().commit();
        TextView result = openInfo(main).findViewById(R.id.text_result);
        assertEquals(main.getString(R.string.data_not_found), result.getText().toString());
        assertTrue(result.isShown());
    }

    private static InfoAppActivity openInfo(Activity main) {
        // icon_right starts InfoAppActivity. The test then builds that activity from the same
        // intent and idles so its load finishes.
        main.findViewById(R.id.icon_right).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoAppActivity.class.getName(), next.getComponent().getClassName());
        InfoAppActivity info = Robolectric.buildActivity(InfoAppActivity.class, next).setup().get();
        AppRule.idle();
        return info;
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = AppRule.launch().get();
        // The first back press only shows a toast. After 1600 ms a second press does not exit,
        // because the window has passed, and a third press right after it exits.
        main.onBackPressed();
        assertEquals("Press again to exit the app!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static List<String> texts(View v, List<String> out) {
        // Keeps only shown, non-empty TextViews, depth first in child order, so hidden buttons are
        // left out.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
