/*
 * Stand-in for the database's node holder inside a snapshot.
 */
package com.google.firebase.database.snapshot;

public class IndexedNode {
    public final Node c_4;

    public IndexedNode(Node node) {
        c_4 = node;
    }
}
