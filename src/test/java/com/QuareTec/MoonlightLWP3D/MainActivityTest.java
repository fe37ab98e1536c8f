/*
 * Robolectric tests of MainActivity and the screens it opens: each test builds the activity,
 * clicks a view by id, then reads back the started intent, toast or dialog through Robolectric's
 * shadows. State passes between the app and the tests through AppConfig's static fields and
 * through app files such as info.txt, which setup reads and which stop and destroy write. The
 * Facebook share tests sign in with the test-only Session.openWithPermissions, whose status
 * callbacks reach MainActivity only while it is resumed.
 */
package com.QuareTec.MoonlightLWP3D;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ListView;

import com.QuareTec.MoonlightLWP3D.lockScreen.MainlsActivity;
import com.facebook.Session;
import com.google.android.gms.common.ConnectionResult;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    /**
     * Runs MainActivity through Robolectric's setup (create, start, resume and make visible) and
     * drops the controller, so callers cannot later pause, stop or destroy it.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstStartShowsTheSplashCopiesThePicturesAndSavesTheCurrentOne() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).getNextStartedActivity(); // the Google sign-in, started after the splash
        assertEquals(Splash.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().findViewById(R.id.layout_goc).getBackground() instanceof BitmapDrawable);
        assertTrue(main.get().findViewById(R.id.NativeAdsView).isShown());
        // After a first start the app's list holds exactly the five copied pictures, p1 to p5.
        assertEquals(Arrays.asList("p1", "p2", "p3", "p4", "p5"), AppConfig.listPresetFiles());
        assertArrayEquals(picture("p3"), Files.readAllBytes(appFile("p3").toPath()));
        // Stopping writes the current picture to info.txt, and after a first start that picture is
        // p1.
        main.pause().stop();
        assertEquals("p1", read("info.txt"));

        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // Splash closes within a fixed window: it is still open after 4000 ms of idling and
        // finishing by 5100 ms, so its delay lies between the two.
        idle(4000);
        assertFalse(splash.get().isFinishing());
        idle(1100);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void theLastLineOfInfoTxtIsThePictureAndTheCurrentOneIsWrittenBack() throws Exception {
        // Of the two lines in info.txt, only the last one, p7, becomes presetName.
        write("info.txt", "p2\np7\n".getBytes());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("p7", AppConfig.presetName);
        assertFalse(AppConfig.canAddFiles);
        // info.txt is rewritten whole from presetName on stop and again on destroy, so the p9
        // written on stop is replaced by the p4 written on destroy.
        AppConfig.presetName = "p9";
        main.pause().stop();
        assertEquals("p9", read("info.txt"));
        AppConfig.presetName = "p4";
        main.destroy();
        assertEquals("p4", read("info.txt"));
    }

    @Test
    public void letsGoOpensTheWallpaperChooserWithThisWallpaper() {
        MainActivity main = start();
        main.findViewById(R.id.button1).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, chooser.getAction());
        // The chooser is given a ComponentName for this package's WallpaperService to preselect.
        assertEquals(new ComponentName(main, WallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        assertEquals("Choose Moonlight LWP 3D", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStoreAppOrElseItsWebPage() {
        MainActivity main = start();
        main.findViewById(R.id.button2).performClick();
        assertEquals("market://details?id=com.QuareTec.MoonlightLWP3D", shadowOf(main).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.QuareTec.MoonlightLWP3D";
        // A browser is registered only for the web URL and checkActivities is turned on, so
        // starting the market: intent now throws ActivityNotFoundException and the second click
        // must fall back to the http Store page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "a.browser.Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.button2).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsListsThePromoAppsAndATapOpensTheStorePage() throws Exception {
        // before the app folder is made
        Robolectric.buildActivity(GetMoreApp.class).setup();
        // This first GetMoreApp has no list to load yet, so it toasts; once PROMO.txt is served
        // with two package names, a new GetMoreApp lists one row per line.
        assertEquals("Could not load the app list", ShadowToast.getTextOfLatestToast());
        serve("PROMO.txt", "com.example.one\ncom.example.two\n".getBytes());
        assertEquals(2, ((ListView) Robolectric.buildActivity(GetMoreApp.class).setup().get().findViewById(R.id.listView_more)).getAdapter().getCount());

        MainActivity main = start();
        main.findViewById(R.id.button3).performClick();
        Intent moreApps = shadowOf(main).getNextStartedActivity();
        assertEquals(GetMoreApp.class.getName(), moreApps.getComponent().getClassName());
        GetMoreApp list = Robolectric.buildActivity(GetMoreApp.class, moreApps).setup().get();
        ListView apps = list.findViewById(R.id.listView_more);
        assertEquals(2, apps.getAdapter().getCount());
        // Row 0 opens the Store page for the first line, com.example.one.
        apps.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.one", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void lockScreenOpensTheLockScreenSettings() {
        MainActivity main = start();
        main.findViewById(R.id.ButtonLockScreen).performClick();
        assertEquals(MainlsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOpensTheShareDialogWithTheAppsNameDescriptionAndStoreLink() {
        MainActivity main = start();
        main.findViewById(R.id.login_button).performClick();
        // Runs the tasks the click queued before the started intent is read.
        idle(0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Moonlight LWP 3D", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(main.getString(R.string.facebook_des)));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.QuareTec.MoonlightLWP3D"));
    }

    @Test
    public void aSignedInUserIsAskedToPublishAndTheShareRunsOnceGranted() {
        MainActivity main = start();
        Session session = Session.getActiveSession();
        // Opening the session fires the callbacks that were registered while MainActivity is
        // resumed, which is how the app learns of the sign-in and shows the toast.
        session.openWithPermissions("public_profile");
        assertEquals("User logged in...", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.login_button).performClick();
        idle(0);
        // With only public_profile granted, the click asks for publish_actions and starts no
        // share.
        assertEquals(Arrays.asList("publish_actions"), session.getNewPermissionsRequest().getPermissions());
        assertNotEquals(Intent.ACTION_SEND, shadowOf(main).getNextStartedActivity().getAction());

        // Opening again moves the state from OPENED to OPENED_TOKEN_UPDATED with publish_actions
        // granted, and the callback then starts the share.
        session.openWithPermissions("public_profile", "publish_actions");
        assertEquals(Intent.ACTION_SEND, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void googleSignInStartsItsResolutionOnceErrorsWithoutOneShowADialogAndAPickedImageIsShared() {
        MainActivity main = start();
        ShadowActivity.IntentSenderRequest signIn = shadowOf(main).getLastIntentSenderRequest();
        // Request code 10 is the Google sign-in resolution; a cancelled result must not start it
        // again, so the last request stays the same object.
        assertEquals(10, signIn.requestCode);
        main.onActivityResult(10, Activity.RESULT_CANCELED, null);
        idle(0);
        assertSame(signIn, shadowOf(main).getLastIntentSenderRequest());

        // A failure that carries no PendingIntent has no resolution to start, so an error dialog
        // shows instead.
        main.onConnectionFailed(new ConnectionResult(2, null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Uri image = Uri.fromFile(appFile("moon.png"));
        // Request code 8 brings back a picked image, and its Uri is passed on in an ACTION_SEND
        // started for result under request code 9.
        main.onActivityResult(8, Activity.RESULT_OK, new Intent().setData(image));
        ShadowActivity.IntentForResult share = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(9, share.requestCode);
        assertEquals(Intent.ACTION_SEND, share.intent.getAction());
        assertEquals(image, share.intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
