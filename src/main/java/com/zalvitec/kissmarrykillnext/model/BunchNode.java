/*
 * Groups people under one title with a rank and an expanded flag that starts false. Equality and
 * hash use only titleName, so two nodes with the same title but a different rank or different
 * people count as equal in sets and maps.
 */
package com.zalvitec.kissmarrykillnext.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BunchNode {

    public int rank;

    public String titleName;

    public List<Person> personList;

    public boolean isExpand;


    public BunchNode(int rank, String titleName) {
        personList = new ArrayList<>();
        isExpand = false;
        this.rank = rank;
        this.titleName = titleName;
    }


    /**
     * Appends without checking for duplicates, into the same live list that getPersonList returns.
     */
    public void addPerson(Person person) {
        personList.add(person);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BunchNode bunchNode = (BunchNode) o;
        return Objects.equals(titleName, bunchNode.titleName);
    }


    public List<Person> getPersonList() {
        return personList;
    }


    public int getRank() {
        return rank;
    }


    public String getTitleName() {
        return titleName;
    }


    @Override
    public int hashCode() {
        return Objects.hash(titleName);
    }


    public boolean isExpand() {
        return isExpand;
    }


    /**
     * Only this setter and the public field change the flag after construction.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }


    @Override
    public String toString() {
        return "BunchNode{" +
                "titleName='" + titleName + '\'' +
                ", personList=" + personList +
                '}';
    }
}
