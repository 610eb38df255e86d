/*
 * Feeds a ListView with checkable rows, each showing a title and detail text from an item DTO.
 * Selection is kept as a set of item ids that is shared with the caller, since the constructor
 * stores the given set without copying it, and the constructor caps that set at three ids. A
 * checkbox click toggles the row's id, redraws the list and then passes the id to the user
 * listener. getView reuses recycled row views by keeping a holder in each view's tag.
 */
package com.zalvitec.kissmarrykillnext.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitec.kissmarrykillnext.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterListViewAdapter extends BaseAdapter {

    /**
     * Field initializers run before this body, so the cap ends up at 3 rather than the field's
     * MAX_VALUE default.
     */
    public FilterListViewAdapter(Context ctx, List<ListViewItemDTO> itemList, Set<Integer> checkedIdSet, OnItemClickListener onItemClickListener) {
        this.ctx = ctx;
        this.listViewItemDtoList = itemList;
        this.checkedIdList = checkedIdSet;

        this.maxSelectedIdNumber = 3;
        this.onItemClickListener = onItemClickListener;
    }

    // List view item DTO.
    public static class ListViewItemDTO {
        // The id.
        public Integer id;

        // The title text.
        public String itemTitle = "";

        // The detail text.
        public String itemText = "";

        public Integer getId() {
            return id;
        }

        public String getItemText() {
            return itemText;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }
    }

    // List view item view holder, it contains a checkbox and two text views.
    public class ListViewItemViewHolder extends RecyclerView.ViewHolder {
        public CheckBox itemCheckbox;             // Check box
        public TextView itemTextView;             // Item detail text view
        public TextView itemTitleTextView;        // Item title text view

        public CheckBox getItemCheckbox() {
            return itemCheckbox;
        }

        public TextView getItemTextView() {
            return itemTextView;
        }

        public TextView getItemTitleTextView() {
            return itemTitleTextView;
        }

        public void setItemCheckbox(CheckBox itemCheckbox) {
            this.itemCheckbox = itemCheckbox;
        }

        public void setItemTextView(TextView itemTextView) {
            this.itemTextView = itemTextView;
        }

        public void setItemTitleTextView(TextView itemTitleTextView) {
            this.itemTitleTextView = itemTitleTextView;
        }

        /**
         * Only wraps the row view; getView attaches the checkbox and both text views through the
         * setters right after construction.
         */
        public ListViewItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // The context object.
    public Context ctx = null;

    // List view item dto object list.
    public List<ListViewItemDTO> listViewItemDtoList = null;

    // The checked id list.
    public Set<Integer> checkedIdList = new HashSet<Integer>();

    // The maximum number of checked ids.
    public Integer maxSelectedIdNumber = Integer.MAX_VALUE;

    // The user define listener.
    public OnItemClickListener onItemClickListener = (id) -> {};

    /**
     * Empties the shared set, so the caller's set becomes empty as well; the item listener is not
     * called here.
     */
    public void clearAll() {
        checkedIdList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null item list counts as zero rows, so the ListView shows nothing instead of failing.
        int ret = 0;
        if (listViewItemDtoList != null) {
            ret = listViewItemDtoList.size();
        }
        return ret;

    }

    @Override
    public Object getItem(int position) {
        Object ret = null;
        if (listViewItemDtoList != null) {
            ret = listViewItemDtoList.get(position);
        }
        return ret;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id; DTO ids are only used for the checked set.
        return position;
    }


    /**
     * Returns the live set, so the caller sees later changes and its own changes affect what is
     * shown as checked.
     */
    public Set<Integer> getSelectedIdList() {
        return checkedIdList;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ListViewItemViewHolder viewHolder;

        // A recycled view carries the holder that the else branch stored in its tag, so every view
        // passed back must have been created here.
        if (view != null) {
            // Get view holder from the cache.
            viewHolder = (ListViewItemViewHolder) view.getTag();
        } else {
            // Create a new list view item row UI.
            view = View.inflate(ctx, R.layout.filter_item, null);

            CheckBox newItemCheckbox = view.findViewById(R.id.list_view_item_checkbox);

            TextView newItemText = view.findViewById(R.id.list_view_item_text);
            
            TextView newItemTitle = view.findViewById(R.id.list_view_item_title);

            // Create a new view holder.
            viewHolder = new ListViewItemViewHolder(view);
            viewHolder.setItemCheckbox(newItemCheckbox);
            viewHolder.setItemTextView(newItemText);
            viewHolder.setItemTitleTextView(newItemTitle);

            // Set the new view holder in the cache.
            view.setTag(viewHolder);
        }

        // The click listener is attached again on every call because the lambda captures this
        // position, and a recycled checkbox would otherwise toggle the row it showed before.
        ListViewItemDTO listViewItemDTO = listViewItemDtoList.get(position);

        // When user click the checkbox.
        viewHolder.getItemCheckbox().setOnClickListener(v -> FilterListViewAdapter.this.onItemClick(position));

        // Set the checkbox value.
        viewHolder.getItemCheckbox().setChecked(checkedIdList.contains(listViewItemDtoList.get(position).getId()));

        // Set item text.
        viewHolder.getItemTextView().setText(listViewItemDTO.getItemText());
        
        // Set item title.
        viewHolder.getItemTitleTextView().setText(listViewItemDTO.getItemTitle());

        return view;
    }

    /**
     * Toggles the id in the set, adding it only while fewer than maxSelectedIdNumber ids are
     * checked. With a cap of 3 and {1,2,3} checked, clicking id 4 leaves the set unchanged, the
     * redraw shows 4 unchecked again, and the listener still receives 4.
     */
    public void onItemClick(int position) {
        Integer id = listViewItemDtoList.get(position).getId();

        if (checkedIdList.contains(id)) {
            checkedIdList.remove(id);
        } else {
            if (checkedIdList.size() < maxSelectedIdNumber) {
                checkedIdList.add(id);
            }
        }

        // The redraw comes before the callback, so the listener sees the set already updated.
        notifyDataSetChanged();

        onItemClickListener.onClick(id);
    }

    /**
     * Adds every item id without checking maxSelectedIdNumber, so the set can exceed the cap; the
     * item listener is not called.
     */
    public void selectAll() {
        for (ListViewItemDTO obj : listViewItemDtoList) {
            checkedIdList.add(obj.getId());
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onClick(Integer id);
    }
}
