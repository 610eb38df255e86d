/*
 * Records a title proposed by a user, with a vote count starting at 0 and an approval flag
 * starting false. The two-argument constructor assigns a random UUID id. Equality and hash depend
 * on that id alone, so two suggestions with the same title stay distinct.
 */
package com.zalvitec.kissmarrykillnext.model;

import java.util.Objects;
import java.util.UUID;

public class Suggestion {

    public String id;

    public String userId;

    public String titleName;

    public Integer voteCount = 0;

    public Boolean approved = false;


    /**
     * Leaves id null until setId is called.
     */
    public Suggestion() {}


    public Suggestion(String userId, String titleName) {
        this.userId = userId;
        this.titleName = titleName;
        this.id = UUID.randomUUID().toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Suggestion suggestion = (Suggestion) o;
        return Objects.equals(id, suggestion.id);
    }


    public Boolean getApproved() {
        return approved;
    }


    public String getId() {
        return id;
    }


    public String getTitleName() {
        return titleName;
    }


    public String getUserId() {
        return userId;
    }


    public Integer getVoteCount() {
        return voteCount;
    }


    @Override
    public int hashCode() {
        return Objects.hash(id);
    }


    /**
     * Unboxes voteCount, so a null count set through the public field throws.
     */
    public void incVoteCount() {
        this.voteCount = this.voteCount + 1;
    }


    public void makeApproved() {
        this.approved = true;
    }


    public void setId(String id) {
        this.id = id;
    }
}
