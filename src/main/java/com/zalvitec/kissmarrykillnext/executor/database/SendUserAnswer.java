package com.zalvitec.kissmarrykillnext.executor.database;

import c.e.b.n.a_2;
import c.e.b.n.b_2;
import c.e.b.n.e_2;
import c.e.b.n.h;
import c.e.b.n.u;

import com.zalvitec.kissmarrykillnext.model.UserAnswer;

import java.util.Map;

public class SendUserAnswer {

	/**
	 * Reads the stored counts for this id, lets modify merge them into userAnswer when present,
	 * then writes getMap() back. A cancelled read sends nothing.
	 */
	public void execute(UserAnswer userAnswer) {
		e_2 answerRef = h.c().b().a("answers").a(String.valueOf(userAnswer.getId()));
		answerRef.a(new u() {
			@Override
			public void onDataChange(a_2 dataSnapshot) {
				try {
					Map<String, Long> dbMap = (Map<String, Long>) dataSnapshot.c();
					if (dbMap == null)
						answerRef.a(userAnswer.getMap());
					else {
						userAnswer.modify(dbMap);
						answerRef.a(userAnswer.getMap());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancelled(b_2 databaseError) {
			}
		});
	}

}
