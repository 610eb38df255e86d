/*
 * Supplies the list of persons. It uses a versioned gzipped JSON download from Firebase Storage
 * when the server version is newer than the device's, and otherwise the JSON saved on the device.
 * A successful download is saved with its version, clears the saved "bunchNodes" value, is parsed
 * and is passed to onResultListener. Failures go to onFailureListener and are also reported
 * through FirebaseReporter, with a label saying whether the download or its processing failed.
 */
package com.zalvitec.kissmarrykillnext.executor.database.storage;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.FirebaseStorage;

import com.zalvitec.kissmarrykillnext.executor.OnFailureListener;
import com.zalvitec.kissmarrykillnext.executor.database.Const;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.executor.device.GetStringFromDevice;
import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;
import com.zalvitec.kissmarrykillnext.model.Person;
import com.zalvitec.kissmarrykillnext.tool.FirebaseReporter;
import com.zalvitec.kissmarrykillnext.tool.Gzip;
import com.zalvitec.kissmarrykillnext.tool.JSONReader;

import java.util.List;

public class GetPersons {

    public interface OnResultListener {
        void onResult(List<Person> persons);
    }

    public final String KEY = "persons";
    public final String personVersionKey = "modernPersonDatabaseVersion";
    public OnResultListener onResultListener = persons -> {};
    public OnFailureListener onFailureListener = e -> {};

    public void execute(Context context) {
        System.out.println("Loading - Persons - Start");

        // With nothing saved the device version is 0, so a first run downloads whenever the server
        // version is positive, and equal versions read the device copy.
        Long clientVersionNumber = Long.parseLong(GetStringFromDevice.get(context, personVersionKey,"0"));

        Long serverVersionNumber = GetServerParameter.getLong(personVersionKey);

        if (serverVersionNumber > clientVersionNumber) {
            loadFromServer(context, serverVersionNumber);
        } else {
            loadFromClient(context);
        }
    }

    private void loadFromServer(Context context, Long serverVersionNumber) {
        System.err.println("persons - loadFromServer: " + serverVersionNumber);
        // Upper bound handed to getBytes. A file over 1 GiB makes the task fail and go to the
        // failure callback.
        final long ONE_GIGABYTE = 1024L * 1024L * 1024L;
        Task<byte[]> task = FirebaseStorage
                .getInstance("gs://kiss-marry-kiss-next.appspot.com")
                .getReference()
                .child(Const.PATH)
                .child("person")
                .child(String.valueOf(serverVersionNumber))
                .child("persons.zip")
                .getBytes(ONE_GIGABYTE);

        // Callbacks run on the main thread. saveToLocalStorage returns null on its own exceptions,
        // so persons.size() then throws inside this try and the catch branch handles it.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, bytes -> {
            try {
                String json = Gzip.decompress(bytes);
                List<Person> persons = saveToLocalStorage(context, json, serverVersionNumber);
                System.out.println("Loading - Persons - Server - " + persons.size());
                onResultListener.onResult(persons);
            } catch (Exception ex) {
                ex.printStackTrace();
                onFailureListener.onFailure(ex);
                // The "Catch" label marks an error after the bytes arrived, and the "Failure"
                // label below marks a download that did not complete.
                FirebaseReporter.userGetLoadingError(context, "Server Catch Master Zip", ex.toString());
            }
        }).addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
            e.printStackTrace();
            onFailureListener.onFailure(e);
            FirebaseReporter.userGetLoadingError(context, "Server Failure Master Zip", e.toString());
        });
    }

    private void loadFromClient(Context context) {
        // "[]" is the fallback when nothing is saved, and the result is delivered synchronously on
        // the caller's thread.
        String json = GetStringFromDevice.get(context, KEY,"[]");
        System.out.println("Loading - Persons - Read from Device");
        List<Person> persons = JSONReader.read(json);
        System.out.println("Loading - Persons - Convert from Device: " + persons.size());
        onResultListener.onResult(persons);
    }

    /**
     * Saves the content first and the version second, so the version advances only after the
     * content is stored. Any exception in saving or parsing is swallowed and becomes a null
     * result.
     */
    private List<Person> saveToLocalStorage(Context context, String json, Long version) {
        try {
            SaveStringToDevice.save(context, KEY, json);
            SaveStringToDevice.save(context, personVersionKey, version);

            // Every newly saved person database resets the device value under "bunchNodes" to an
            // empty JSON array.
            SaveStringToDevice.save(context, "bunchNodes", "[]");

            return JSONReader.read(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Both setters replace the no-op defaults and return this, so they can be chained before
     * execute.
     */
    public GetPersons setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
        return this;
    }

    public GetPersons setOnFailureListener(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
        return this;
    }
}
