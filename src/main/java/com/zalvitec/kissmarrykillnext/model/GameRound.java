/*
 * Holds one round of three people with their images and nine vote counters, three per person for
 * the bad, normal and good outcomes. Counters grow through updateStatistic, either by one for each
 * key present in a UserAnswer map or by the numeric values of a map of totals. Both forms use key
 * names such as bad1 or good3, where the digit picks the counter group. Index-based accessors
 * assume personList has at least three entries.
 */
package com.zalvitec.kissmarrykillnext.model;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

public class GameRound {

    public String id;

    public String name;

    public List<Person> personList;

    public List<Bitmap> bitmapList;


    /**
     * Counters fed by the keys bad1, normal1 and good1; the next two groups follow the same
     * pattern for digits 2 and 3.
     */
    public long mObj1BadScore;

    public long mObj1NormalScore;

    public long mObj1GoodScore;


    public long mObj2BadScore;

    public long mObj2NormalScore;

    public long mObj2GoodScore;


    public long mObj3BadScore;

    public long mObj3NormalScore;

    public long mObj3GoodScore;


    public GameRound(String id, String name, List<Person> personList, List<Bitmap> bitmapList) {
        this.id = id;
        this.name = name;
        this.personList = personList;
        this.bitmapList = bitmapList;
    }


    /**
     * Returns null unless exactly three bitmaps are loaded; with three, an index outside 0–2 still
     * throws.
     */
    public Bitmap getBitmapAt(int index) {

        if (bitmapList != null && bitmapList.size() == 3) {
            return bitmapList.get(index);
        }

        return null;

    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    /**
     * Uses the person's cached short name, which drops the quoted parts of the name.
     */
    public String getNameAt(int index) {
        return personList.get(index).takeShortName();
    }


    public long getObj1BadScore() {
        return mObj1BadScore;
    }


    public long getObj1GoodScore() {
        return mObj1GoodScore;
    }


    public long getObj1NormalScore() {
        return mObj1NormalScore;
    }


    public long getObj2BadScore() {
        return mObj2BadScore;
    }


    public long getObj2GoodScore() {
        return mObj2GoodScore;
    }


    public long getObj2NormalScore() {
        return mObj2NormalScore;
    }


    public long getObj3BadScore() {
        return mObj3BadScore;
    }


    public long getObj3GoodScore() {
        return mObj3GoodScore;
    }


    public long getObj3NormalScore() {
        return mObj3NormalScore;
    }

    public List<Person> getPersonList() {
        return personList;
    }



    public String getSourceUrlAt(int index) {
        return personList.get(index).getPageUrl();
    }


    /**
     * Sums only the three counters fed by keys ending in 1 and returns the sum as text, e.g. 2 + 5
     * + 1 gives "8".
     */
    public String getTotalScore() {
        return String.valueOf(
                getObj1BadScore() +
                getObj1NormalScore() +
                getObj1GoodScore()
        );
    }


    /**
     * True only when all three people share the same first title; each needs at least one title.
     */
    public boolean isSameAnimeTitle() {
        Person person0 = personList.get(0);
        Person person1 = personList.get(1);
        Person person2 = personList.get(2);

        return person0.takeFirstTitleName().equals(person1.takeFirstTitleName()) &&
               person1.takeFirstTitleName().equals(person2.takeFirstTitleName());
    }


    public void putBitmaps(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }


    /**
     * Returns the shared gender when all three match, otherwise "both", e.g. female, female, male
     * gives both. Calls equals on the first person's gender, so that value must not be null.
     */
    public String takeGender() {

        boolean case0 = getPersonList().get(0).getGender().equals(getPersonList().get(1).getGender());
        boolean case1 = case0 && getPersonList().get(0).getGender().equals(getPersonList().get(2).getGender());

        return case0 && case1 ? getPersonList().get(0).getGender() : "both";

    }



    /**
     * Adds one to each counter whose key is present, whatever value is stored under it; unknown
     * keys are ignored, and repeated calls accumulate across answers.
     */
    public void updateStatistic(UserAnswer userAnswer) {

        for (Map.Entry<String, String> entry : userAnswer.getMap().entrySet()) {

            switch (entry.getKey()) {
                case "bad1": mObj1BadScore += 1;
                    break;
                case "normal1": mObj1NormalScore += 1;
                    break;
                case "good1": mObj1GoodScore += 1;
                    break;

                case "bad2": mObj2BadScore += 1;
                    break;
                case "normal2": mObj2NormalScore += 1;
                    break;
                case "good2": mObj2GoodScore += 1;
                    break;

                case "bad3": mObj3BadScore += 1;
                    break;
                case "normal3": mObj3NormalScore += 1;
                    break;
                case "good3": mObj3GoodScore += 1;
                    break;
            }

        }


    }

    /**
     * Parses each value before the switch, so every value, even one under an unknown key, must be
     * a valid long or NumberFormatException is thrown.
     */
    public void updateStatistic(Map<String, String> map) {

        for (Map.Entry<String, String> entry : map.entrySet()) {

            long value = Long.parseLong(entry.getValue());

            switch (entry.getKey()) {
                case "bad1": mObj1BadScore += value;
                    break;
                case "normal1": mObj1NormalScore += value;
                    break;
                case "good1": mObj1GoodScore += value;
                    break;

                case "bad2": mObj2BadScore += value;
                    break;
                case "normal2": mObj2NormalScore += value;
                    break;
                case "good2": mObj2GoodScore += value;
                    break;

                case "bad3": mObj3BadScore += value;
                    break;
                case "normal3": mObj3NormalScore += value;
                    break;
                case "good3": mObj3GoodScore += value;
                    break;
            }

        }


    }


}
