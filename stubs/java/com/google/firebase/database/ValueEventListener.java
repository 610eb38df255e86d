/*
 * Stand-in for the realtime database's value listener (no registry here serves the library).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
