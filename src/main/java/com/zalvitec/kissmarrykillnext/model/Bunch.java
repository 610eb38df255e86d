/*
 * Holds one ranked group of three people and builds its display name from their first titles. The
 * five-argument constructor needs all three people non-null because it derives the name at once,
 * while the other constructors leave name and people unset.
 */
package com.zalvitec.kissmarrykillnext.model;

public class Bunch {

    public String id;

    public String name;

    public Integer rank;

    public Person person0;

    public Person person1;

    public Person person2;


    public Bunch() {}


    /**
     * Copies only the id, so rank, people and name stay null.
     */
    public Bunch(UserBunch userBunch) {
        id = userBunch.getId();
    }


    public Bunch(String id, Integer rank, Person person0, Person person1, Person person2) {
        this.id = id;
        this.rank = rank;
        this.person0 = person0;
        this.person1 = person1;
        this.person2 = person2;
        updateName();
    }


    /**
     * Joins the three first titles with " / ", e.g. A / B / A; when all three match it collapses
     * to a single title, e.g. A.
     */
    private void updateName() {
        name =
                person0.takeFirstTitleName() +
                        " / " + person1.takeFirstTitleName() +
                        " / " + person2.takeFirstTitleName();

        if (person0.takeFirstTitleName().equals(person1.takeFirstTitleName()) &&
                person1.takeFirstTitleName().equals(person2.takeFirstTitleName())) {

            name = person0.takeFirstTitleName();

        }

    }


    @Override
    public String toString() {
        return "Bunch{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", rank=" + rank +
                '}';
    }
}
