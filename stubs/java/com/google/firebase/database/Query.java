/*
 * Stand-in for the database query: a place in the tree.
 */
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class Query {
    public final Repo a;
    public final Path b;

    public Query(Repo repo, Path path) {
        a = repo;
        b = path;
    }
}
