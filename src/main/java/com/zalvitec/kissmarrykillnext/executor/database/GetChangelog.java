/*
 * Reads the "changelog" node once and passes the children's string values to the listener, in the
 * order the snapshot iterates them. listener has no default and must be set through
 * setValueSelectListener before execute; otherwise the NullPointerException is caught and printed.
 * A cancelled read does nothing, so the listener gets no call.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class GetChangelog {

    public void execute(){
        FirebaseDatabase
                .getInstance()
                .getReference()
                .child("changelog")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            List<String> messages = new ArrayList<>();

                            for(DataSnapshot snapshot : dataSnapshot.getChildren()){
                                // converts the child's stored value to a String
                                messages.add(snapshot.getValue(String.class));
                            }

                            // The list is delivered only after every child converts; one failure
                            // discards the whole list.
                            listener.onLoad(messages);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Null until setValueSelectListener is called.
     */
    public ValueSelectListener listener;

    public GetChangelog setValueSelectListener(ValueSelectListener listener){
        this.listener = listener;

        return this;
    }

    public interface ValueSelectListener{
        void onLoad(List<String> messages);
    }
}
