/*
 * Admin tooling that folds the bunches held in the database into a new compressed bunch file in
 * Firebase Storage. uploadBunchesZip joins the given database bunches with those GetBunches
 * returns for the current version. It writes them as space-separated hex strings in sorted order,
 * gzips them and uploads the result to Const.PATH/bunch/<version + 1>/bunches.zip. setNextVersion
 * stores version + 1 only after the upload succeeds, and removeFirebaseBunches deletes the zipped
 * bunches only after that write, so each step waits for the one before it. A failed step stops the
 * chain and most failures reach onFailureListener; onSuccessListener fires once at the end.
 */
package com.zalvitec.kissmarrykillnext.executor.database.admin;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.zalvitec.kissmarrykillnext.executor.OnFailureListener;
import com.zalvitec.kissmarrykillnext.executor.OnSuccessListener;
import com.zalvitec.kissmarrykillnext.executor.database.Const;
import com.zalvitec.kissmarrykillnext.executor.database.storage.GetBunches;
import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.tool.Gzip;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public class CreateBunchZip {
	// no-op listeners until set by the caller
	public OnSuccessListener onSuccessListener = () -> {
	};
	public OnFailureListener onFailureListener = e -> {
	};

	/**
	 * Empty body: calling it starts none of the steps and fires neither listener.
	 */
	public void execute(Context context) {
	}

	private void uploadBunchesZip(Long databaseVersion, Context context, List<UserBunch> bunchesFirebase) {
		new GetBunches().setOnResultListener((Set<UserBunch> bunchesStorage) -> {
			try {
				System.out.println("ZIP - databaseVersion: " + databaseVersion);
				System.out.println("ZIP - bunchesFirebase: " + bunchesFirebase.size());
				System.out.println("ZIP - bunchesStorage: " + bunchesStorage.size());

				// Bunches present in both sources count once, as far as UserBunch equality
				// decides.
				Set<UserBunch> usersBunchesSet = new HashSet<>();
				usersBunchesSet.addAll(bunchesFirebase);
				usersBunchesSet.addAll(bunchesStorage);

				StringBuilder sb = new StringBuilder();
				int i = 0;
				for (UserBunch userBunch : usersBunchesSet) {
					sb.append(userBunch.toHexString());
					sb.append(" ");

					// Prints at the first item and at every 1000th after it; with 2500 bunches, i
					// is then 1, 1001 and 2001, which prints 0.0%, 40.0% and 80.0%.
					if (i++ % 1000 == 0) {
						System.out.println("ZIP - hex progress: " + Math.floor(i * 100.0F / usersBunchesSet.size()) + "%");
					}
				}

				String bunchesString = sb.toString();
				// Sorting makes the file content independent of the HashSet's iteration order.
				bunchesString = sort(bunchesString);
				byte[] bunchesArr = Gzip.compress(bunchesString);
				System.out.println("ZIP - bunchesArr: " + bunchesArr.length);


				StorageReference bunchesRef = FirebaseStorage.getInstance("gs://storage-bucket.example")
						.getReference()
						.child(Const.PATH)
						.child("bunch")
						.child(String.valueOf(databaseVersion + 1))
						.child("bunches.zip");

				UploadTask uploadTask = bunchesRef.putBytes(bunchesArr);
				uploadTask.addOnSuccessListener(taskSnapshot -> {
					// Passes the database list, not the merged set, so only bunches taken from the
					// database are deleted later.
					setNextVersion(databaseVersion, bunchesFirebase);
				}).addOnFailureListener(e -> {
					onFailureListener.onFailure(e);
				});

			} catch (Exception e) {
				// Catches failures while building or compressing the data; upload errors arrive
				// through the listener above instead.
				onFailureListener.onFailure(e);
			}
		}).execute(context, databaseVersion);
	}

	public CreateBunchZip setOnFailureListener(OnFailureListener onFailureListener) {
		this.onFailureListener = onFailureListener;
		return this;
	}

	public CreateBunchZip setOnSuccessListener(OnSuccessListener onSuccessListener) {
		this.onSuccessListener = onSuccessListener;
		return this;
	}

	private void removeFirebaseBunches(List<UserBunch> zippedBunches) {
		// Deletes the bunches the zip was built from, one after another, so bunches added since
		// stay. The chain reports success only here, once the last one is deleted.
		if (zippedBunches.isEmpty()) {
			onSuccessListener.onSuccess();
			return;
		}
		// Deletes the first id, then recurses on the rest via subList. For three bunches this
		// makes three writes in sequence, and a failure stops the chain with the remaining bunches
		// still stored.
		FirebaseDatabase.getInstance().getReference().child("userBunchesModern").child(zippedBunches.get(0).getId()).setValue(null).addOnSuccessListener(v -> {
			removeFirebaseBunches(zippedBunches.subList(1, zippedBunches.size()));
		}).addOnFailureListener(e -> {
			onFailureListener.onFailure(e);
		});
	}

	/**
	 * Both branches store databaseVersion + 1, whatever is stored now. Clearing starts once the
	 * write is stored; a failed write goes to onFailureListener. Exceptions in onDataChange are
	 * only printed.
	 */
	private void setNextVersion(long databaseVersion, List<UserBunch> zippedBunches) {
		DatabaseReference bunchDatabaseVersion = FirebaseDatabase.getInstance().getReference().child("parameters").child("modernBunchDatabaseVersion");
		bunchDatabaseVersion.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				try {
					Long dbVersion = dataSnapshot.getValue(Long.class);
					Task<Void> versionWrite;
					if (dbVersion == null) {
						versionWrite = bunchDatabaseVersion.setValue(databaseVersion + 1);
					} else {
						versionWrite = bunchDatabaseVersion.setValue(databaseVersion + 1);
					}
					versionWrite.addOnSuccessListener(v -> {
						removeFirebaseBunches(zippedBunches);
					}).addOnFailureListener(e -> {
						onFailureListener.onFailure(e);
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				// A cancelled read skips both the version write and the deletions.
				onFailureListener.onFailure(databaseError.toException());
			}
		});
	}

	/**
	 * Sorts space-separated tokens in plain String order and joins them with single spaces. split
	 * drops the trailing empty token left by the builder's last space, and an empty input returns
	 * an empty string. Arrays.asList gives a fixed-size list backed by the array, which
	 * Collections.sort can still reorder in place.
	 */
	public static String sort(String str) {
		List<String> stringList = Arrays.asList(str.split(" "));
		Collections.sort(stringList);

		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (String string : stringList) {
			sb.append(string);
			sb.append(" ");

			if (i++ % 1000 == 0) {
				System.out.println("ZIP - sort progress: " + Math.floor(i * 100.0F / stringList.size()) + "%");
			}
		}
		// trim removes the space appended after the last token.
		return sb.toString().trim();
	}
}
