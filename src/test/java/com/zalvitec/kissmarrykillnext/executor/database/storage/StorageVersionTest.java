/*
 * Tests the versioned download of characters and rounds. GetPersons and GetBunches compare the
 * server's modernPersonDatabaseVersion and modernBunchDatabaseVersion with the versions stored on
 * the device. They download when the server version is higher and otherwise read the cached
 * "persons" and "bunches" strings. A second test stores gzip-compressed text the parser cannot
 * read and expects the failure listener to fire.
 */
package com.zalvitec.kissmarrykillnext.executor.database.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.storage.FirebaseStorage;
import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;
import com.zalvitec.kissmarrykillnext.tool.Gzip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StorageVersionTest extends AppTestCase {

    final Context context = RuntimeEnvironment.getApplication();

    /** How many characters and rounds GetPersons and GetBunches give. */
    int[] load() {
        // -1 marks a size not yet delivered; the wait ends only when both listeners have written.
        int[] sizes = {-1, -1};
        new GetPersons().setOnResultListener(persons -> sizes[0] = persons.size()).execute(context);
        new GetBunches().setOnResultListener(bunches -> sizes[1] = bunches.size()).execute(context);
        idleUntil(() -> sizes[0] >= 0 && sizes[1] >= 0);
        return sizes;
    }

    @Test
    public void downloadsOnlyWhenServerVersionIsHigherThanStored() {
        GetServerParameter.parameters = new HashMap<>(Map.of(
                "modernPersonDatabaseVersion", "1", "modernBunchDatabaseVersion", "1"));
        // Nothing is stored yet, so both lists are downloaded: 9 characters and 10 rounds.
        assertArrayEquals(new int[]{9, 10}, load());

        // Same version: the device cache is read, not the server.
        SaveStringToDevice.save(context, "persons", "[]");
        // The cache is overwritten by hand with an empty character list and a single round, so a
        // result of 0 and 1 proves it was read.
        SaveStringToDevice.save(context, "bunches", "65-66-67-113");
        assertArrayEquals(new int[]{0, 1}, load());

        // Stored higher: the cache again; stored lower: downloaded again.
        SaveStringToDevice.save(context, "modernPersonDatabaseVersion", "3");
        SaveStringToDevice.save(context, "modernBunchDatabaseVersion", "0");
        // Stored person version 3 is above server 1, so the cached 0 stays; stored round version 0
        // is below 1, so the 10 rounds are downloaded again.
        assertArrayEquals(new int[]{0, 10}, load());
    }

    @Test
    public void unreadableBunchesDownloadIsAFailure() throws Exception {
        // The upload goes under version 77's path, which execute(context, 77L) fetches below.
        FirebaseStorage.getInstance("gs://kiss-marry-kiss-next.appspot.com").getReference()
                .child("protected/bunch/77/bunches.zip").putBytes(Gzip.compress("not-hex"));
        List<Object> got = new ArrayList<>();
        // Both listeners add to one list, so the first element tells which one fired.
        new GetBunches().setOnResultListener(got::add).setOnFailureListener(got::add).execute(context, 77L);
        idleUntil(() -> !got.isEmpty());
        assertTrue(got.get(0) instanceof Exception);
    }
}
