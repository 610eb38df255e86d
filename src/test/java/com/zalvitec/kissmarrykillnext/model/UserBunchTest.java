/*
 * Checks how a UserBunch is built from three persons. The numbers in the pageUrls give the ids,
 * sorted ascending, and the ranks are summed. The test also checks the hex form and equality with
 * a round built from an id string.
 */
package com.zalvitec.kissmarrykillnext.model;

import static org.junit.Assert.assertEquals;

import com.zalvitec.kissmarrykillnext.AppTestCase;

import java.util.Arrays;

import org.junit.Test;

public class UserBunchTest extends AppTestCase {

    static Person person(int id, int rank) {
        Person person = new Person().setPageUrl("https://example.com/character/" + id + "/name");
        person.rank = rank;
        return person;
    }

    @Test
    public void idSortsNumbersRankSumsAndHexCarriesBoth() {
        UserBunch bunch = new UserBunch(person(12, 1), person(300, 30), person(7, 2));

        assertEquals("7-12-300", bunch.getId());
        assertEquals(33, (int) bunch.getRank());
        assertEquals(Arrays.asList(7, 12, 300), Arrays.asList(bunch.getId0(), bunch.getId1(), bunch.getId2()));
        // In hex, 7 stays 7, 12 is c, 300 is 12c and the rank 33 is 21.
        assertEquals("7-c-12c-21", bunch.toHexString());
        // This round has rank 0 and still equals the one with rank 33.
        assertEquals(new UserBunch("7-12-300", 0), bunch);
    }
}
