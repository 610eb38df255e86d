/*
 * Loads persons and user bunches in parallel on two threads, while a third thread waits for both
 * on a latch counted from two and then initialises GameDatabase. Success is reported on the UI
 * thread. onFailure sets the shared error flag and counts the latch down, so the waiting thread is
 * released and reports failure instead of initialising. All state is static and shared between
 * calls.
 */
package com.zalvitec.kissmarrykillnext.manager;

import android.app.Activity;

import app.loading.BunchesLoadFailure;
import app.loading.PersonsLoadFailure;

import com.zalvitec.kissmarrykillnext.executor.database.storage.GetBunches;
import com.zalvitec.kissmarrykillnext.executor.database.storage.GetPersons;
import com.zalvitec.kissmarrykillnext.model.Person;
import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.tool.DanteReporter;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class GlobalLoader {

    public interface OnFailureLoadListener {
        void onFailure(Exception e, String command);
    }

    public interface OnSuccessLoadListener {
        void onSuccess();
    }

    /**
     * Set by onFailure, then read and reset after the latch wait.
     */
    public static boolean isError = false;
    /**
     * Created inside load; onFailure counts it down, so onFailure works only after load has
     * created it.
     */
    public static CountDownLatch latch;
    public static List<Person> personList;
    public static Set<UserBunch> userBunchList;

    public static void load(
            Activity activity,
            OnSuccessLoadListener onSuccessLoadListener,
            OnFailureLoadListener onFailureLoadListener
    ) {
        new Thread(() -> {
            // The count of two is one per data set; each result or failure counts it down once.
            latch = new CountDownLatch(2);
            //Person
            new Thread(() -> {
                new GetPersons()
                        .setOnResultListener(persons -> {
                            System.out.println("Loading - Persons - Result");
                            System.out.println("Persons: " + persons.size());
                            personList = persons;
                            latch.countDown();
                        })
                        .setOnFailureListener(new PersonsLoadFailure(activity, onFailureLoadListener))
                        .execute(activity);
            }).start();

            //Bunch
            new Thread(() -> {
                new GetBunches()
                        .setOnResultListener(bunches -> {
                            System.out.println("Loading - Bunches - Size: " + bunches.size());
                            userBunchList = bunches;
                            latch.countDown();
                        })
                        .setOnFailureListener(new BunchesLoadFailure(activity, onFailureLoadListener))
                        .execute(activity);
            }).start();

            try {
                // Blocks this background thread until both loads have finished or failed.
                latch.await();

                if (isError) {
                    isError = false;
                    // The exception goes to the catch below, which reports it with command
                    // "global".
                    throw new Exception("error somewhere above");
                }

                GameDatabase.getInstance().init(
                        activity,
                        userBunchList,
                        personList
                );

                // Success goes to the UI thread, but the failure path below calls its listener on
                // this background thread.
                activity.runOnUiThread(onSuccessLoadListener::onSuccess);
            } catch (Exception e) {
                e.printStackTrace();
                onFailureLoadListener.onFailure(e, "global");
            }
        }).start();
    }

    /**
     * Logs the error, sets the flag, reports the command and message through DanteReporter, then
     * counts the latch down so that the waiting thread is not blocked forever.
     */
    public static void onFailure(Activity activity, Exception e, String command, OnFailureLoadListener onFailureLoadListener) {
        e.printStackTrace();
        isError = true;
        DanteReporter.userGetLoadingError(
                command,
                e.getMessage()
        );
        latch.countDown();
    }
}
