/*
 * Describes one person with a name, role, gender, links and a title list. It derives several
 * values lazily: the id from the page URL, the first title from the title list and a short name
 * from the name. Each is cached on first use and never refreshed. Equality and hash rest only on
 * the page URL.
 */
package com.zalvitec.kissmarrykillnext.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Person {

    public String name;

    public String role;

    public String gender;

    public String imageUrl;

    public String pageUrl;

    public List<String> animeTitles;

    public Integer id;

    public String animeTitle;

    public String shortName;

    public Integer rank;


    public Person() {
        animeTitles = new ArrayList<>();
        id = null;
        animeTitle = null;
        shortName = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Person person = (Person) o;
        return Objects.equals(getPageUrl(), person.getPageUrl());
    }


    public List<String> getAnimeTitles() {
        return animeTitles;
    }


    public String getGender() {
        return gender;
    }


    /**
     * Parses the second-to-last path segment of the page URL, e.g. a URL ending in /123/name gives
     * 123; a non-numeric segment throws NumberFormatException.
     */
    public int getId() {

        if (this.id == null) {
            String[] url = getPageUrl().split("/");
            this.id = Integer.parseInt(url[url.length - 2]);
        }

        return id;

    }


    public String getImageUrl() {
        return imageUrl;
    }


    public String getName() {
        return name.trim();
    }


    public String getPageUrl() {
        return pageUrl;
    }


    public Integer getRank() {
        return rank;
    }


    public String getRole() {
        return role;
    }


    @Override
    public int hashCode() {
        return Objects.hash(getPageUrl());
    }

    /**
     * Compares rank modulo name length with half that length, e.g. rank 17 and length 5 give 2 >
     * 2, false, while rank 19 gives 4 > 2, true. An empty name throws ArithmeticException.
     */
    public boolean isPopular() {

        int length = name.length();

        return rank % length > length / 2;

    }


    public void setName(String name) {
        this.name = name;
    }


    public Person setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }


    public void setRole(String role) {
        this.role = role;
    }


    public String takeFirstName() {
        return getName().split(" ")[0];
    }


    /**
     * Caches the first title on the first call, so later edits to animeTitles do not change it.
     */
    public String takeFirstTitleName() {
        if (this.animeTitle == null) {
            this.animeTitle = getAnimeTitles().get(0);
        }

        return animeTitle;
    }


    /**
     * Removes double-quoted parts, e.g. Tom "Tee" Smith becomes Tom Smith after the double space
     * collapses and the ends are trimmed.
     */
    public String takeShortName() {
        if (this.shortName == null) {
            this.shortName = getName()
                    .replaceAll("\\\".*?\\\"", "")
                    .replace("  ", " ")
                    .trim();
        }

        return this.shortName;
    }


    @Override
    public String toString() {
        return getName() +
                " (" + getRole() + ")" +
                " - IMG: " + imageUrl +
                ", LINK: " + pageUrl;
    }

}
