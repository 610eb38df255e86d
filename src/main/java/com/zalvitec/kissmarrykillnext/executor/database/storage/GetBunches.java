/*
 * Supplies the set of user bunches. It downloads a gzipped JSON file from Firebase Storage when
 * the server-side version is newer than the one saved on the device, and otherwise reads the copy
 * saved on the device. A download is decompressed, saved together with its version, parsed and
 * passed to onResultListener, while download or processing errors go to onFailureListener. Callers
 * set both listeners through the chaining setters and then call execute.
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
import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.tool.Gzip;
import com.zalvitec.kissmarrykillnext.tool.JSONReader;

import java.util.Set;

public class GetBunches {

    public interface OnResultListener {
        void onResult(Set<UserBunch> bunches);
    }

    /**
     * The same name is used as the device key and as the server parameter, so both version numbers
     * compared in execute live under one name.
     */
    public final String bunchVersionKey = "modernBunchDatabaseVersion";
    /**
     * Device key for the downloaded JSON itself, which loadFromClient reads back.
     */
    public final String KEY = "bunches";
    public OnResultListener onResultListener = bunches -> {};
    public OnFailureListener onFailureListener = e -> {};

    public void execute(Context context) {
        // Nothing saved yet reads as "0", so any positive server version triggers a download on
        // first run. A saved value that is not a number makes parseLong throw.
        Long clientVersionNumber = Long.parseLong(GetStringFromDevice.get(context, bunchVersionKey, "0"));

        Long serverVersionNumber = GetServerParameter.getLong(bunchVersionKey);

        // Only a strictly newer server version downloads. For example, client 3 and server 4
        // fetches folder 4, while equal or lower server versions use the device copy.
        if (serverVersionNumber > clientVersionNumber) {
            loadFromServer(context, serverVersionNumber);
        } else {
            loadFromClient(context);
        }
    }

    /**
     * Skips the version comparison and always downloads the given version, which is then saved as
     * the device version.
     */
    public void execute(Context context, Long versionNumber) {
        loadFromServer(context, versionNumber);
    }

    private void loadFromServer(Context context, Long serverVersionNumber) {
        System.err.println("bunches - loadFromServer: " + serverVersionNumber);
        // The path is Const.PATH/bunch/<version>/bunches.zip. getBytes caps the download at 1 GiB
        // and fails the task if the file is larger.
        Task<byte[]> task = FirebaseStorage
                .getInstance("gs://kiss-marry-kiss-next.appspot.com")
                .getReference()
                .child(Const.PATH)
                .child("bunch")
                .child(String.valueOf(serverVersionNumber))
                .child("bunches.zip")
                .getBytes(1024L * 1024L * 1024L);

        // Both callbacks run on the main thread. A decompression, save or parse error is caught
        // here and goes to the same failure listener as a failed download.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, bytes -> {
            try {
                String json = Gzip.decompress(bytes);
                Set<UserBunch> userBunches = saveToLocalStorage(context, json, serverVersionNumber);
                onResultListener.onResult(userBunches);
            } catch (Exception ex) {
                ex.printStackTrace();
                onFailureListener.onFailure(ex);
            }
        }).addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> {
            e.printStackTrace();
            onFailureListener.onFailure(e);
        });
    }

    private void loadFromClient(Context context) {
        // "[]" is the fallback when nothing is saved. This path calls onResult synchronously on
        // the caller's thread, unlike the server path.
        String json = GetStringFromDevice.get(context, KEY, "[]");
        System.out.println("Loading - Bunches - Read from Device");
        Set<UserBunch> bunchNodes = JSONReader.readUserBunchFromHex(json);
        System.out.println("Loading - Bunches - Convert from Device: " + bunchNodes.size());
        onResultListener.onResult(bunchNodes);
    }

    /**
     * The version is saved after the content, so it advances only once the content is saved. Any
     * exception goes on to the caller, which hands it to onFailureListener.
     */
    private Set<UserBunch> saveToLocalStorage(Context context, String json, Long version) {
        SaveStringToDevice.save(context, KEY, json);
        SaveStringToDevice.save(context, bunchVersionKey, version);

        // The result is parsed from the same string that loadFromClient later reads back, so a
        // fresh download and a later device read give the same set.
        return JSONReader.readUserBunchFromHex(json);
    }

    /**
     * Both setters replace the no-op defaults and return this, so they can be chained before
     * execute.
     */
    public GetBunches setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
        return this;
    }

    public GetBunches setOnFailureListener(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
        return this;
    }
}
