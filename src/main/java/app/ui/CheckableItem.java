package app.ui;

import android.widget.Checkable;

/**
 * Declares no members of its own; implementers supply only Checkable's methods.
 */
public interface CheckableItem extends Checkable {
    // Pure marker interface for checkable UI items.
}
