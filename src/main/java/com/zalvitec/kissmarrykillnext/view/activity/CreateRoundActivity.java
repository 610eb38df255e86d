/*
 * Lets the user pick three persons from a searchable list and send them to the server as a new
 * user bunch. The ids list always has three slots, with null marking an empty one. The filter
 * adapter's item callback moves a person into the first free slot or out of the slot they hold,
 * and reloadImages redraws the three image and label pairs from ids. Each search change rebuilds
 * the adapter from all persons or from GameDatabase's filtered results, carrying over its selected
 * ids. Sending requires all three slots filled, and only a server success also stores the bunch
 * locally.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.SendUserBunchToServer;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.Person;
import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.view.adapter.FilterListViewAdapter;
import com.zalvitec.kissmarrykillnext.view.animation.CreateRoundAlertView;
import com.zalvitec.kissmarrykillnext.view.custom.ImageWrapper;
import com.zalvitec.kissmarrykillnext.view.custom.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CreateRoundActivity extends AppCompatActivity {

    /**
     * Initialised in onCreate before any show call can reach it.
     */
    public final CreateRoundAlertView createRoundAlertView = new CreateRoundAlertView();

    @BindView(R.id.filterList)
    public ListView filterList;
    @BindView(R.id.filterSearchET)
    public EditText filterSearchET;

    /**
     * Three slots: index 0, 1 and 2 match the left, center and right entries of imageViews and
     * textViews; null means the slot is empty.
     */
    public List<Integer> ids = new ArrayList<Integer>() {{
        add(null);
        add(null);
        add(null);
    }};
    public ImageView[] imageViews;
    public TextView[] textViews;

    /**
     * Clears both the adapter's checked items and the three slots, so the list and the images stay
     * in step.
     */
    @OnClick(R.id.createRoundActivityClearBtn)
    public void onClearBtnClick() {
        ((FilterListViewAdapter) filterList.getAdapter()).clearAll();
        // A fresh three-null list replaces the old one, so the slot count stays at three.
        ids = new ArrayList<Integer>() {{
            add(null);
            add(null);
            add(null);
        }};
        reloadImages();
    }

    @OnClick(R.id.createRoundActivityBackBtn)
    public void onBackBtnClick() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_round);
        // Must run before filterList and filterSearchET are used below, since binding assigns them
        // and attaches the click handlers.
        ButterKnife.bind(this);
        // Array order (left, center, right) matches the slot index in ids.
        imageViews = new ImageView[]{
                findViewById(R.id.createRoundImageLeft),
                findViewById(R.id.createRoundImageCenter),
                findViewById(R.id.createRoundImageRight)
        };
        textViews = new TextView[]{
                findViewById(R.id.createRoundLabelLeft),
                findViewById(R.id.createRoundLabelCenter),
                findViewById(R.id.createRoundLabelRight)
        };
        // Set up before load and before any button can call show.
        createRoundAlertView.init(CreateRoundActivity.this);
        load(GameDatabase.getInstance().getPersons());

        filterSearchET.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {
                // Empty text reloads every person synchronously; otherwise the filtered list
                // arrives in a callback and is handed to the UI thread, because load replaces the
                // ListView's adapter.
                if (text.length() == 0) {
                    load(GameDatabase.getInstance().getPersons());
                    return;
                }

                GameDatabase.getInstance().getItemsByFilter(text.toString(), list -> runOnUiThread(() ->
                        load(list)
                ));
            }
        });

        // A tap only forwards the position to the adapter's onItemClick; slot changes come from
        // the callback passed to the adapter in load.
        filterList.setOnItemClickListener(((parent, view, position, id) -> ((FilterListViewAdapter) parent.getAdapter()).onItemClick(position)));
    }

    /**
     * Before the first adapter exists this gives an empty set; afterwards it gives the current
     * adapter's selection, so a reload keeps already checked persons checked.
     */
    private Set<Integer> getCurrentIdList() {
        return filterList.getAdapter() == null ?
                new HashSet<>() :
                ((FilterListViewAdapter) filterList.getAdapter()).getSelectedIdList();
    }

    /**
     * Each call builds a new adapter from the given persons, mapping each to an item with its id,
     * short name and first title name.
     */
    private void load(List<Person> list) {
        Set<Integer> selectedPersonIds = getCurrentIdList();
        List<FilterListViewAdapter.ListViewItemDTO> total = new ArrayList<>();

        for (Person p : list) {
            FilterListViewAdapter.ListViewItemDTO item = new FilterListViewAdapter.ListViewItemDTO();
            item.setId(p.getId());
            item.setItemText(p.takeShortName());
            item.setItemTitle(p.takeFirstTitleName());
            total.add(item);
        }

        FilterListViewAdapter filterListViewAdapter =
                new FilterListViewAdapter(
                        getApplicationContext(),
                        total,
                        selectedPersonIds,
                        personId -> {
                            if (!ids.contains(personId)) {

                                for (int i = 0; i < 3; i++) {
                                    if (ids.get(i) == null) {
                                        ids.set(i, personId);
                                        break;
                                    }
                                }

                            } else {
                                // indexOf is enough because the contains check above keeps an id
                                // from entering two slots.
                                ids.set(ids.indexOf(personId), null);
                            }

                            reloadImages();
                        }
                );
        filterList.setAdapter(filterListViewAdapter);
        filterListViewAdapter.notifyDataSetChanged();
    }

    /**
     * ids.size() is three, matching the two view arrays.
     */
    private void reloadImages() {
        for (int i = 0; i < ids.size(); i++) {
            ImageView imageView = imageViews[i];
            TextView textView = textViews[i];

            if (ids.get(i) == null) {
                imageView.setImageBitmap(null);
                textView.setText("");
            } else {
                Integer id = ids.get(i);
                // id and slot are copied to locals so the download callback can check them later.
                int slot = i;
                Person person = GameDatabase.getInstance().getPersonById(id);
                textView.setText(person.takeFirstName());
                // The label is set at once, while the image arrives asynchronously; it is dropped
                // when the slot no longer holds this person.
                new ImageWrapper.DownloadImageTask(bitmap -> {
                    // Integer is compared with equals because the slot holds a boxed value and may
                    // be null.
                    if (id.equals(ids.get(slot))) imageView.setImageBitmap(bitmap);
                }).execute(person.getImageUrl());
            }
        }
    }

    @OnClick(R.id.createRoundActivitySendBtn)
    public void onSendBtnClick() {
        // Any empty slot shows the warning and sends nothing.
        if (ids.contains(null)) {
            createRoundAlertView.show("WARNING");
            return;
        }

        Person person0 = GameDatabase.getInstance().getPersonById(ids.get(0));
        Person person1 = GameDatabase.getInstance().getPersonById(ids.get(1));
        Person person2 = GameDatabase.getInstance().getPersonById(ids.get(2));

        // The bunch is built from the persons in slot order.
        UserBunch bunch = new UserBunch(person0, person1, person2);

        // The bunch is stored locally only after the server reports success; a failure only shows
        // the error alert.
        new SendUserBunchToServer()
                .setOnSuccessListener(() -> {
                    createRoundAlertView.show("SUCCESS");
                    GameDatabase.getInstance().addLocalUserBunch(CreateRoundActivity.this, bunch);
                })
                .setOnFailureListener((e) -> createRoundAlertView.show("ERROR"))
                .execute(this, bunch);
    }
}
