/*
 * Tests the splash screen's preload task by calling its l() directly on the test thread rather
 * than starting it. Each test points string wallpaper_json at a file: URI through a wrapped
 * context. It then judges the boolean result, the files left under the app's cache dir and the
 * ERROR entries in Robolectric's log.
 */
package com.ralveza.cyan.iconpack.style.five.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.Log;

import com.ralveza.cyan.iconpack.style.five.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's context with string wallpaper_json set to the address. */
    private Context withFeed(String address) {
        Resources base = app.getResources();
        // Uses the same assets, metrics and configuration as the app, so every lookup but this one
        // id answers as before. Context.getString reaches this override through getResources().
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.wallpaper_json ? address : super.getString(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    private Context withFeedText(String json) throws IOException {
        File feed = folder.newFile();
        Files.write(feed.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // A file: URI, which java.net.URL can open like a remote address.
        return withFeed(feed.toURI().toString());
    }

    private List<byte[]> cachedFiles() throws IOException {
        List<byte[]> contents = new ArrayList<>();
        try (Stream<Path> paths = Files.walk(app.getCacheDir().toPath())) {
            // Files.walk also yields directories, hence the filter; the method reference is cast
            // to Iterable only to allow a for-each loop.
            for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                contents.add(Files.readAllBytes(path));
            }
        }
        return contents;
    }

    private static List<String> errors() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void preloadsFirstThumbnailIntoCacheDir() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File thumbnail = folder.newFile("thumb.png");
        Files.write(thumbnail.toPath(), image);
        // The feed has two items: the first thumbnail exists and the second points to a missing
        // file. Yet the task is expected to succeed and leave exactly one cached file, matching
        // the first image byte for byte.
        Context context = withFeedText("{\"Wallpapers\": [{\"name\": \"Sea\", \"thumbUrl\": \""
                + thumbnail.toURI() + "\"}, {\"name\": \"Sky\", \"thumbUrl\": \"file:/missing.png\"}]}");

        assertTrue(new SplashActivity.ImageLoadTask(context).l());

        assertEquals(1, cachedFiles().size());
        assertArrayEquals(image, cachedFiles().get(0));
    }

    @Test
    public void feedWithoutArrayFailsAndEmptyOrOddItemsFetchNothing() throws Exception {
        assertFalse(new SplashActivity.ImageLoadTask(withFeedText("{\"Images\": []}")).l());
        // The message names the array from IconPackApplication's JsonStructure.
        assertEquals(List.of("Json error, no array with name: Wallpapers"), errors());

        assertTrue(new SplashActivity.ImageLoadTask(withFeedText("{\"Wallpapers\": []}")).l());
        assertTrue(new SplashActivity.ImageLoadTask(withFeedText("{\"Wallpapers\": [\"sea.png\"]}")).l());
        // An empty array and an item that is a bare string both fetch nothing, and the error count
        // stays at the one logged above.
        assertEquals(0, cachedFiles().size());
        assertEquals(1, errors().size());
    }

    @Test
    public void noFeedSucceedsCancelledOrUnreadableFeedFails() {
        assertTrue(new SplashActivity.ImageLoadTask(app).l());

        SplashActivity.ImageLoadTask cancelled = new SplashActivity.ImageLoadTask(withFeed("file:/missing.json"));
        // c(false) sets the cancelled flag without interrupting; the cancelled task is expected to
        // fail without logging even though its feed is missing.
        cancelled.c(false);
        assertFalse(cancelled.l());
        assertTrue(errors().isEmpty());

        assertFalse(new SplashActivity.ImageLoadTask(withFeed("file:/missing.json")).l());
        assertEquals(1, errors().size());
        assertTrue(errors().get(0).contains("FileNotFoundException"));
    }
}
