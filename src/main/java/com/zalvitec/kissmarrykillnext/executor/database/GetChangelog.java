package com.zalvitec.kissmarrykillnext.executor.database;

import c.e.b.n.a_2;
import c.e.b.n.b_2;
import c.e.b.n.h;
import c.e.b.n.u;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the children of "changelog" as strings, in the order the snapshot gives them.
 */
public class GetChangelog {

    public void execute(){
        h
                .c()
                .b()
                .a("changelog")
                .a(new u() {
                    @Override
                    public void onDataChange(a_2 dataSnapshot) {
                        try {
                            List<String> messages = new ArrayList<>();

                            for(a_2 snapshot : dataSnapshot.a()){
                                // converts the child's stored value to a String
                                messages.add(c.e.b.n.y.a1.o.a_2.a(snapshot.a.c_4.getValue(), String.class));
                            }

                            // The listener must be set before data arrives. Any exception,
                            // including from the listener, is only printed.
                            listener.onLoad(messages);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(b_2 databaseError) {

                    }
                });
    }

    public ValueSelectListener listener;

    public GetChangelog setValueSelectListener(ValueSelectListener listener){
        this.listener = listener;

        return this;
    }

    public interface ValueSelectListener{
        void onLoad(List<String> messages);
    }
}
