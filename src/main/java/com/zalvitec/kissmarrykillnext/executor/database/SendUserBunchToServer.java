/*
 * Publishes a user-made bunch by storing its rank under its id in the "userBunchesModern" node.
 * Before writing, it checks that neither the local GameDatabase nor the server already has that
 * id. Results go to the two listener fields, which start as no-ops. The local duplicate case fails
 * synchronously inside execute, so setOnFailureListener must be called before execute to see it. A
 * successful write is also reported through FirebaseReporter.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.executor.OnFailureListener;
import com.zalvitec.kissmarrykillnext.executor.OnSuccessListener;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.tool.FirebaseReporter;

public class SendUserBunchToServer {
	/**
	 * Same node name that CreateBunchZip deletes bunches from after zipping.
	 */
	public final String KEY = "userBunchesModern";
	// no-op listeners until set by the caller
	public OnFailureListener onFailureListener = e -> {
	};
	public OnSuccessListener onSuccessListener = () -> {
	};

	public SendUserBunchToServer execute(Context context, UserBunch userBunch) {
		boolean contains = GameDatabase.getInstance().isBunchExist(userBunch);

		if (contains) {
			Exception exception = new Exception("Bunch is already exist");
			exception.printStackTrace();
			onFailureListener.onFailure(exception);
			return this;
		}

		DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference().child(KEY);
		// Reads the whole KEY node once, only to test whether this bunch id is among its children.
		rootRef.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				String bunchId = userBunch.getId();
				// Only an absent id is written; an existing one, whatever its stored rank, fails
				// with an exception instead.
				if (!dataSnapshot.hasChild(bunchId))
					rootRef.child(userBunch.getId()).setValue(userBunch.getRank())
							.addOnSuccessListener(aVoid -> {
								FirebaseReporter.userCreateBunch(context);
								onSuccessListener.onSuccess();
							})
							.addOnFailureListener(e -> {
								e.printStackTrace();
								onFailureListener.onFailure(e);
							});
				else {
					Exception exception = new Exception("User bunch is already exist");
					exception.printStackTrace();
					onFailureListener.onFailure(exception);
				}
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				// Cancellation is passed on as the database error's exception.
				onFailureListener.onFailure(databaseError.toException());
			}
		});
		return this;
	}


	public SendUserBunchToServer setOnSuccessListener(OnSuccessListener onSuccessListener) {
		this.onSuccessListener = onSuccessListener;
		return this;
	}


	public SendUserBunchToServer setOnFailureListener(OnFailureListener onFailureListener) {
		this.onFailureListener = onFailureListener;
		return this;
	}

	public interface CompleteListener {
		void onSuccess();

		void onError();
	}
}
