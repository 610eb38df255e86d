package c.e.b.n;

/**
 * Stand-in for the realtime database's value listener.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
