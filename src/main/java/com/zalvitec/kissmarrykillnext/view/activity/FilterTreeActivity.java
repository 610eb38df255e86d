/*
 * Lets the user choose which bunches take part in the game from a searchable list with gender
 * quick-filters, and saves the choice on leaving. The FilterTreeAdapter starts empty with the ids
 * from getCurrentIdList preselected. GameDatabase.getFilteredSelectedType fills it using lastType
 * and lastSearch. The adapter reports a type back that changeButtonSet mirrors on the radio
 * buttons, and reports selection counts to the count label. Radio changes call selectGender or
 * selectAll on the adapter. onBackPressed, reached by system back or the back button, saves the
 * adapter's selected ids, reloads GameDatabase and toasts the resulting bunch number.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.BunchNode;
import com.zalvitec.kissmarrykillnext.tool.Toaster;
import com.zalvitec.kissmarrykillnext.view.adapter.FilterTreeAdapter;
import com.zalvitec.kissmarrykillnext.view.custom.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FilterTreeActivity extends AppCompatActivity {

    @BindView(R.id.filterSearchET)
    public EditText filterSearchET;
    @BindView(R.id.filterActivityBackBtn)
    public Button filterActivityBackBtn;
    @BindView(R.id.selectedCountTV)
    public TextView selectedCountTV;
    @BindView(R.id.filterRadioGroup)
    public RadioGroup filterRadioGroup;
    @BindView(R.id.radioGirls)
    public RadioButton radioGirls;
    @BindView(R.id.radioBoys)
    public RadioButton radioBoys;
    @BindView(R.id.radioMixed)
    public RadioButton radioMixed;
    @BindView(R.id.radioBoth)
    public RadioButton radioBoth;

    public RecyclerView plotsListView;
    public FilterTreeAdapter bunchListAdapter;
    /**
     * While this list is empty, getCurrentIdList reads the saved user filter instead of the
     * adapter.
     */
    public List<BunchNode> bunchNodeList = new ArrayList<>();

    /**
     * Passed together with lastSearch to every filtered load.
     */
    public String lastType = "both";
    /**
     * Holds the trimmed search text; an empty string is passed through to the filtered load
     * unchanged.
     */
    public String lastSearch = "";
    /**
     * Starts at 0, which no view id uses, so the first radio change always passes the guard in the
     * listener.
     */
    public int lastGroupButtonId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_tree);
        ButterKnife.bind(this);

        plotsListView = findViewById(R.id.bunchTreeContainer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        plotsListView.setLayoutManager(layoutManager);
        // getCurrentIdList is called before bunchListAdapter is assigned; with bunchNodeList empty
        // it reads GameDatabase and never touches the still-null adapter.
        bunchListAdapter = new FilterTreeAdapter(new ArrayList<>(), getCurrentIdList());
        bunchListAdapter.setListener(type -> {
            changeButtonSet(type);
        });
        // The callback gets the selected count, the maximum count and the new checked state;
        // unchecking an item also restyles the back button.
        bunchListAdapter.setClickListener((objects, integer, isChecked) -> {
            updateSelectCount(objects, integer);
            if (!isChecked) {
                filterActivityBackBtn.setBackground(ContextCompat.getDrawable(FilterTreeActivity.this, R.color.colorKissGrad));
                filterActivityBackBtn.setTextColor(Color.WHITE);
            }
        });
        plotsListView.setAdapter(bunchListAdapter);

        // The initial load replaces the adapter's empty contents with the list for the default
        // type and an empty search.
        getFilteredSelectedType((list) -> bunchListAdapter.replaceAll(list));

        filterSearchET.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastSearch = s.toString().trim();
                getFilteredSelectedType(list -> bunchListAdapter.replaceAll(list));
            }
        });

        filterRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Skips repeat events for the button already handled, such as when changeButtonSet
            // re-checks the current button.
            if (lastGroupButtonId == checkedId) return;
            lastGroupButtonId = checkedId;
            System.out.println("CHANGE FILTER: " + checkedId);

            switch (checkedId) {
                case R.id.radioBoys:
                    bunchListAdapter.selectGender("boy");
                    break;
                case R.id.radioGirls:
                    bunchListAdapter.selectGender("girl");
                    break;
                case R.id.radioBoth:
                    bunchListAdapter.selectAll(GameDatabase.getInstance().filterListMaster);
                    break;
            }
        });
    }

    /**
     * Mirrors the type the adapter reports: the matching radio button is checked and the others
     * unchecked. "none" unchecks all four, and any other string changes nothing.
     */
    private void changeButtonSet(String type) {
        switch (type) {
            case "boy":
                checkedFirstFilter(radioBoys, radioGirls, radioBoth, radioMixed);
                break;
            case "girl":
                checkedFirstFilter(radioGirls, radioBoys, radioBoth, radioMixed);
                break;
            case "mixed":
                checkedFirstFilter(radioMixed, radioGirls, radioBoys, radioBoth);
                break;
            case "both":
                checkedFirstFilter(radioBoth, radioBoys, radioGirls, radioMixed);
                break;

            case "none":
                checkedFirstFilter(null, radioGirls, radioBoys, radioBoth, radioMixed);
                break;
        }
    }

    /**
     * The changes are posted to the handler's looper instead of applied inside the adapter
     * callback. The first button is checked before the rest are unchecked, and checking it fires
     * the group listener, which the lastGroupButtonId guard filters.
     */
    private void checkedFirstFilter(RadioButton first,
                                    RadioButton... rest) {
        new Handler().post(() -> {
            if (first != null)
                first.setChecked(true);
            for (RadioButton rb : rest) {
                rb.setChecked(false);
            }
        });
    }

    private Set<Integer> getCurrentIdList() {
        return bunchNodeList.isEmpty() ?
                GameDatabase.getInstance().getUserFilter(this) :
                bunchListAdapter.getSelectedIdList();
    }

    /**
     * Fills the selected_x string with both counts, for example 3 and 10.
     */
    private void updateSelectCount(int currentSelectedCount,
                                   int maxSelectedCount) {
        String text = getResources().getString(R.string.selected_x, currentSelectedCount, maxSelectedCount);
        selectedCountTV.setText(text);
    }

    /**
     * The search is lowercased and trimmed again before the lookup, so matching does not depend on
     * case or surrounding spaces.
     */
    public void getFilteredSelectedType(final GameDatabase.OnSearchLoad onSearchLoad) {
        GameDatabase.getInstance().getFilteredSelectedType(this, lastType, lastSearch.toLowerCase().trim(), onSearchLoad);
    }

    @OnClick(R.id.filterActivityBackBtn)
    public void onBackBtnClick() {
        onBackPressed();
    }

    @OnClick(R.id.clearFilterBtn)
    public void onClearFilterBtnClick() {
        // Only the adapter's selection is cleared; nothing is saved until onBackPressed.
        bunchListAdapter.clear();
    }

    @Override
    public void onBackPressed() {
        // The selection is saved before the reload, so getCurrentBunchNumber and the toast reflect
        // the new filter.
        GameDatabase.getInstance().updateFilterList(this, bunchListAdapter.getSelectedIdList());
        GameDatabase.getInstance().reload(this);
        Toaster.FilterApply(FilterTreeActivity.this, GameDatabase.getInstance().getCurrentBunchNumber());
        super.onBackPressed();
    }
}
