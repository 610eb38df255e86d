/*
 * Stand-in for the task library's executors.
 */
package c.e.a.a.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class l {
    /**
     * Runs each command on the main thread.
     */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
