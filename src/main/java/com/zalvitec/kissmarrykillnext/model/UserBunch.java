/*
 * Identifies a set of three people by an id of three numbers joined with hyphens, plus a rank.
 * When built from people, the numbers are sorted ascending, so any order of the same three gives
 * one id, e.g. 7, 3, 5 becomes 3-5-7, and the rank is their rank sum. The four-argument
 * constructor keeps the given order. Equality and hash use the id only.
 */
package com.zalvitec.kissmarrykillnext.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class UserBunch {

    public String id;

    public Integer rank;

    public Integer id0;

    public Integer id1;

    public Integer id2;


    public UserBunch(Person person0, Person person1, Person person2) {
        // Leaves id0, id1 and id2 null; the getters parse them later from the id.
        id = toUniqueId(person0.getId(), person1.getId(), person2.getId());
        // Each person's rank must be non-null, since the sum unboxes them.
        rank = person0.getRank() + person1.getRank() + person2.getRank();
    }


    public UserBunch(Integer id0, Integer id1, Integer id2, Integer rank) {
        this.id0 = id0;
        this.id1 = id1;
        this.id2 = id2;
        this.rank = rank;
        this.id = id0 + "-" + id1 + "-" + id2;
    }


    public UserBunch(String id, Integer rank) {
        this.id = id;
        this.rank = rank;
    }


    private String toUniqueId(Integer id0, Integer id1, Integer id2) {

        List<Integer> list = new ArrayList<>();
        list.add(id0);
        list.add(id1);
        list.add(id2);

        Collections.sort(list);

        return list.get(0) + "-" + list.get(1) + "-" + list.get(2);

    }


    /**
     * Fills the three number fields from the id on demand when any is null, e.g. 3-5-7; the id
     * needs at least three hyphen-separated integers.
     */
    private void updateIds() {

        if (id0 == null || id1 == null || id2 == null) {
            String[] ids = id.split("-");
            id0 = Integer.parseInt(ids[0]);
            id1 = Integer.parseInt(ids[1]);
            id2 = Integer.parseInt(ids[2]);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserBunch userBunch = (UserBunch) o;
        return Objects.equals(id, userBunch.id);
    }


    public String getId() {
        return id;
    }


    public Integer getId0() {
        updateIds();
        return id0;
    }


    public Integer getId1() {
        updateIds();
        return id1;
    }


    public Integer getId2() {
        updateIds();
        return id2;
    }


    public Integer getRank() {
        return rank;
    }


    @Override
    public int hashCode() {
        return Objects.hash(id);
    }


    /**
     * Writes each id number and the rank in hexadecimal, e.g. 10-11-255 with rank 26 gives
     * a-b-ff-1a.
     */
    public String toHexString() {
        String[] ids = id.split("-");

        return
                Integer.toHexString(Integer.parseInt(ids[0])) + "-" +
                Integer.toHexString(Integer.parseInt(ids[1])) + "-" +
                Integer.toHexString(Integer.parseInt(ids[2])) + "-" +
                Integer.toHexString(rank);

    }


    @Override
    public String toString() {
        return "UserBunch{" +
                "id='" + id + '\'' +
                ", rank=" + rank +
                ", id0=" + id0 +
                ", id1=" + id1 +
                ", id2=" + id2 +
                '}';
    }
}
