/*
 * Stand-in for the realtime database's query (no registry here serves the library): a place in the
 * tree.
 */
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.Validation;

public class Query {
    protected final Repo repo;
    protected final Path path;

    public Query(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    /**
     * Throws when path may not name a child of this place.
     */
    void validateChildPath(String path) {
        if (this.path.getParent() == null) {
            Validation.validateRootPathString(path);
        } else {
            Validation.validatePathString(path);
        }
    }
}
