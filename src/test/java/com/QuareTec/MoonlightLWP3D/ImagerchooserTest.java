/*
 * Tests the wallpaper picture chooser: number ordering, saving the choice through MainActivity to
 * the wallpaper, the ad row and its link to connectivity, the update offer and its one-time check,
 * the update button, cancelling a download, the lock-screen chooser's update, and reading max.txt.
 * Each test seeds the app folder and, where needed, serves max.txt and data.zip.
 */
package com.QuareTec.MoonlightLWP3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class ImagerchooserTest extends AppTestCase {

    /**
     * Writes p1..p<count>, all with asset p1's bytes; only the names matter.
     */
    private static void pictures(int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            write("p" + i, picture("p1"));
        }
    }

    private static ListView list(Activity chooser) {
        return chooser.findViewById(R.id.listView2);
    }

    /**
     * Builds every row's view; a row with no radio button is the ad row and is recorded as "ad".
     */
    private static List<String> rows(Activity chooser) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list(chooser).getAdapter().getCount(); i++) {
            RadioButton name = list(chooser).getAdapter().getView(i, null, list(chooser)).findViewById(R.id.radioButtonChoose);
            names.add(name == null ? "ad" : name.getText().toString());
        }
        return names;
    }

    private static boolean updateOffered() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The title must match the chooser's dialog text character for character, spelling
            // included.
            if (dialog instanceof AlertDialog && "Update New Data Avaiable".equals(shadowOf((AlertDialog) dialog).getTitle())) {
                return true;
            }
        }
        return false;
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void aChosenPictureIsWhatMainSavesAndTheWallpaperLoadsNext() throws Exception {
        // data.zip must stay out of the list, and p10 must sort after p2 by number, not as text.
        for (String name : new String[] { "p10", "p2", "p1", "data.zip" }) {
            write(name, picture("p2"));
        }
        write("info.txt", "p1".getBytes());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Imagerchooser chooser = Robolectric.buildActivity(Imagerchooser.class).setup().get();
        assertEquals(Arrays.asList("p1", "p2", "p10"), rows(chooser));
        // After sorting, row 2 is p10; tapping its image selects it and button1 confirms and
        // finishes the chooser.
        list(chooser).getAdapter().getView(2, null, list(chooser)).findViewById(R.id.imageView1_chooser).performClick();
        chooser.findViewById(R.id.button1_chooser).performClick();
        assertTrue(chooser.isFinishing());

        // Pausing and stopping MainActivity is what writes the choice to info.txt.
        main.pause().stop();
        assertEquals("p10", read("info.txt"));
        WallpaperService wallpaper = showWallpaper("p10");
        // Scene child 0 is the background, loaded from the app-folder file.
        assertEquals(appFile("p10").getPath(), source(wallpaper.d().getScene().children.get(0)));
    }

    @Test
    public void thePictureChooserIsTheWallpapersSettingsScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent wallpapers = new Intent(android.service.wallpaper.WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        ResolveInfo wallpaper = app.getPackageManager().queryIntentServices(wallpapers, PackageManager.GET_META_DATA).get(0);
        // The manifest's wallpaper meta-data must name Imagerchooser as the settings activity.
        assertEquals(Imagerchooser.class.getName(), new WallpaperInfo(app, wallpaper).getSettingsActivity());
    }

    @Test
    public void anAdRowFollowsTheSixthPictureOnlyWhileOnline() throws Exception {
        // Seven pictures so that a picture row follows the sixth.
        pictures(7);
        Imagerchooser chooser = Robolectric.buildActivity(Imagerchooser.class).setup().get();
        ListAdapter rows = list(chooser).getAdapter();
        // Picture rows have view type 1 and the ad row 0; the ad sits at position 6, right after
        // p6 at 5.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(rows.getItemViewType(0), rows.getItemViewType(5), rows.getItemViewType(6)));
        assertNotNull(rows.getView(6, null, list(chooser)).findViewById(R.id.NativeAdsView_list));
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5", "p6", "ad", "p7"), rows(chooser));
        // The adapter asks connectivity each time, so the same adapter drops the ad row once
        // offline.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        assertEquals(1, rows.getItemViewType(6));
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5", "p6", "p7"), rows(chooser));
    }

    @Test
    public void anOfferedUpdateDownloadsAndUnpacksTheNewPictures() throws Exception {
        pictures(5);
        // Five local pictures and max.txt holding 2 make the chooser show the update dialog.
        serve("max.txt", "2".getBytes());
        serve("data.zip", zipOf("p6", "p7"));
        Imagerchooser chooser = Robolectric.buildActivity(Imagerchooser.class).setup().get();
        assertTrue(updateOffered());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Delivers the download's and then the unzip's results on the main looper.
        idle(0);
        // p6 and p7 are appended, with the ad row still after the sixth picture.
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5", "p6", "ad", "p7"), rows(chooser));
        assertTrue(appFile("p7").exists());
        assertFalse(appFile("data.zip").exists());
        assertEquals("Update Finish. Click on Image to Reload Data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpdateIsOfferedOnlyWhenTheServerHasMoreAndIsCheckedOnce() throws Exception {
        pictures(5);
        // With max.txt holding 0 no dialog appears, and the check then stays off, so even 3 is not
        // offered to the second chooser.
        serve("max.txt", "0".getBytes());
        Robolectric.buildActivity(Imagerchooser.class).setup();
        assertFalse(updateOffered());
        serve("max.txt", "3".getBytes());
        Robolectric.buildActivity(Imagerchooser.class).setup();
        assertFalse(updateOffered());
    }

    @Test
    public void theUpdateButtonDownloadsAtOnceUnlessOffline() throws Exception {
        pictures(5);
        // Turns the automatic check off, leaving the update button as the only way to download.
        AppConfig.visibleFlag = false;
        serve("data.zip", zipOf("p6", "p7"));
        Imagerchooser chooser = Robolectric.buildActivity(Imagerchooser.class).setup().get();
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        chooser.findViewById(R.id.Button_update_chooser).performClick();
        // Offline, the button only shows this toast and starts nothing.
        assertEquals("Please Check Device Connection", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity()).setActiveNetworkInfo(online);
        chooser.findViewById(R.id.Button_update_chooser).performClick();
        idle(0);
        // Five old and two new pictures plus the ad row make 8 rows.
        assertEquals(8, list(chooser).getAdapter().getCount());
        assertTrue(appFile("p6").exists() && appFile("p7").exists());
        assertFalse(appFile("data.zip").exists());
    }

    @Test
    public void cancellingTheDownloadDeletesDataZip() throws Exception {
        pictures(5);
        AppConfig.visibleFlag = false;
        serve("data.zip", zipOf("p6"));
        Imagerchooser chooser = Robolectric.buildActivity(Imagerchooser.class).setup().get();
        List<Runnable> started = new ArrayList<Runnable>();
        // Collects started tasks instead of running them, so the download can finish after Cancel
        // is tapped.
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        chooser.findViewById(R.id.Button_update_chooser).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the held task writes data.zip, but its result is not delivered yet.
        started.get(0).run(); // the download ends as Cancel is tapped
        assertTrue(appFile("data.zip").exists());
        // Delivering the result after Cancel deletes the zip without unpacking it.
        idle(0);
        assertFalse(appFile("data.zip").exists());
        assertFalse(appFile("p6").exists());
    }

    @Test
    public void theLockChoosersUpdateButtonAddsTheDownloadedPictures() throws Exception {
        pictures(5);
        AppConfig.visibleFlag = false;
        serve("data.zip", zipOf("p6", "p7"));
        // The lock screen's own chooser class, distinct from the wallpaper's.
        Activity chooser = Robolectric.buildActivity(com.QuareTec.MoonlightLWP3D.lockScreen.Imagerchooser.class).setup().get();
        chooser.findViewById(R.id.Button_update_chooser).performClick();
        idle(0);
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5", "p6", "ad", "p7"), rows(chooser));
        // assertEquals checks equal contents; both fields were set from the same list by the
        // unzip.
        assertEquals(AppConfig.unzippedFiles, PictureListCache.files);
    }

    @Test
    public void theServersCountIsReadFromMaxTxtWhichIsThenDeleted() throws Exception {
        // The trailing newline is trimmed before parsing, giving 12.
        write("max.txt", "12\n".getBytes());
        assertEquals(12, AppConfig.readAndDeleteMax());
        assertFalse(appFile("max.txt").exists());
    }
}
