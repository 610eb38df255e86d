/*
 * Shows a two-level filter: each node row has a three-state checkbox, a name and a character
 * count, and when expanded it lists one checkable leaf row per person. The selection is a set of
 * person ids shared with the caller. Every change walks fullBunchNodeList rather than the
 * displayed nodes to count selected boys and girls and derive a gender label. It then sends the
 * counts to clickListener and the label to listener. bunchNodes is what is displayed and is
 * refilled by replaceAll, while fullBunchNodeList is a separate copy that is replaced only when a
 * longer node list arrives.
 */
package com.zalvitec.kissmarrykillnext.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.buildware.widget.indeterm.IndeterminateCheckBox;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.model.BunchNode;
import com.zalvitec.kissmarrykillnext.model.Person;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FilterTreeAdapter extends RecyclerView.Adapter<FilterTreeAdapter.BunchNodeListHolder> {

    public Set<Integer> localCheckedList;
    public List<BunchNode> bunchNodes;
    public List<BunchNode> fullBunchNodeList;

    public OnClickListener clickListener = (cntGirlsSelected, cntBoysSelected, isInit) -> {};
    public onLocalCheckedListChangeListener listener = selectedGender -> {};

    public FilterTreeAdapter(List<BunchNode> bunchNodes, Set<Integer> localCheckedList) {
        this.bunchNodes = bunchNodes;
        this.localCheckedList = localCheckedList;
        // A copy, so clearing bunchNodes in replaceAll never empties the list used for the gender
        // summary.
        this.fullBunchNodeList = new ArrayList<>(bunchNodes);
    }

    /**
     * Redraws every row and then reports with isInit set to true, marking updates caused by
     * programmatic changes rather than row clicks.
     */
    private void notifyAllItems() {
        notifyDataSetChanged();
        onInitClick();
    }

    private void onInitClick() {
        onSendClick(true);
    }

    private void onClick() {
        onSendClick(false);
    }

    /**
     * allBoys and allGirls start true and drop only when an unchecked person of that gender is
     * found, so with no boys in the data allBoys stays true. Example: boys A and B checked and
     * girl C unchecked gives allBoys true, anyGirl false, allUsers false, so the label is "boy"
     * with counts of 2 boys and 0 girls. If C is also checked, allUsers holds and the label is
     * "both". With no persons at all, allUsers stays true and the label is "both".
     */
    private void onSendClick(boolean isInit) {
        boolean allBoys = true;
        boolean allGirls = true;
        boolean anyBoy = false;
        boolean anyGirl = false;
        boolean allUsers = true;
        String selectedGender = "none";
        int cntGirlsSelected = 0;
        int cntBoysSelected = 0;
        for (BunchNode node : fullBunchNodeList) {
            for (Person person : node.getPersonList()) {
                if (person.getGender().equals("boy") && !localCheckedList.contains(person.getId())) {
                    allBoys = false;
                }
                if (person.getGender().equals("girl") && !localCheckedList.contains(person.getId())) {
                    allGirls = false;
                }
                if (localCheckedList.contains(person.getId())) {
                    if (person.getGender().equals("boy")) {
                        cntBoysSelected++;
                        anyBoy = true;
                    }
                    if (person.getGender().equals("girl")) {
                        cntGirlsSelected++;
                        anyGirl = true;
                    }
                } else {
                    allUsers = false;
                }
            }
        }
        System.out.println(localCheckedList.size()+" ~ "+allBoys+" "+allGirls+" "+anyBoy+" "+anyGirl+" | "+allUsers);
        // Branch order matters: "both" wins over the single-gender labels, and "none" is reached
        // only after both gender branches fail.
        if (allUsers) {
            selectedGender = "both";
        } else if (allBoys && !anyGirl){
            selectedGender = "boy";
        }  else if (allGirls && !anyBoy){
            selectedGender = "girl";
        } else if (localCheckedList.isEmpty()) {
            selectedGender = "none";
        } else {
            selectedGender = "mixed";
        }

        // Counts are sent before the label, and both listeners fire on every summary.
        clickListener.onClick(cntGirlsSelected, cntBoysSelected, isInit);
        listener.onChange(selectedGender);
    }

    public void clear() {
        localCheckedList.clear();
        notifyAllItems();
    }

    @Override
    public int getItemCount() {
        return bunchNodes.size();
    }

    public Set<Integer> getSelectedIdList() {
        return localCheckedList;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterTreeAdapter.BunchNodeListHolder holder, int pos) {
        BunchNode node = bunchNodes.get(pos);

        // With fewer than five nodes, every bind forces the node open, so the label toggle cannot
        // keep such a node collapsed.
        if (bunchNodes.size() < 5) {
            node.setExpand(true);
        }

        int expectedLocalCheckedCount = node.getPersonList().size();

        holder.itemTextView.setText(node.getTitleName());
        // The singular form keeps a trailing space, e.g. "1 character " against "3 characters".
        holder.itemTitleTextView.setText(expectedLocalCheckedCount + (expectedLocalCheckedCount == 1 ? " character " : " characters"));

        //////////////////////////////////////////////
        /////////////// CHECKBOX EVENT ///////////////
        holder.checkBox.setOnClickListener(v -> {
            // A null state changes no ids. True adds every person of the node, and false removes
            // them all; either way the row is redrawn and a non-init summary is sent.
            Boolean bool = holder.checkBox.getState();
            if (bool != null) {
                boolean changeState = bool;
                if (changeState) {
                    for (int i = 0; i < expectedLocalCheckedCount; i++) {
                        localCheckedList.add(node.getPersonList().get(i).getId());
                    }
                } else {
                    for (int i = 0; i < expectedLocalCheckedCount; i++) {
                        localCheckedList.remove(node.getPersonList().get(i).getId());
                    }
                }
            }
            notifyItemChanged(pos);
            onClick();
        });

        if (node.isExpand()) {
            // Recycled rows keep their old leaves, so they are removed before rebuilding to avoid
            // duplicates.
            holder.leafList.removeAllViews();
            for (int i = 0; i < node.getPersonList().size(); i++) {
                Person person = node.getPersonList().get(i);

                View leafView = LayoutInflater.from(holder.leafList.getContext()).inflate(R.layout.filter_leaf, null);

                TextView newItemText = leafView.findViewById(R.id.list_view_item_text);
                newItemText.setText(person.takeShortName());

                CheckBox leafCheckbox = leafView.findViewById(R.id.checkboxLeaf);
                leafCheckbox.setChecked(localCheckedList.contains(node.getPersonList().get(i).getId()));

                // The lambda needs an effectively final copy of the loop index.
                int finalI = i;
                // A leaf click toggles a single person id, then redraws the whole node row so that
                // the parent checkbox state is recomputed.
                leafView.setOnClickListener(v -> {
                    if (localCheckedList.contains(node.getPersonList().get(finalI).getId())) {
                        localCheckedList.remove(node.getPersonList().get(finalI).getId());
                    } else {
                        localCheckedList.add(node.getPersonList().get(finalI).getId());
                    }
                    notifyItemChanged(pos);
                    onClick();
                });

                holder.leafList.addView(leafView);
            }
            holder.leafList.setVisibility(ViewGroup.VISIBLE);
        } else {
            holder.leafList.setVisibility(ViewGroup.GONE);
        }

        // Starts at the person count and subtracts one per unchecked person. For 3 persons with 1
        // unchecked the result is 2, which is neither full nor 0, so the box shows the null state.
        // A node with no persons gives 0 == 0 and shows true.
        int localCheckedListCount = node.getPersonList().size();
        for (int i = 0; i < node.getPersonList().size(); i++) {
            if (!localCheckedList.contains(node.getPersonList().get(i).getId())) {
                localCheckedListCount--;
            }
        }

        if (localCheckedListCount == node.getPersonList().size()) {
            holder.checkBox.setState(true);
        } else if (localCheckedListCount == 0) {
            holder.checkBox.setState(false);
        } else {
            holder.checkBox.setState(null);
        }

        // Tapping the label flips the node's expand flag and rebinds only this row.
        holder.labelRoot.setOnClickListener(v -> {
            node.setExpand(!node.isExpand());
            notifyItemChanged(pos);
        });
    }

    @NonNull
    @Override
    public FilterTreeAdapter.BunchNodeListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.filter_node, parent, false);

        return new FilterTreeAdapter.BunchNodeListHolder(view);
    }

    /**
     * fullBunchNodeList is replaced only by a strictly longer list, so a shorter filtered list
     * changes what is shown but not the set used for gender totals. The argument must not be
     * bunchNodes itself, because that list is cleared first.
     */
    public void replaceAll(List<BunchNode> bunchNodes) {
        this.bunchNodes.clear();
        this.bunchNodes.addAll(bunchNodes);
        if (bunchNodes.size() > fullBunchNodeList.size()) {
            fullBunchNodeList.clear();
            fullBunchNodeList = new ArrayList<>(bunchNodes);
        }
        notifyAllItems();
    }

    /**
     * Adds the persons of the given nodes only. notifyAllItems reports with isInit true and
     * onClick then reports again with false, so listeners receive two summaries per call.
     */
    public void selectAll(List<BunchNode> nodes) {
        for (BunchNode node : nodes) {
            for (Person obj : node.getPersonList()) {
                localCheckedList.add(obj.getId());
            }
        }
        notifyAllItems();
        onClick();
    }

    /**
     * Walks the full node list, checking exactly the persons whose gender string matches and
     * unchecking everyone else, including persons not currently displayed; like selectAll, it
     * reports twice.
     */
    public void selectGender(String gender) {
        System.out.println("CHANGE FILTER: " + gender);
        for (BunchNode node : fullBunchNodeList) {
            for (Person obj : node.getPersonList()) {
                if(obj.getGender().equals(gender)) {
                    localCheckedList.add(obj.getId());
                } else {
                    localCheckedList.remove(obj.getId());
                }
            }
        }
        notifyAllItems();
        onClick();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(onLocalCheckedListChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the views of one node row; leafList is the container refilled with leaf views on each
     * expanded bind.
     */
    public static class BunchNodeListHolder extends RecyclerView.ViewHolder {

        public View nodeRoot;
        public View labelRoot;
        public ViewGroup leafList;
        public IndeterminateCheckBox checkBox;
        public TextView itemTextView;             // Item detail text view
        public TextView itemTitleTextView;        // Item title text view
        public ImageButton expandBtn;

        public BunchNodeListHolder(@NonNull View itemView) {
            super(itemView);

            nodeRoot = itemView;
            labelRoot = itemView.findViewById(R.id.labelRoot);
            checkBox = itemView.findViewById(R.id.list_view_item_checkbox);
            itemTextView = itemView.findViewById(R.id.list_view_item_text);
            itemTitleTextView = itemView.findViewById(R.id.list_view_item_title);
            leafList = itemView.findViewById(R.id.leafList);
            expandBtn = itemView.findViewById(R.id.expandBtn);

        }
    }

    public interface OnClickListener {
        public void onClick(int cntGirlsSelected, int cntBoysSelected, boolean isInit);
    }

    public interface onLocalCheckedListChangeListener {
        void onChange(String selectedGender);
    }
}
