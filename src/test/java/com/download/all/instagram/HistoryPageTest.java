/*
 * Drives the History tab end to end on Robolectric. Each test launches the app through AppRule,
 * loads posts by typing links into the home screen's URL field, then switches to tab 1 and
 * inspects the cards in the player_container list. Helpers cover card lookup, clicks, scrolling,
 * the popup menu and the clipboard. Clicks, scrolls and tab switches end with idle, so assertions
 * see settled state. Post data and media come from the server that AppRule starts.
 */
package com.download.all.instagram;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.download.all.instagram.ui.history.HistoryFragment;
import com.download.all.instagram.ui.home.MainActivity;
import com.download.all.instagram.utils.FIleUtils;
import com.download.all.instagram.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import im.ene.toro.ToroPlayer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The History page: list, video play, delete, download, repost, card menu, profile. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPageTest {
    /**
     * The post link prefix; history appends a code to it.
     */
    static final String P = "https://www.instagram.com/p/";
    /**
     * JUnit makes a new instance per test, so each test gets its own launch and activity. list is
     * looked up once here and shared by the helpers.
     */
    ActivityController<MainActivity> c = AppRule.launch();
    MainActivity a = c.get();
    RecyclerView list = a.findViewById(R.id.player_container);

    /**
     * Loads each code in turn through the URL field and load button, waiting after each so the
     * posts are saved in order, then shows the History tab.
     */
    void history(String... codes) {
        for (String c : codes) {
            ((EditText) a.findViewById(R.id.edit_insta_url)).setText(P + c);
            a.findViewById(R.id.btn_load_it).performClick();
            AppRule.idle();
        }
        tab(1);
    }

    /**
     * Passing false for smooth switches pages without animation. Tab 0 is home and tab 1 is
     * History.
     */
    void tab(int i) {
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(i, false);
        idle();
    }

    /** Background work, then the main looper's clock 1 s on (the list loads 300 ms late). */
    static void idle() {
        AppRule.idle();
        // AppRule.idle only runs tasks that are already due. idleFor moves the looper's clock
        // forward so delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    View card(int i, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so tests
        // scroll before they read lower cards.
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    String text(int i, int id) {
        return ((TextView) card(i, id)).getText().toString();
    }

    void click(int i, int id) {
        card(i, id).performClick();
        idle();
    }

    void scroll(int dy) {
        list.smoothScrollBy(0, dy);
        idle();
    }

    /**
     * The tests cast the row holders to ToroPlayer, and isPlaying reports that holder's playback
     * state.
     */
    boolean playing(int i) {
        return ((ToroPlayer) list.findViewHolderForAdapterPosition(i)).isPlaying();
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    File file(String name) {
        return FIleUtils.getFile(name);
    }

    /** Opens the card's menu; clicks the item titled so (if given); returns the titles shown. */
    List<String> menu(int i, String title) {
        // The more button opens a popup whose content view is a ListView, taken here as the
        // application's latest popup.
        click(i, R.id.action_more);
        ListView l = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (int k = 0; k < l.getAdapter().getCount(); k++) {
            titles.add(l.getAdapter().getItem(k).toString());
            // The loop keeps going after a click, so the returned list still holds every title. A
            // null title clicks nothing.
            if (titles.get(k).equals(title)) l.performItemClick(null, k, k);
        }
        idle();
        return titles;
    }

    String clip() {
        // Reads the first item of the primary clip, so something must have been copied first.
        return ((ClipboardManager) a.getSystemService(a.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void listShowsHistoryNewestFirst() {
        // Before anything is loaded, the History tab shows its empty view.
        tab(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        tab(0);
        // The first code is loaded before the second, yet the second is card 0: the list shows
        // newest first although PrefsUtils stores oldest first.
        history("SunsetPic01/", "ForestPic02/");
        assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("mark.k", text(0, R.id.text_user_name));
        assertEquals("A long walk in the woods near Zürich with @lena.travels", text(0, R.id.text_caption));
        assertNotNull(((ImageView) card(0, R.id.image_preview)).getDrawable());
        // The second card is laid out only after scrolling 400 px.
        list.scrollBy(0, 400);
        assertEquals("lena.travels", text(1, R.id.text_user_name));
        assertEquals("Evening by the sea #sunset #beach with @mark.k", text(1, R.id.text_caption));
    }

    @Test
    public void pageShownBeforeItsViewOrLeftWithinTheDelay() {
        history("SunsetPic01/");
        // Adds a second HistoryFragment marked visible before it has a view, and expects its list
        // to load once the view exists.
        HistoryFragment early = new HistoryFragment();
        early.setUserVisibleHint(true);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, early).commitNow();
        idle();
        assertEquals(1, ((RecyclerView) early.getView().findViewById(R.id.player_container)).getAdapter().getItemCount());
        tab(0);
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        c.pause().stop().destroy();
        idle();
    }

    @Test
    public void videoPlaysWhenMostlyVisibleAndStopsOffTab() {
        // ClipVideo03/ and ClipVideo03 are different strings, so removal by URL keeps both and the
        // list has two video cards.
        history("ClipVideo03/", "ClipVideo03");
        assertEquals(View.VISIBLE, card(0, R.id.video_preview).getVisibility());
        assertEquals(View.GONE, card(0, R.id.image_preview).getVisibility());
        assertTrue(playing(0));
        // The top card keeps playing after 90 px of scroll and stops once 100 px in total have
        // been scrolled.
        scroll(90);
        assertTrue(playing(0));
        scroll(10);
        assertFalse(playing(0));
        // After 360 px the second card is in view and is the one playing.
        scroll(260);
        assertFalse(playing(0));
        ToroPlayer second = (ToroPlayer) list.findViewHolderForAdapterPosition(1);
        assertTrue(second.isPlaying());
        // Leaving the tab stops playback.
        tab(0);
        assertFalse(second.isPlaying());
    }

    @Test
    public void deleteRemovesPost() {
        history("SunsetPic01/", "ForestPic02/");
        // Deleting card 0, the newest post, removes it from the list and from stored history,
        // leaving only the SunsetPic01/ URL.
        click(0, R.id.action_delete);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("lena.travels", text(0, R.id.text_user_name));
        assertEquals(1, PrefsUtils.getInstance().getHistoryItems().size());
        assertEquals(P + "SunsetPic01/", PrefsUtils.getInstance().getHistoryItems().get(0).getUrl());
    }

    @Test
    public void downloadWritesFileOnce() throws Exception {
        // Write permission is granted first, so downloading runs without the request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        history("ClipVideo03/");
        click(0, R.id.action_download);
        // The saved file must match the served media byte for byte; file resolves names in the
        // InstaSave folder.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/clip.mp4")), Files.readAllBytes(file("clip.mp4").toPath()));
        // A second download finds the existing file and only shows a toast.
        click(0, R.id.action_download);
        assertEquals("The video already exists on your device.", toast());
    }

    @Test
    public void repostNeedsFileThenSendsToInstagramOrStore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        history("SunsetPic01/");
        // Repost needs the downloaded file, so the first attempt only shows a toast.
        click(0, R.id.action_repost);
        assertEquals("Please you download the picture on device.", toast());
        click(0, R.id.action_download);
        click(0, R.id.action_repost);
        // With no matching app installed, repost opens the store page through the market URI.
        assertEquals(Uri.parse("market://details?id=com.instagram.android"), next().getData());
        ComponentName c = new ComponentName("com.instagram.android", "Main");
        // Registering a launcher activity for com.instagram.android makes that app look installed.
        // Repost then starts a chooser that wraps an ACTION_SEND aimed at that package with the
        // downloaded file.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(c, f);
        click(0, R.id.action_repost);
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(Uri.fromFile(file("sunset.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void menuCopiesAndShares() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Loaded in this order, SunsetPic01 is card 0, ForestPic02 card 1 and NoCaption04 card 2.
        history("NoCaption04/", "ForestPic02/", "SunsetPic01/");
        String caption = "Evening by the sea #sunset #beach with @mark.k";
        menu(0, "Copy caption");
        assertEquals(caption, clip());
        menu(0, "Copy tags");
        // Copy tags joins each hashtag with a comma and space and keeps the trailing separator:
        // #sunset and #beach give "#sunset, #beach, ". The @ mention is left out.
        assertEquals("#sunset, #beach, ", clip());
        // A caption with tags gives all four menu items.
        assertEquals(4, menu(0, "Copy URL").size());
        assertEquals(P + "SunsetPic01/", clip());
        menu(0, "Share");
        assertEquals("Please you download the picture on device.", toast());
        click(0, R.id.action_download);
        menu(0, "Share");
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the caption, a blank line, then the post URL.
        assertEquals(caption + "\n\n" + P + "SunsetPic01/", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(file("sunset.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        list.scrollBy(0, 400);
        // This caption has no hashtags, so Copy tags is left out.
        assertEquals(List.of("Copy caption", "Copy URL", "Share"), menu(1, null));
        list.scrollBy(0, 400);
        // With no caption, only Copy URL and Share remain.
        assertEquals(List.of("Copy URL", "Share"), menu(2, null));
        click(2, R.id.action_download);
        menu(2, "Share");
        // Without a caption, the shared text is only the URL.
        assertEquals(P + "NoCaption04/", next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ownerOpensProfile() {
        history("SunsetPic01/");
        click(0, R.id.icon_profile);
        Intent app = next();
        // Tapping the profile icon first targets the app package with a _u profile URI.
        assertEquals(Uri.parse("http://instagram.com/_u/lena.travels"), app.getData());
        assertEquals("com.instagram.android", app.getPackage());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/lena.travels"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, browser);
        // checkActivities makes startActivity fail when no activity resolves the intent. The test
        // expects the tap on the name to fall back to the web profile URL, which the registered
        // browser handles.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(0, R.id.text_user_name);
        assertEquals(web.getData(), next().getData());
    }
}
