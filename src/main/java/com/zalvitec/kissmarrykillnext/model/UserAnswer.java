/*
 * Stores one user's answer for a round as an id plus a map of string keys to counts, where keys
 * like bad2 or good3 name an outcome and a person. The setObj methods mark one outcome per person
 * with "1", taking either a raw code 1–3 or an ACTION mapped to that code. modify merges a count
 * map into the same keys. Gson maps the fields to id and map, and equality and hash use the id
 * only.
 */
package com.zalvitec.kissmarrykillnext.model;

import com.google.gson.annotations.SerializedName;

import com.zalvitec.kissmarrykillnext.controller.ACTION;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UserAnswer {

    @SerializedName("id")
    public String mId;

    @SerializedName("map")
    public Map<String, String> map;


    public UserAnswer() {
        map = new HashMap<>();
    }


    /**
     * KILL and any unlisted action map to 1 (bad), KISS to 2 (normal) and MARRY to 3 (good).
     */
    private int decodeActionToInt(ACTION action) {

        switch (action) {

            case KILL:
                return 1;

            case KISS:
                return 2;

            case MARRY: {
                return 3;
            }

            default: return 1;

        }

    }


    /**
     * For a new key it stores valueStr as given, even null. For an existing key with a non-null
     * valueStr it stores valueStr plus one, e.g. "4" becomes "5". The old map value itself is
     * never read.
     */
    private void inc(String key, String valueStr) {

        if (map.containsKey(key)) {
            // Обновляем значение
            if (valueStr == null) {
                return;
            }

            int lastValue = Integer.valueOf(valueStr);

            valueStr = String.valueOf(lastValue + 1);

            map.remove(key);

        }

        map.put(key, valueStr);

    }


    public static UserAnswer stub(String id) {
        return new UserAnswer().setId(id);
    }


    /**
     * Sets the round id and calls each setObj with -1, which matches no case, so the map is left
     * as it was.
     */
    public UserAnswer createStub(GameRound gameRound) {

        this.setId(gameRound.getId());
        this.setObj1(-1);
        this.setObj2(-1);
        this.setObj3(-1);

        return this;

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserAnswer that = (UserAnswer) o;
        return Objects.equals(mId, that.mId);
    }

    public String getId() {
        return mId;
    }


    public Map<String, String> getMap() {
        return map;
    }

    /**
     * Wraps the map under its id as the key; a null id becomes the text "null".
     */
    public Map<String, Map<String, String>> getObject() {

        Map<String, Map<String, String>> obj = new HashMap<>();
        obj.put(String.valueOf(getId()), getMap());

        return obj;

    }


    @Override
    public int hashCode() {
        return Objects.hash(mId);
    }


    /**
     * Applies inc to all nine keys, each with its value from cntMap.
     */
    public void modify(Map<String, String> cntMap) {

        inc("bad1", cntMap.get("bad1"));
        inc("normal1", cntMap.get("normal1"));
        inc("good1", cntMap.get("good1"));

        inc("bad2", cntMap.get("bad2"));
        inc("normal2", cntMap.get("normal2"));
        inc("good2", cntMap.get("good2"));

        inc("bad3", cntMap.get("bad3"));
        inc("normal3", cntMap.get("normal3"));
        inc("good3", cntMap.get("good3"));

    }


    public UserAnswer setId(String id) {
        this.mId = id;
        return this;
    }


    /**
     * Codes outside 1–3 leave the map unchanged, and earlier marks for this person's other
     * outcomes stay.
     */
    public void setObj1(int action) {

        switch (action) {

            case 1: {
                map.put("bad1", "1");
                break;
            }

            case 2: {
                map.put("normal1", "1");
                break;
            }

            case 3: {
                map.put("good1", "1");
                break;
            }

        }

    }


    public void setObj1(ACTION action) {
        setObj1(decodeActionToInt(action));
    }


    public void setObj2(int action) {

        switch (action) {

            case 1: {
                map.put("bad2", "1");
                break;
            }

            case 2: {
                map.put("normal2", "1");
                break;
            }

            case 3: {
                map.put("good2", "1");
                break;
            }

        }

    }


    public void setObj2(ACTION action) {
        setObj2(decodeActionToInt(action));
    }


    public void setObj3(int action) {

        switch (action) {

            case 1: {
                map.put("bad3", "1");
                break;
            }

            case 2: {
                map.put("normal3", "1");
                break;
            }

            case 3: {
                map.put("good3", "1");
                break;
            }

        }

    }


    public void setObj3(ACTION action) {
        setObj3(decodeActionToInt(action));
    }


}
