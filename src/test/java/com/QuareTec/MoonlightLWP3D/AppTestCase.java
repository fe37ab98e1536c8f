/*
 * Base for the Robolectric tests. Before each test, freshDevice creates the storage's Android
 * folder, makes AsyncTasks run on the calling thread, and resets static state in AppConfig,
 * PictureListCache, WallpaperService and LockScreenActivity, since static fields can carry values
 * from one test into the next. Helpers write and read app-folder files, build zips of a bundled
 * picture, serve files from a local HTTP server that stopServer shuts after each test, and bring
 * the wallpaper up. Task results are still posted to the paused main looper, so tests call idle to
 * deliver them.
 */
package com.QuareTec.MoonlightLWP3D;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.QuareTec.MoonlightLWP3D.lockScreen.LockScreenActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Where each test starts: a device whose storage has its Android folder, the app as at a fresh start,
 * tasks run as they are started, and the update server on 127.0.0.1:8765 when a test serves a file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * The engine of the latest showWallpaper call, kept for tests that need it.
     */
    protected android.service.wallpaper.WallpaperService.Engine wallpaperEngine;
    private HttpServer server;
    /**
     * Looked up by the server on each request, so serve can add or replace files after the server
     * has started.
     */
    private final Map<String, byte[]> served = new HashMap<String, byte[]>();

    @Before
    public void freshDevice() {
        new File(Environment.getExternalStorageDirectory(), "Android").mkdirs();
        // Runnable::run runs each task's background work inside execute; a test can swap in
        // another executor to hold tasks back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Start-up values for every static field a test can change; a new field of that kind needs
        // a reset here too.
        AppConfig.presetName = "p1";
        AppConfig.canAddFiles = true;
        AppConfig.visibleFlag = true;
        AppConfig.unzippedFiles = new ArrayList<String>();
        AppConfig.label = "";
        AppConfig.messageColor = 0;
        AppConfig.touchType = 0;
        AppConfig.fallingMode = 0;
        AppConfig.circleShown = false;
        AppConfig.splashShown = false;
        PictureListCache.files = null;
        WallpaperService.selectedPictureIndex = -1;
        LockScreenActivity.defaultSkin = "p1";
        LockScreenActivity.selectedPictureIndex = -1;
        LockScreenActivity.touchMode = 1;
    }

    @After
    public void stopServer() {
        if (server != null) {
            // Stop with no delay frees port 8765 for the next test's server.
            server.stop(0);
        }
    }

    /** A file in the app folder, which is made if need be. */
    protected static File appFile(String name) {
        // The same folder AppConfig and the tasks build from external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/com.QuareTec.MoonlightLWP3D");
        folder.mkdirs();
        return new File(folder, name);
    }

    protected static void write(String name, byte[] content) throws IOException {
        try (OutputStream out = new FileOutputStream(appFile(name))) {
            out.write(content);
        }
    }

    protected static String read(String name) throws IOException {
        // Decoded with the platform default charset; the tests store plain ASCII.
        return new String(Files.readAllBytes(appFile(name).toPath()));
    }

    /** The built-in picture asset, as bytes. */
    protected static byte[] picture(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("picture/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** A data.zip holding the given pictures. */
    protected static byte[] zipOf(String... pictures) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : pictures) {
                zip.putNextEntry(new ZipEntry(name));
                // Every entry holds the bytes of asset p2; only the entry names differ, which is
                // all the unzip code counts.
                zip.write(picture("p2"));
            }
        }
        return bytes.toByteArray();
    }

    /** Serves the file under its name on 127.0.0.1:8765, where strings.xml points the update URLs. */
    protected void serve(String name, byte[] body) throws IOException {
        // Keyed by request path, so serving "max.txt" again replaces its body for later requests.
        served.put("/" + name, body);
        if (server == null) {
            // Created on the first serve only; one server per test.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
            server.createContext("/", exchange -> {
                byte[] file = served.get(exchange.getRequestURI().getPath());
                // An unknown path gets 404 with length -1, meaning no body; a known one gets 200
                // and its exact length.
                exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) {
                    exchange.getResponseBody().write(file);
                }
                exchange.close();
            });
            server.start();
        }
    }

    /** The wallpaper as the chooser sets it, with info.txt naming the picture: the service, its engine's surface, shown. */
    protected WallpaperService showWallpaper(String picture) throws IOException {
        // info.txt is written before the service exists so the new engine finds the picture
        // already named.
        write("info.txt", picture.getBytes());
        WallpaperService service = Robolectric.setupService(WallpaperService.class);
        wallpaperEngine = service.onCreateEngine();
        wallpaperEngine.onSurfaceCreated(wallpaperEngine.getSurfaceHolder());
        wallpaperEngine.onVisibilityChanged(true);
        // Runs work the engine posted while becoming visible.
        idle(0);
        return service;
    }

    protected static String source(org.andengine.entity.a_2 sprite) {
        // The cast throws for a sprite of any other class.
        return ((org.andengine.entity.d.d) sprite).region.source;
    }

    protected static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task due by then,
        // including timed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
