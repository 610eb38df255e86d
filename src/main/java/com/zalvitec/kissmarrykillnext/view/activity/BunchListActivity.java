/*
 * Shows the user's own locally stored bunches as a vertical list and fills each row with remotely
 * fetched answer data. onCreate attaches an empty adapter to the RecyclerView, then updatePlotList
 * reads the local user bunches and resolves each one's three person ids through GameDatabase into
 * a GameRound. For each round it starts a three-image download, and it passes the whole round list
 * to GetUserAnswerListFirebase. Rows are added only from that call's success callback, while
 * finished image downloads refresh rows through notifyObjectChange. The stub view starts hidden
 * and is shown when there is nothing to list.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.GetUserAnswerListFirebase;
import com.zalvitec.kissmarrykillnext.executor.device.GetUserBunchesLocal;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.Bunch;
import com.zalvitec.kissmarrykillnext.model.GameRound;
import com.zalvitec.kissmarrykillnext.model.Person;
import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.tool.FirebaseReporter;
import com.zalvitec.kissmarrykillnext.view.adapter.BunchListAdapter;
import com.zalvitec.kissmarrykillnext.view.custom.ImageLoader;

import java.util.ArrayList;
import java.util.Set;

public class BunchListActivity extends AppCompatActivity {

    public RecyclerView plotsListView;
    public View stubView;
    public BunchListAdapter bunchListAdapter;
    public GetUserAnswerListFirebase getUserAnswerListFirebase = new GetUserAnswerListFirebase();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bunch_list);

        plotsListView = findViewById(R.id.plotListContainer);
        stubView = findViewById(R.id.stub);
        // Hidden until updatePlotList finds no usable bunch, so the stub never flashes over a list
        // that has data.
        stubView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        plotsListView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows are added one at a time by the answer callback at the end
        // of updatePlotList.
        bunchListAdapter = new BunchListAdapter(new ArrayList<>());
        plotsListView.setAdapter(bunchListAdapter);
        updatePlotList();
    }

    private void updatePlotList() {
        ArrayList<GameRound> gameRoundList = new ArrayList<>();
        // The local set is returned directly rather than through a callback, so the rest of this
        // method runs on the same thread with the full set.
        Set<UserBunch> userBunchList = new GetUserBunchesLocal().execute(BunchListActivity.this);

        // A null or empty set shows the stub and returns before any reporting, image download or
        // remote answer request.
        if (userBunchList == null || userBunchList.isEmpty()) {
            stubView.setVisibility(View.VISIBLE);
            return;
        }

        // Each bunch is converted on its own: if any step throws, the error is printed and
        // reported, that bunch is skipped and the loop goes on with the rest.
        for (UserBunch userBunch : userBunchList) {
            try {
                // The bunch takes the stored id and rank plus the three persons looked up by the
                // stored person ids, in slot order 0, 1, 2.
                Bunch bunch = new Bunch(
                        userBunch.getId(),
                        userBunch.getRank(),
                        GameDatabase.getInstance().findPerson(userBunch.getId0()),
                        GameDatabase.getInstance().findPerson(userBunch.getId1()),
                        GameDatabase.getInstance().findPerson(userBunch.getId2()));

                // The round's person list keeps the bunch's slot order, which the image download
                // below relies on when it reads indexes 0 to 2.
                gameRoundList.add(new GameRound(bunch.id, bunch.name, new ArrayList<Person>() {{
                    add(bunch.person0);
                    add(bunch.person1);
                    add(bunch.person2);
                }}, null));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseReporter.userGetLocalUserBunchError(BunchListActivity.this);
            }
        }

        // The open event is reported only when at least one round was built; otherwise the stub
        // shows.
        if (!gameRoundList.isEmpty())
            FirebaseReporter.userOpenOwnBunchList(BunchListActivity.this, gameRoundList.size());
        else
            stubView.setVisibility(View.VISIBLE);

        // One download task per round, given the three image URLs in person-list order; on load
        // the bitmaps are stored in that round and the adapter is told that this object changed.
        for (GameRound gameRound : gameRoundList) {
            new ImageLoader.DownloadImagesTask(true)
                    .setOnImagesLoad(bitmapList -> {
                        System.out.println("ERROR HUNTER: " + bitmapList.size());
                        gameRound.putBitmaps(bitmapList);
                        bunchListAdapter.notifyObjectChange(gameRound);
                    }).setOnFailure((e) -> {
                e.printStackTrace();
            }).execute(
                    gameRound.getPersonList().get(0).getImageUrl(),
                    gameRound.getPersonList().get(1).getImageUrl(),
                    gameRound.getPersonList().get(2).getImageUrl()
            );
        }

        // The whole list is sent in one call; each onSuccess adds the round it receives as a
        // single row.
        getUserAnswerListFirebase.execute(BunchListActivity.this, gameRoundList, new GetUserAnswerListFirebase.CompleteListener() {
            @Override
            public void onSuccess(GameRound gameRound) {
                bunchListAdapter.addOne(gameRound);
            }

            @Override
            public void onError() {
            }
        });
    }
}
