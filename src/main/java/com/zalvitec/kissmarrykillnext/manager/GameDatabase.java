/*
 * Holds the game's in-memory data as one shared instance: a person list indexed by id, every
 * triple built from user bunches (master), and the playable subset (slave) left after answered
 * triples and those outside the saved person filter are removed. init must run first: it fills the
 * person map, turns each UserBunch into a Bunch through findPerson, shuffles, derives the
 * title-grouped node list and the title text, then calls reload. getNext draws from slave,
 * downloads the three images and reports a GameRound through onImagesLoad, or calls onFailure when
 * nothing is left. Both search methods run on a background thread kept in filterThread, and each
 * new search interrupts the previous one.
 */
package com.zalvitec.kissmarrykillnext.manager;

import android.app.Activity;
import android.content.Context;

import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.executor.device.SaveUserBunchLocal;
import com.zalvitec.kissmarrykillnext.model.Bunch;
import com.zalvitec.kissmarrykillnext.model.BunchNode;
import com.zalvitec.kissmarrykillnext.model.GameRound;
import com.zalvitec.kissmarrykillnext.model.Person;
import com.zalvitec.kissmarrykillnext.model.UserAnswer;
import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.sharedpref.GetUserAnswerLocal;
import com.zalvitec.kissmarrykillnext.sharedpref.GetUserFilterLocal;
import com.zalvitec.kissmarrykillnext.sharedpref.SaveUserFilterLocal;
import com.zalvitec.kissmarrykillnext.view.custom.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameDatabase {

    /**
     * Created eagerly; getInstance returns it. The fields are public and are changed without
     * locking, except inside reload and its two helpers.
     */
    public static final GameDatabase ourInstance = new GameDatabase();
    /**
     * Persons grouped by first title name, rebuilt in init from personList and read by
     * getFilteredSelectedType.
     */
    public List<BunchNode> filterListMaster = new ArrayList<>();

    /**
     * No-op defaults let getNext call the listeners before a screen registers its own through
     * setOnGameRoundLoad or setOnFailure.
     */
    public OnImagesLoad onImagesLoad = (data) -> {
    };
    public OnFailure onFailure = (e) -> {};
    /**
     * The most recently started search thread; a new search interrupts it so that an older result
     * is dropped if it has not yet reached its interrupted check.
     */
    public Thread filterThread;
    /**
     * master holds every triple whose three persons were all found; slave holds the triples still
     * playable and shrinks as getNext removes them.
     */
    public List<Bunch> master = new ArrayList<>();
    public List<Bunch> slave = new ArrayList<>();
    /**
     * Lookup by bunch id that mirrors master; addLocalUserBunch and init add to both so they stay
     * in step.
     */
    public HashMap<String, Bunch> masterHashMap = new HashMap<>();
    public List<Person> personList = new ArrayList<>();
    public HashMap<Integer, Person> personHashMap = new HashMap<>();
    public String animeListStr = "";
    public Boolean isTutorialVisible = false;

    public static synchronized GameDatabase getInstance() {
        return ourInstance;
    }

    /**
     * Converts a user-created bunch, appends it to master and the id map, then persists it. If any
     * of its three ids is unknown, findPerson throws, the exception is printed and nothing is
     * added or saved. The bunch is not put into slave, so it becomes playable only after the next
     * reload.
     */
    public void addLocalUserBunch(Context context, UserBunch userBunch) {
        try {
            Bunch bunch = new Bunch(
                    userBunch.getId(),
                    userBunch.getRank(),
                    findPerson(userBunch.getId0()),
                    findPerson(userBunch.getId1()),
                    findPerson(userBunch.getId2()));
            master.add(bunch);
            masterHashMap.put(bunch.id, bunch);

            new SaveUserBunchLocal().execute(context, userBunch);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws a plain Exception for an unknown id instead of returning null, which lets the
     * bunch-building code skip incomplete triples with one catch.
     */
    public Person findPerson(Integer id) throws Exception {
        if (!personHashMap.containsKey(id)) {
            throw new Exception();
        }
        return personHashMap.get(id);
    }

    public String getAnimeListString() {
        return animeListStr;
    }

    public Bunch getBunchById(String id) {
        return masterHashMap.get(id);
    }

    /**
     * Counts the triples still playable: slave after answered and filtered triples are removed and
     * after the ones already drawn by getNext.
     */
    public int getCurrentBunchNumber() {
        return slave.size();
    }

    /**
     * Builds a filtered copy of the title groups. A person passes if selectedType is "both" or
     * equals their gender, and, when filterText is non-empty, if it occurs in their lowercased
     * first title or name. filterText itself is not lowercased, so uppercase letters in it never
     * match. Groups left with no persons are dropped, and the result reaches onSearchLoad on the
     * UI thread.
     */
    public void getFilteredSelectedType(
            Activity activity,
            String selectedType,
            String filterText,
            OnSearchLoad onSearchLoad
    ) {
        if (filterThread != null) {
            filterThread.interrupt();
        }
        filterThread = new Thread(() -> {
            List<BunchNode> filteredList = new ArrayList<>();
            for (int i = 0; i < filterListMaster.size(); i++) {
                BunchNode node = filterListMaster.get(i);
                // Fresh nodes are built so that filtering never changes the groups in
                // filterListMaster.
                BunchNode filteredNode = new BunchNode(node.getRank(), node.getTitleName());
                for (int j = 0; j < node.getPersonList().size(); j++) {
                    Person person = node.getPersonList().get(j);
                    if (!selectedType.equals("both")) {
                        if (!person.getGender().equals(selectedType)) {
                            continue;
                        }
                    }
                    if (!filterText.isEmpty()) {
                        if (!person.takeFirstTitleName().toLowerCase().contains(filterText) &&
                        !person.getName().toLowerCase().contains(filterText)) {
                            continue;
                        }
                    }
                    filteredNode.addPerson(node.getPersonList().get(j));
                }

                if (!filteredNode.getPersonList().isEmpty()) {
                    filteredList.add(filteredNode);
                }
            }

            // Without a search text sort by rank, otherwise by the number of matches
            Comparator<BunchNode> comparator = (filterText.isEmpty()) ?
                    (BunchNode o1, BunchNode o2) ->  (o1.getRank() - o2.getRank()) :
                    (BunchNode o1, BunchNode o2) ->  (o2.getPersonList().size() - o1.getPersonList().size());
            // Example: with ranks 3 and 1, o1 - o2 is positive, so rank 1 comes first; with search
            // text, a group with 5 matches goes before one with 2.
            Collections.sort(filteredList, comparator);

            // The result is delivered on the UI thread, unless a newer search has replaced it.
            if (Thread.currentThread().isInterrupted()) return;
            activity.runOnUiThread(() ->
                onSearchLoad.onLoad(filteredList));
        });

        filterThread.start();
    }

    /**
     * Matches the lowercased filterStr against each person's lowercased first title and name; an
     * empty filterStr matches everyone because contains("") is true. Unlike
     * getFilteredSelectedType, load.onLoad is called on the worker thread, not the UI thread.
     */
    public void getItemsByFilter(String filterStr, OnFilterLoad load) {
        if (filterThread != null) {
            filterThread.interrupt();
        }
        filterThread = new Thread(() -> {
            String filterStrLow = filterStr.toLowerCase();


            //search
            List<Person> result = new ArrayList<>();
            System.out.println("getPersons: " + getPersons().size());
            for (Person person : getPersons()) {
                String baseTitle = person.takeFirstTitleName().toLowerCase();
                String name = person.getName().toLowerCase();
                if (baseTitle.contains(filterStrLow) || name.contains(filterStrLow)) {
                    result.add(person);
                }
            }

            //render, unless a newer search has replaced this one
            if (Thread.currentThread().isInterrupted()) return;
            load.onLoad(result);
        });

        filterThread.start();
    }

    /**
     * Draws one triple and removes it from slave before the download, so it cannot be drawn again.
     * On success it builds a GameRound with person0, person1 and person2 in that order plus the
     * bitmaps. On a download failure it logs and calls itself, so the broken triple is skipped and
     * the next is tried; this ends in onFailure once slave is empty.
     */
    public void getNext() {
        if (slave.isEmpty()) {
            onFailure.onFailure(new Exception());
            return;
        }

        Bunch bunch = getNextBunch();
        slave.remove(bunch);

        new ImageLoader.DownloadImagesTask(false)
            .setOnImagesLoad(bitmaps -> {
                onImagesLoad.onLoad(
                        new GameRound(
                                bunch.id,
                                bunch.name,
                                new ArrayList<Person>() {{
                                    add(bunch.person0);
                                    add(bunch.person1);
                                    add(bunch.person2);
                                }},
                                bitmaps
                        ));
            })
            .setOnFailure(e -> {
                e.printStackTrace();
                getNext();
            })
            .execute(
                bunch.person0.getImageUrl(),
                bunch.person1.getImageUrl(),
                bunch.person2.getImageUrl()
        );
    }

    /**
     * Linear scan of personList rather than a personHashMap lookup; returns null when no id
     * matches, and a null id throws on intValue.
     */
    public Person getPersonById(Integer id) {
        for (Person person : personList) {
            if (person.getId() == id.intValue()) {
                return person;
            }
        }
        return null;
    }

    public List<Person> getPersons() {
        return personList;
    }

    /**
     * Returns the first count triples of master in its shuffled order, and 0 means all of them. A
     * count above master.size() throws IndexOutOfBoundsException from master.get.
     */
    public List<Bunch> getRandomBunchList(int count) {
        if (count == 0) {
            count = master.size();
        }
        List<Bunch> bunchList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            bunchList.add(master.get(i));
        }

        return bunchList;
    }

    /**
     * Returns the stored person-id filter, or, when none is stored (null), a set of every person
     * id, so an unset filter admits everyone.
     */
    public Set<Integer> getUserFilter(Context context) {
        Set<Integer> userFilter = new GetUserFilterLocal().execute(context);
        if (userFilter != null) {
            return userFilter;
        }

        HashSet<Integer> hashSet = new HashSet<>();
        for (Person person : personList) {
            hashSet.add(person.getId());
        }
        return hashSet;
    }

    /**
     * Order matters: personHashMap must be filled before the bunches are built because findPerson
     * reads it, and filterListMaster must exist before createAnimeList reads it.
     */
    public void init(Context context, Set<UserBunch> userBunchList, List<Person> personList) {
        //INIT PERSON
        this.personList.clear();
        this.personList = personList;
        personHashMap.clear();
        for (Person person : personList) {
            personHashMap.put(person.getId(), person);
        }

        //INIT BUNCHES
        master.clear();
        master = new ArrayList<>();
        masterHashMap.clear();
        for (UserBunch userBunch : userBunchList) {
            // A bunch that refers to any unknown person id is skipped silently.
            try {
                Bunch bunch = new Bunch(
                        userBunch.getId(),
                        userBunch.getRank(),
                        findPerson(userBunch.getId0()),
                        findPerson(userBunch.getId1()),
                        findPerson(userBunch.getId2())
                );
                master.add(bunch);
                masterHashMap.put(bunch.id, bunch);

            } catch (Exception e) {
            }
        }
        // The shuffle sets the play order. slave copies master's order in updateWithUserAnswers,
        // and getNextBunch falls back to slave.get(0).
        Collections.shuffle(master);

        System.out.println("Loading - Master Bunch - Size: " + master.size());

        // createBunchNodeList reads personList through getInstance(), which is this same object,
        // so personList must already be replaced.
        filterListMaster = createBunchNodeList();
        animeListStr = createAnimeList();

        reload(context);

        System.out.println("Loading - Game Database init - Completed");
    }

    public boolean isBunchExist(UserBunch userBunch) {
        for (Bunch bunch : master) {
            if (bunch.id.equals(userBunch.getId())) return true;
        }
        return false;
    }

    public Boolean isTutorialVisible() {
        return isTutorialVisible;
    }

    /**
     * Rebuilds slave from master. Answered triples are removed first, then the saved person filter
     * is applied; this order is needed because updateWithUserAnswers replaces slave with a fresh
     * copy of master.
     */
    public synchronized void reload(Context context) {
        updateWithUserAnswers(context);
        updateWithUserFilter(context);
    }

    /**
     * Saves the ids of every person whose gender equals selectedType, or all ids for "both", as
     * the filter. It only persists; slave changes after the next reload.
     */
    public void setFilteredSelectedType(Context context, String selectedType) {
        HashSet<Integer> filteredList = new HashSet<>();
        for (Person person : getPersons()) {
            if (!person.getGender().equals(selectedType) && !selectedType.equals("both")) {
                continue;
            }
            filteredList.add(person.getId());
        }

        new SaveUserFilterLocal().execute(context, filteredList);
    }

    /**
     * Returns this so that the listener setters can be chained.
     */
    public GameDatabase setOnFailure(OnFailure onFailure) {
        this.onFailure = onFailure;
        return this;
    }

    public GameDatabase setOnGameRoundLoad(OnImagesLoad onImagesLoad) {
        this.onImagesLoad = onImagesLoad;
        return this;
    }

    /**
     * Only persists the set; call reload to apply it to slave.
     */
    public void updateFilterList(Context context, Set<Integer> filterList) {
        new SaveUserFilterLocal().execute(context, filterList);
    }

    /**
     * Scans from the end and adds the person to the last node with the same first title; if none
     * exists, it appends a new node whose rank is this person's rank. Example: A (title X), B (Y),
     * C (X) gives X:[A, C] and Y:[B], and X takes A's rank.
     */
    private void addPersonToBunchNodes(List<BunchNode> mainList, Person person) {
        //Search base title
        BunchNode bunchNode;
        for (int i = mainList.size() - 1; i >= 0; i--) {
            bunchNode = mainList.get(i);
            if (bunchNode.getTitleName().equals(person.takeFirstTitleName())) {
                bunchNode.addPerson(person);
                return;
            }
        }

        BunchNode newNode = new BunchNode(person.getRank(), person.takeFirstTitleName());
        newNode.addPerson(person);
        mainList.add(newNode);
    }

    /**
     * Collects the unique titles, sorts them in case-sensitive String order and ends each with a
     * newline; it returns an empty string when there are no groups.
     */
    private String createAnimeList() {
        HashSet<String> animeHashSet = new HashSet<>();
        for (BunchNode bunchNode : filterListMaster) {
            animeHashSet.add(bunchNode.getTitleName());
        }

        ArrayList<String> list = new ArrayList<>(animeHashSet);
        Collections.sort(list);

        StringBuilder animeList = new StringBuilder();
        for (String str : list) animeList.append(str).append("\n");
        return animeList.toString();
    }

    private List<BunchNode> createBunchNodeList() {
        List<BunchNode> bunchNodeList = new ArrayList<>();

        for (Person person : GameDatabase.getInstance().getPersons()) {
            addPersonToBunchNodes(bunchNodeList, person);
        }

        System.out.println("Loading - BunchNode - Calculate - Size: " + bunchNodeList.size());
        return bunchNodeList;
    }

    /**
     * When the server parameter "topEnable" is nonzero, it walks a fixed list of preferred bunch
     * ids in order and returns the first one still in slave. Otherwise, or on any exception in
     * that step, it returns the first slave triple. The caller ensures that slave is not empty.
     */
    private Bunch getNextBunch() {
        try {
            if (!(GetServerParameter.getLong("topEnable") == 0)) {
                // Groups are separated by "h", and the hex numbers inside a group by "g".
                String[] bunchTopId = "1cc95g1cc97g1ced9h1cc9dg1d1a9g212c7h8fdcg8fdfg11cc5h9fb1gb33fgb59ah1cfd1g1cfebg1cfedh47g50g1d0h1dcf7g21f21g2433eh2a6fg30f3g4328h1425dg1425fg17de5h1442g1445g25f7h9fb2gb59egb5a2h91g613g87eh154ebg16c9fg197f5h11cdbg1239dg176edh2601fg26020g26022h1c9e7g1c9e9g1ca25h154edg1855bg1c6d9h2f20g3011g359dh21617g21618g2161bh32a0g3a69g3a6dh1363g1365g1366h14ac5g14ac9g18c8fh14ac7g16ab3g16e0fh1d219g24730g27423h9331gd76bgfc0bh21feag21febg21fechfd01g106f9g106ffh14009g1400bg22880h5fa2g609eg76e0h17de1g17de3g1c947hdg11g55hc4d5gc88fgc893hf965gfff3gfff5hfd03g10701g117bbhf777gfecdgfed7h12e7g1443g58dfhfecbgfed5gff11h23aecg23aeeg23aefh3a68g3a6cg3a6fhc887gc889gc88bh1dd63g1f85fg1f860h11cd9g12f25g14759h1444bg1444fg14453h14755g1568dg1661bh4bg770g772h1e880g20598g2075fh193f7g19b0fg1b497hab74gab82gd5f9h1006bg1006dg118fdh12450g14d2dg1b263h1e3dcg1e749g2253fh120cfg120fbg1f1d6h5761g5762g5fc3hacfg1c86ga5a1h179bg179cg17a0h1209bg14d2bg19e5dh126bag19381g1a091h1e87fg20597g205dbh1c1dfg1c1f7g1c1f9hf5fgf7eg461bh1d275g1dafbg1e409h136b5g136b9g136bbhfff9gfffbg11df5h2316eg23189g2318ah2523fg25251g25255hfeebgfeedg113cbh12614g128fag15cfbh13g14g16h76deg7d6eg7da2h1cfg343gf411h1446g70d6ge7cfhb5dg1ab9g16747hf96bg10007g1040dh754dg754eg8a14h11df9g13139g2235fhfeefg111b5g11a59heb3fg1328dg150b7h3fg46g28bh1bg1cg1eh13973g17d2dg17d2fh14449g1b7afg1b879h20f7g20fbg2e8fh1c633g1cbf3g1ce51h1425bg19dbfg1c945hbgcg44h136bdg18b95g18b9bh106fdg117b9g18b2dh21cc9g2763bg2776fh4c6dg4c6eg52b5h12g18g19h16ab5g16e13g1ff72h1444dg14451g155a1h67eg7d7g9e7h11df3g11e0bg2235ehfdefg11d73g12c40hb23bgb5a0g115cfh8f9dg8fdeg114f3h56g5eg4ebh1b8fdg1b913g1b91f".split("h");

                for (String anASplit : bunchTopId) {
                    String[] id = anASplit.split("g");

                    StringBuilder buildId = new StringBuilder();
                    for (String anId : id) {
                        // Each hex piece becomes its decimal value, and the values are joined by
                        // hyphens to form an id that is compared with Bunch.id.
                        buildId.append(Integer.parseInt(anId, 16)).append(" ");
                    }
                    String bunchId = buildId.toString().trim().replace(" ", "-");

                    for (Bunch bunch : slave) {
                        if (bunch.id.equals(bunchId)) {
                            return bunch;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return slave.get(0);
    }

    /**
     * Marks the tutorial as visible when no answers are stored. A triple is left out when any
     * stored answer equals UserAnswer.stub of its id under List.contains.
     */
    private synchronized void updateWithUserAnswers(Context context) {
        List<UserAnswer> answerList = new GetUserAnswerLocal().execute(context, false);
        isTutorialVisible = answerList.isEmpty();

        slave.clear();
        slave = new ArrayList<>();

        for (Bunch aMaster : master) {
            if (!answerList.contains(UserAnswer.stub(aMaster.id))) {
                slave.add(aMaster);
            }
        }

        System.out.println("Slave Bunch Size after Answers: " + slave.size());
    }

    /**
     * Keeps a triple only if all three of its person ids are in the saved filter. With no saved
     * filter (null), slave is left unchanged.
     */
    private synchronized void updateWithUserFilter(Context context) {
        Set<Integer> userFilter = new GetUserFilterLocal().execute(context);
        if (userFilter != null) {
            List<Bunch> filteredBunchList = new ArrayList<>();
            for (Bunch aSlave : slave) {
                if (!userFilter.contains(aSlave.person0.getId())) {
                    continue;
                }
                if (!userFilter.contains(aSlave.person1.getId())) {
                    continue;
                }
                if (!userFilter.contains(aSlave.person2.getId())) {
                    continue;
                }
                filteredBunchList.add(aSlave);
            }

            slave.clear();
            slave = filteredBunchList;
        }

        System.out.println("Slave Bunch Size after Filter: " + slave.size());
    }

    public interface OnFailure {
        void onFailure(Exception e);
    }

    public interface OnFilterLoad {
        void onLoad(List<Person> list);
    }

    public interface OnImagesLoad {
        void onLoad(GameRound round);
    }

    public interface OnSearchLoad {
        void onLoad(List<BunchNode> list);
    }
}
