package com.zalvitec.kissmarrykillnext;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.google.firebase.auth.FirebaseAuth;
import com.zalvitec.kissmarrykillnext.executor.database.Const;
import com.zalvitec.kissmarrykillnext.executor.database.GetAppAdConfig;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.executor.database.GetWarningConfig;
import com.zalvitec.kissmarrykillnext.manager.AdAppPageManager;
import com.zalvitec.kissmarrykillnext.manager.GlobalLoader;
import com.zalvitec.kissmarrykillnext.view.activity.StartActivity;
import com.zalvitec.kissmarrykillnext.view.dialog.PleaseRateDialogManager;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: each test starts as a new process would, with the stand-in server
 * seeded afresh from stubs/resources, and the helpers below wait for the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{FirebaseDatabase.class, FirebaseAuth.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Butterknife drops clicks until a message it posts runs; one left over from a test is lost.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        GetServerParameter.parameters = null;
        GetWarningConfig.parameters = null;
        GetAppAdConfig.parameters = null;
        GlobalLoader.isError = false;
        Const.PATH = "protected";
        AdAppPageManager.appAdPageView = null;
        AdAppPageManager.adCounter = 0L;
        AdAppPageManager.adFrequency = AdAppPageManager.AD_FREQUENCY;
        AdAppPageManager.firstAdFrequency = AdAppPageManager.FIRST_AD_FREQUENCY;
        PleaseRateDialogManager.counter = 0;
    }

    /** Runs the main thread until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Runs what the main thread has queued, and what background threads hand it meanwhile. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as its launcher does and waits for the main menu. */
    public static ActivityController<StartActivity> startApp() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        idleUntil(() -> controller.get().loadIsFinished);
        idle();
        return controller;
    }

    /** Reads a value from the stand-in server as the app does. */
    public static Object readServer(String path) {
        Object[] value = {null};
        boolean[] read = {false};
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idleUntil(() -> read[0]);
        return value[0];
    }
}
