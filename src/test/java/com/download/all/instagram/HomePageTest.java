/*
 * Drives the Home page of a newly launched MainActivity: typing and copying post links, playing a
 * clip, downloading media, and opening the app, the store or a browser. Each test launches through
 * AppRule in launch, and close tears the activity down afterwards. The helpers find views in the
 * first fragment's view and click them. They then call AppRule.idle so that pending work finishes
 * before any assertion. Results are read from toasts, view visibility, started intents, the
 * PrefsUtils history and the files that FIleUtils writes.
 */
package com.download.all.instagram;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.download.all.instagram.model.InstaData;
import com.download.all.instagram.stub.PostServer;
import com.download.all.instagram.ui.home.HomeFragment;
import com.download.all.instagram.ui.home.MainActivity;
import com.download.all.instagram.utils.FIleUtils;
import com.download.all.instagram.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the Home page, from MainActivity against the post-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * SUNSET and CLIP are post links built on the P prefix. IG is the package name that the open
     * and profile tests register handlers for.
     */
    static final String P = "https://www.instagram.com/p/", SUNSET = P + "SunsetPic01/", CLIP = P + "ClipVideo03/",
            IG = "com.instagram.android";
    /**
     * The tests read this application's clipboard, package manager and started activities through
     * Robolectric shadows.
     */
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> c;
    MainActivity m;

    @Before
    public void launch() {
        c = AppRule.launch();
        m = c.get();
    }

    @After
    public void close() {
        // Skips teardown when a test has already destroyed the activity, as
        // downloadWritesServedFile does, so the lifecycle is not driven a second time.
        if (!m.isDestroyed()) c.pause().stop().destroy();
    }

    <T extends View> T v(int id) {
        // Takes the first fragment in the activity's fragment manager as the Home page. The
        // generic return type lets callers assign the result to any View subtype without a cast.
        return m.getSupportFragmentManager().getFragments().get(0).getView().findViewById(id);
    }

    void click(int id) {
        v(id).performClick();
        // Idling after the click lets work started by the click, such as a post request, finish
        // before the caller asserts.
        AppRule.idle();
    }

    void load(String link) {
        ((EditText) v(R.id.edit_insta_url)).setText(link);
        click(R.id.btn_load_it);
    }

    /**
     * Sets the clip first and then pauses and resumes the activity, so the Home page's resume
     * handling sees the new clipboard text.
     */
    void resumeWithClip(String text) {
        ((ClipboardManager) app.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", text));
        c.pause().resume();
        AppRule.idle();
    }

    String name() {
        return ((TextView) v(R.id.text_user_name)).getText().toString();
    }

    void toast(int res) {
        // The string resource is resolved through the activity, so the expected text matches the
        // toast the page shows.
        assertEquals(m.getString(res), ShadowToast.getTextOfLatestToast());
    }

    void visible(int id, boolean shown) {
        // A hidden view is expected as GONE, not INVISIBLE.
        assertEquals(shown ? View.VISIBLE : View.GONE, v(id).getVisibility());
    }

    Intent started() {
        // Each call takes the next started intent from the queue, so two calls see two different
        // starts. It returns null once none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Registers a fake activity named pkg + ".A" with one filter, so that intent resolution finds
     * a handler for that action, category and optional scheme.
     */
    void handler(String pkg, String action, String category, String scheme) {
        ComponentName cn = new ComponentName(pkg, pkg + ".A");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter f = new IntentFilter(action);
        f.addCategory(category);
        if (scheme != null) f.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, f);
    }

    void assertFile(String name) throws Exception {
        // Compares, byte for byte, the file of this name under stubs/server/media with the file
        // that FIleUtils.getFile returns.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media", name)),
                Files.readAllBytes(FIleUtils.getFile(name).toPath()));
    }

    @Test
    public void typedLinkShowsPost() {
        // The cases run in order: an empty input, a link on another host, then a valid post. Each
        // failing case is recognised by its toast.
        load("");
        toast(R.string.snackbar_input_empty);
        load("https://example.com/p/x/");
        toast(R.string.snackbar_no_insta_url);
        load(SUNSET);
        visible(R.id.card_view, true);
        visible(R.id.image_action_play, false);
        assertEquals("Lena Hart", name());
        // Each ClickableSpan covers one hashtag or mention. They are collected in span order, each
        // followed by a space, giving "#sunset #beach @mark.k ".
        Spanned caption = (Spanned) ((TextView) v(R.id.text_caption)).getText();
        assertEquals("Evening by the sea #sunset #beach with @mark.k", caption.toString());
        String tags = "";
        for (ClickableSpan s : caption.getSpans(0, caption.length(), ClickableSpan.class)) {
            tags += caption.subSequence(caption.getSpanStart(s), caption.getSpanEnd(s)) + " ";
        }
        assertEquals("#sunset #beach @mark.k ", tags);
        assertNotNull(((ImageView) v(R.id.image_to_download)).getDrawable());
        load(CLIP);
        // A clip post shows the play icon, which the picture post above left hidden.
        visible(R.id.image_action_play, true);
        // A post that fails to load shows the load-failed toast and adds nothing. History
        // therefore holds the 2 loaded posts, with SUNSET first.
        load(P + "Missing05/");
        toast(R.string.snackbar_load_photo_failed);
        List<InstaData> history = PrefsUtils.getInstance().getHistoryItems();
        assertEquals(2, history.size());
        assertEquals(SUNSET, history.get(0).getUrl());
    }

    @Test
    public void resumeShowsCopiedLinkOrHistory() {
        // The card stays hidden until a link is loaded.
        visible(R.id.card_view, false);
        // The count is taken before any clip. SUNSET is shown twice but requested only once, so
        // the final check expects requests + 1.
        int requests = PostServer.requestCount("/p/SunsetPic01/");
        resumeWithClip(SUNSET);
        assertEquals("Lena Hart", name());
        resumeWithClip(P + "ForestPic02/");
        assertEquals("Mark Klein", name());
        resumeWithClip(SUNSET);
        assertEquals("Lena Hart", name());
        assertEquals(requests + 1, PostServer.requestCount("/p/SunsetPic01/"));
        // Clipboard text without a link leaves the last post on the card. History still holds 2
        // distinct posts, not 3.
        resumeWithClip("no link");
        visible(R.id.card_view, true);
        assertEquals("Lena Hart", name());
        assertEquals(2, PrefsUtils.getInstance().getHistoryItems().size());
    }

    @Test
    public void playTogglesVideo() {
        load(CLIP);
        VideoView video = v(R.id.video_to_download);
        // The first click starts the VideoView on the clip URL and swaps it in for the image. The
        // second click stops it and swaps the image back.
        click(R.id.image_action_play);
        assertTrue(video.isPlaying());
        assertEquals("https://www.instagram.com/media/clip.mp4", shadowOf(video).getVideoURIString());
        visible(R.id.video_to_download, true);
        visible(R.id.image_to_download, false);
        click(R.id.image_action_play);
        assertFalse(video.isPlaying());
        visible(R.id.video_to_download, false);
        visible(R.id.image_to_download, true);
    }

    @Test
    public void downloadWritesServedFile() throws Exception {
        load(SUNSET);
        // Without storage permission, the click requests it with request code 1 and writes no
        // file.
        click(R.id.image_action_download);
        assertEquals(1, shadowOf(m).getLastRequestedPermission().requestCode);
        assertFalse(FIleUtils.getFile("sunset.png").exists());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(R.id.image_action_download);
        assertFile("sunset.png");
        // Downloading the same picture again does not rewrite it; instead the already-exists toast
        // appears.
        click(R.id.image_action_download);
        assertEquals("The picture already exists on your device.", ShadowToast.getTextOfLatestToast());
        load(CLIP);
        click(R.id.image_action_download);
        assertFile("clip.mp4");
        load(P + "ForestPic02/");
        // The click is not idled, so the ForestPic02 download is still pending when the activity
        // is destroyed.
        v(R.id.image_action_download).performClick();
        c.pause().stop().destroy();
        Thread.sleep(2500);
        // After 2500 ms no thread may hold a frame whose class name starts with HomeFragment's
        // name, which also covers its inner classes.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement f : t.getStackTrace()) {
                assertFalse(f.getClassName().startsWith(HomeFragment.class.getName()));
            }
        }
    }

    @Test
    public void openInstagramAppOrStore() {
        // Before activity checks are on, the click opens the store details page for IG.
        click(R.id.btn_open_insta);
        assertEquals("market://details?id=" + IG, started().getDataString());
        // With checkActivities on, a start that resolves nowhere fails, which gives the no-app
        // toast. After a launcher handler for IG is registered, its activity IG + ".A" is started
        // instead.
        shadowOf(app).checkActivities(true);
        click(R.id.btn_open_insta);
        toast(R.string.snackbar_no_instagram);
        handler(IG, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        click(R.id.btn_open_insta);
        assertEquals(IG + ".A", started().getComponent().getClassName());
    }

    @Test
    public void profileOpensInAppOrWeb() {
        load(SUNSET);
        shadowOf(app).checkActivities(true);
        // While only a generic http handler exists, the profile opens as a web link. Once IG also
        // handles http views, the link gains the _u segment and is aimed at package IG.
        handler("web.browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http");
        click(R.id.icon_profile);
        assertEquals("http://instagram.com/lena.travels", started().getDataString());
        handler(IG, Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http");
        click(R.id.icon_profile);
        // This local variable hides the app field for the rest of the method.
        Intent app = started();
        assertEquals("http://instagram.com/_u/lena.travels", app.getDataString());
        assertEquals(IG, app.getPackage());
    }
}
