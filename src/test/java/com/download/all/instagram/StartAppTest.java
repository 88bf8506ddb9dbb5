/*
 * Launches MainActivity through AppRule and checks the first screen: the toolbar title, the two
 * tabs with their custom typeface, the services started at launch and the download binder. Native
 * graphics mode lets the window's decor view be drawn into a bitmap with real pixels.
 */
package com.download.all.instagram;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.download.all.instagram.download.DownloadService;
import com.download.all.instagram.service.DataCopyService;
import com.download.all.instagram.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher opens MainActivity. Prints what the main screen shows and writes
 * target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherOpensMainScreen() throws Exception {
        MainActivity main = AppRule.launch().get();
        Application app = RuntimeEnvironment.getApplication();

        String title = ((TextView) main.findViewById(R.id.title_app)).getText().toString();
        assertEquals(main.getString(R.string.app_name_toolbar), title);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("History", tabs.getTabAt(1).getText());
        // The tab layout's first child holds the tab views. findText takes the first TextView
        // inside the first tab.
        TextView tabText = findText((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        // A new TextView carries the default typeface, so a different instance shows that the tab
        // text was given its own typeface.
        assertNotSame(new TextView(main).getTypeface(), tabText.getTypeface());

        Set<String> started = new HashSet<>();
        // Drains every started-service intent. The collected set must equal exactly the two
        // services, in any order.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(DownloadService.class.getName(), DataCopyService.class.getName())), started);
        assertNotNull(main.downloadBinder);

        View root = main.getWindow().getDecorView();
        // Launch has already laid out the decor view, so its width and height set the bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/main.png");
        // mkdirs creates target/screenshots if it is missing, before the stream opens the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Toolbar title: " + title);
        System.out.println("Tabs: " + tabs.getTabAt(0).getText() + " | " + tabs.getTabAt(1).getText());
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Searches direct children only and returns null when none of them is a TextView.
     */
    private static TextView findText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                return (TextView) group.getChildAt(i);
            }
        }
        return null;
    }
}
