/*
 * Stand-in for the realtime database's value listener.
 */
package c.e.b.n;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
