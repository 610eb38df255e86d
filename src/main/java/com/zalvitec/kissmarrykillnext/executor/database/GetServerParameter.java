/*
 * Caches the "parameters" node in a static map of string keys to string values after a single
 * read, and serves lookups from it. init calls onInitFinished at once if the map exists. Otherwise
 * it reads once and then calls onInitFinished on success, or onFailureListener on a thrown
 * exception or a cancelled read. The lookups assume init has finished.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.executor.OnFailureListener;

import java.util.HashMap;

public class GetServerParameter {
    public static HashMap<String, String> parameters = null;

    public static void init(OnInitFinished onInitFinished, OnFailureListener onFailureListener){
        if(parameters != null){
            onInitFinished.onFinished();

            return;
        }

        System.err.println("Loading - loadParameters - Start");

        FirebaseDatabase
                .getInstance()
                .getReference()
                .child("parameters")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try{
                            parameters = new HashMap<>();

                            for(DataSnapshot pairSnapshot : dataSnapshot.getChildren()) {
                                // Keys keep their case here, unlike GetAppAdConfig; values of any
                                // type become strings through String.valueOf.
                                parameters.put(pairSnapshot.getKey(), String.valueOf(pairSnapshot.getValue()));
                            }

                            System.err.println("Loading - loadParameters - Finished");

                            // onInitFinished runs inside the try, so an exception it throws also
                            // reaches onFailureListener.
                            onInitFinished.onFinished();
                        } catch (Exception e){
                            e.printStackTrace();

                            onFailureListener.onFailure(e);
                        }


                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        databaseError.toException().printStackTrace();

                        onFailureListener.onFailure(databaseError.toException());
                    }
                });
    }

    /**
     * Throws NullPointerException before init has filled the map, and returns null for an unknown
     * key.
     */
    public static String execute(String key){
        return parameters.get(key);
    }

    public static String get(String key){
        return execute(key);
    }

    /**
     * Parses the stored string, so "30" gives 30; a missing key or non-numeric text throws
     * NumberFormatException.
     */
    public static Long getLong(String key){
        return Long.parseLong(execute(key));
    }

    public interface OnInitFinished {
        void onFinished();
    }
}
