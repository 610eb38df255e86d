/*
 * Merges one user answer into the stored statistics under "answers"/<id>. It reads the node once
 * and writes the answer's map as is when nothing is stored. Otherwise it lets the answer combine
 * the stored map through modify, then writes the result back.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.model.UserAnswer;

import java.util.Map;

public class SendUserAnswer {

	public void execute(UserAnswer userAnswer) {
		DatabaseReference answerRef = FirebaseDatabase.getInstance().getReference().child("answers").child(String.valueOf(userAnswer.getId()));
		answerRef.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				try {
					// getValue is null when the node is missing; a stored value that is not a map
					// makes this cast throw into the catch below.
					Map<String, String> dbMap = (Map<String, String>) dataSnapshot.getValue();
					if (dbMap == null)
						answerRef.setValue(userAnswer.getMap());
					else {
						userAnswer.modify(dbMap);
						answerRef.setValue(userAnswer.getMap());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A cancelled read writes nothing and reports nothing.
			@Override
			public void onCancelled(DatabaseError databaseError) {
			}
		});
	}

}
