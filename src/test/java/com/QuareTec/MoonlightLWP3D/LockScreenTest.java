/*
 * Tests the lock screen: the settings screen saving the message and status and starting or
 * stopping LockscreenService, the chosen background, the colour round trip through getColor, the
 * clock texts and keys, swipes and moves, a ringing call, the "kill" extra, and the service's
 * screen-off receiver. Helpers build the screens and read the engine scene's children by class and
 * tag.
 */
package com.QuareTec.MoonlightLWP3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.QuareTec.MoonlightLWP3D.lockScreen.LockScreenActivity;
import com.QuareTec.MoonlightLWP3D.lockScreen.MainlsActivity;
import com.QuareTec.MoonlightLWP3D.lockScreen.utils.LockscreenService;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.a_2;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

public class LockScreenTest extends AppTestCase {

    private static MainlsActivity settings(String message) {
        // Creates the app folder so the settings screen can save msg.txt there.
        appFile("msg.txt");
        MainlsActivity settings = Robolectric.buildActivity(MainlsActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.editTextls)).setText(message);
        return settings;
    }

    private static LockScreenActivity lock(Intent intent) {
        return Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
    }

    private static List<a_2> children(LockScreenActivity lock) {
        // Children in draw order; child 0 is the background sprite.
        return lock.k().getScene().children;
    }

    /**
     * Collects the texts with the given tag; the tests show tag 1 holds the date and tag 2 the
     * time.
     */
    private static List<org.andengine.entity.text.a_2> texts(LockScreenActivity lock, int tag) {
        List<org.andengine.entity.text.a_2> texts = new ArrayList<org.andengine.entity.text.a_2>();
        for (a_2 child : children(lock)) {
            if (child instanceof org.andengine.entity.text.a_2 && child.tag == tag) {
                texts.add((org.andengine.entity.text.a_2) child);
            }
        }
        return texts;
    }

    private static void touch(LockScreenActivity lock, int action, float x, float y) {
        ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static String started(Activity activity) {
        // Each call takes the next recorded start, so a second call sees a later intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theLockBoxSavesTheMessageAndEnablesOrDisablesTheLock() throws Exception {
        // The padding spaces check that the saved message is trimmed.
        MainlsActivity settings = settings(" Good night ");
        CheckBox lockBox = settings.findViewById(R.id.checkBox_ls);
        // Ticking saves the trimmed message, writes "1" to lsStatus.txt and starts the lock
        // screen.
        lockBox.performClick();
        assertEquals("Good night", read("msg.txt"));
        assertEquals("1", read("lsStatus.txt"));
        assertEquals(LockScreenActivity.class.getName(), started(settings));

        // Unticking stops the service and empties lsStatus.txt.
        lockBox.performClick();
        assertEquals(LockscreenService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
        assertEquals("", read("lsStatus.txt"));
    }

    @Test
    public void reviewSavesTheMessageRestartsTheServiceAndShowsTheLockScreen() throws Exception {
        MainlsActivity settings = settings("Hi");
        settings.findViewById(R.id.Button_review).performClick();
        assertEquals("Hi", read("msg.txt"));
        // The service is stopped and then started again, in that order.
        assertEquals(LockscreenService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
        assertEquals(LockscreenService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
        assertEquals(LockScreenActivity.class.getName(), started(settings));
    }

    @Test
    public void theBackgroundChosenForTheLockScreenIsItsBackground() throws Exception {
        // Three pictures with different assets so the source path shows which one was chosen.
        for (String name : new String[] { "p1", "p2", "p3" }) {
            write(name, picture(name));
        }
        MainlsActivity settings = settings("");
        settings.findViewById(R.id.Button_st_lss).performClick();
        Intent choose = shadowOf(settings).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(com.QuareTec.MoonlightLWP3D.lockScreen.Imagerchooser.class, choose).setup().get();
        ListView rows = chooser.findViewById(R.id.listView2);
        // Row 2 is p3.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.imageView1_chooser).performClick();
        chooser.findViewById(R.id.button1_chooser).performClick();
        // The lock screen loads the chosen background from the bundled asset path, not the
        // app-folder copy.
        assertEquals("picture/p3", source(children(lock(null)).get(0)));
    }

    @Test
    public void thePickedColourComesBackUnderItsKeyAndColoursTheMessage() {
        // A label so the lock screen draws a "Hello" text to check.
        AppConfig.label = "Hello";
        MainlsActivity settings = settings("Hello");
        settings.findViewById(R.id.button_change_color_ls).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        // The settings screen asks with key "0"; the colour comes back under that key.
        assertEquals("0", pick.intent.getStringExtra("type"));
        getColor colours = Robolectric.buildActivity(getColor.class, pick.intent).setup().get();
        ((ListView) colours.findViewById(R.id.listView_color)).performItemClick(null, 3, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(colours).getResultCode());
        Intent picked = shadowOf(colours).getResultIntent();
        assertEquals(String.valueOf(Color.RED), picked.getStringExtra("0"));

        // Delivering the result to the settings screen stores the int in AppConfig.messageColor.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(Color.RED, AppConfig.messageColor);
        for (a_2 child : children(lock(null))) {
            if (child instanceof org.andengine.entity.text.a_2 && "Hello".contentEquals(((org.andengine.entity.text.a_2) child).text)) {
                // Engine colours run 0..1: red 255/255 gives 1, green 0 gives 0.
                assertEquals(1, child.colour.red, 0);
                assertEquals(0, child.colour.green, 0);
                return;
            }
        }
        throw new AssertionError("no message on the lock screen");
    }

    @Test
    public void theLockScreenRedrawsTheDateAndTimeEachSecondAndHoldsTheKeys() {
        LockScreenActivity lock = lock(null);
        // With no picture chosen the default skin, asset p1, is the background.
        assertEquals("picture/p1", source(children(lock).get(0)));
        // The lock screen starts the service itself.
        assertEquals(LockscreenService.class.getName(), shadowOf(lock).getNextStartedService().getComponent().getClassName());
        // 1100 ms covers the first one-second tick.
        idle(1100);
        assertEquals(1, texts(lock, 1).size());
        // The date is drawn as digits in yyyy-MM-dd form.
        assertTrue(texts(lock, 1).get(0).text.toString().matches("\\d{4}-\\d\\d-\\d\\d"));
        org.andengine.entity.text.a_2 time = texts(lock, 2).get(0);
        // After another second the time text is a new object and the old one is gone, with one
        // date and one time left.
        idle(1000);
        assertEquals(1, texts(lock, 1).size());
        assertEquals(1, texts(lock, 2).size());
        assertFalse(children(lock).contains(time));

        // Volume keys are consumed; other keys are passed on.
        assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(lock.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void onlyASwipeDownPastTheLimitUnlocks() {
        LockScreenActivity lock = lock(null);
        touch(lock, MotionEvent.ACTION_DOWN, 100, 100);
        // With sizeLimit 200, a 190 px swipe down does not unlock, and 210 px below does.
        touch(lock, MotionEvent.ACTION_UP, 100, 100 + AppConfig.sizeLimit - 10);
        assertFalse(lock.isFinishing());
        touch(lock, MotionEvent.ACTION_DOWN, 100, 100);
        touch(lock, MotionEvent.ACTION_UP, 100, 100 + AppConfig.sizeLimit + 10);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aSidewaysSwipeScrollsTheBackgroundAndAMoveMakesItsEffect() {
        LockScreenActivity lock = lock(null);
        a_2 background = children(lock).get(0);
        touch(lock, MotionEvent.ACTION_DOWN, 300, 100);
        // A leftward swipe longer than half the screen width.
        touch(lock, MotionEvent.ACTION_UP, 300 - LockScreenActivity.screenWidth / 2 - 10, 100);
        idle(500);
        // Half a second later background.h() has fallen below -20.
        assertTrue(background.h() < -20);

        int before = children(lock).size();
        // A move adds exactly one child at the end, whose texture is picture/snow2.png.
        touch(lock, MotionEvent.ACTION_MOVE, 50, 50);
        assertEquals(before + 1, children(lock).size());
        assertEquals("picture/snow2.png", source(children(lock).get(before)));
    }

    @Test
    public void aRingingCallUnlocksAndKillOneTakesNoLock() {
        Application app = RuntimeEnvironment.getApplication();
        LockScreenActivity lock = lock(null);
        // A ringing call finishes the lock screen.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(lock.isFinishing());

        // Clears recorded starts so the next check sees only the second lock screen's.
        shadowOf(app).clearStartedServices();
        // With extra "kill" set to 1 the lock screen starts no service.
        LockScreenActivity killed = lock(new Intent(app, LockScreenActivity.class).putExtra("kill", 1));
        assertNull(shadowOf(killed).getNextStartedService());
    }

    @Test
    public void theLockServiceShowsTheLockScreenWhenTheScreenGoesOff() {
        Application app = RuntimeEnvironment.getApplication();
        // create registers the receiver; startCommand gives the sticky start.
        ServiceController<LockscreenService> service = Robolectric.buildService(LockscreenService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // After destroy the receiver is gone, so screen-off starts nothing.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
