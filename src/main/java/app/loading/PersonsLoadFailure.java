/*
 * Adapts OnFailureListener to GlobalLoader by keeping the activity and load listener given at
 * construction. Each failure is forwarded under the fixed command "persons", which separates it
 * from the bunches load.
 */
package app.loading;

import android.app.Activity;

import com.zalvitec.kissmarrykillnext.executor.OnFailureListener;
import com.zalvitec.kissmarrykillnext.manager.GlobalLoader;

/**
 * Hands a failed person load to GlobalLoader.onFailure under the command "persons".
 */
public final class PersonsLoadFailure implements OnFailureListener {
    public final Activity activity;
    public final GlobalLoader.OnFailureLoadListener onFailureLoadListener;

    public PersonsLoadFailure(Activity activity, GlobalLoader.OnFailureLoadListener onFailureLoadListener) {
        this.activity = activity;
        this.onFailureLoadListener = onFailureLoadListener;
    }

    @Override
    public final void onFailure(Exception e) {
        GlobalLoader.onFailure(activity, e, "persons", onFailureLoadListener);
    }
}
