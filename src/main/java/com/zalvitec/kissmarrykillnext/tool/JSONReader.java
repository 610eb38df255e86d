package com.zalvitec.kissmarrykillnext.tool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvitec.kissmarrykillnext.model.Person;
import com.zalvitec.kissmarrykillnext.model.UserBunch;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JSONReader {

    /**
     * Reads the characters JSON: a list of objects with Person's field names
     */
    public static List<Person> read(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Person>>(){}.getType());
    }

    /**
     * Reads the own rounds JSON that SaveUserBunchLocal writes; the set can be added to
     */
    public static Set<UserBunch> readUserBunch(String json) {
        return new Gson().fromJson(json, new TypeToken<Set<UserBunch>>(){}.getType());
    }

    /**
     * Reads the space-separated rounds that CreateBunchZip writes, each "id0-id1-id2-rank" in hex
     * (UserBunch.toHexString): "a-ff-10-1e" gives the round "10-255-16" with rank 30. "[]", the
     * default when nothing is stored, and an empty text give an empty set.
     */
    public static Set<UserBunch> readUserBunchFromHex(String hex) {
        Set<UserBunch> userBunches = new HashSet<>();
        hex = hex.trim();
        if (hex.isEmpty() || hex.equals("[]")) return userBunches;

        for (String token : hex.split(" ")) {
            String[] values = token.split("-");
            userBunches.add(new UserBunch(
                    Integer.parseInt(values[0], 16),
                    Integer.parseInt(values[1], 16),
                    Integer.parseInt(values[2], 16),
                    Integer.parseInt(values[3], 16)));
        }
        return userBunches;
    }
}
