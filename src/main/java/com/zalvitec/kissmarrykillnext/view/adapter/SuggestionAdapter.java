/*
 * Lists suggestions sorted by vote count, highest first. A row is shown only when its suggestion
 * is approved or was written by the current Firebase user; all other rows collapse to zero size.
 * Every refresh reloads the set of already-voted suggestion ids, and that set hides the vote
 * button on matching rows. Approve, delete and vote clicks call the matching listener, update the
 * local model and refresh.
 */
package com.zalvitec.kissmarrykillnext.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.suggestion.GetVotedSuggestionIdSet;
import com.zalvitec.kissmarrykillnext.model.Suggestion;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionHolder> {

    public List<Suggestion> suggestionList = new ArrayList<>();
    public Context context;
    /**
     * None of the three listeners has a default, so each setter must be called before its button
     * can be clicked.
     */
    public OnActionListener onApproveClick;
    public OnActionListener onDeleteClick;
    public OnActionListener onVoteClick;

    /**
     * Filled on each notifyDataChanged; the list starts empty, so binding only happens after
     * setList has loaded both.
     */
    public Set<String> votedSuggestionIds;

    public SuggestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reloads the voted ids before redrawing, so the vote buttons reflect the latest stored votes.
     */
    private void notifyDataChanged() {
        votedSuggestionIds = GetVotedSuggestionIdSet.execute(context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return suggestionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionAdapter.SuggestionHolder holder, int pos) {
        Suggestion suggestion = suggestionList.get(pos);

        FirebaseAuth auth = FirebaseAuth.getInstance();
        String currentUserId = auth.getUid();
        // With no signed-in user, only suggestions whose userId is the literal "undefined" count
        // as the user's own.
        if (currentUserId == null) {
            currentUserId = "undefined";
        }

        // Layout params are reset on the visible path too, because a recycled holder may still
        // carry the 0x0 params of a hidden row.
        if (suggestion.getApproved() || suggestion.getUserId().equals(currentUserId)) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }

        // Approve and delete stay hidden on every bind, so their handlers are attached but cannot
        // be tapped.
        holder.approveBtn.setVisibility(View.GONE);
        holder.deleteBtn.setVisibility(View.GONE);

        holder.voteBtn.setVisibility(votedSuggestionIds.contains(suggestion.getId()) ? View.GONE : View.VISIBLE);

        holder.titleTV.setText(suggestion.getTitleName());
        holder.voteCountTV.setText(String.valueOf(suggestion.getVoteCount()));
        // Colors alternate by adapter position, hidden rows included, so two visible neighbours
        // can share a color when a hidden row lies between them.
        holder.rootView.setBackgroundColor(context.getResources().getColor(pos % 2 == 0 ? R.color.transparent : R.color.veryLightGrey));

        // The listener runs before makeApproved, so it still sees the suggestion as unapproved.
        holder.approveBtn.setOnClickListener(v -> {
            onApproveClick.onClick(suggestion);
            suggestion.makeApproved();
            notifyDataChanged();
        });
        holder.deleteBtn.setOnClickListener(v -> {
            onDeleteClick.onClick(suggestion);
            // Removal uses equals, and the full refresh afterwards renumbers the row backgrounds.
            suggestionList.remove(suggestion);
            notifyDataChanged();
        });
        holder.voteBtn.setOnClickListener(v -> {
            // The count is increased before the listener runs, so the listener sees the new total;
            // the list is not re-sorted until the next setList.
            suggestion.incVoteCount();
            onVoteClick.onClick(suggestion);
            notifyDataChanged();
        });
    }

    @NonNull
    @Override
    public SuggestionAdapter.SuggestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.suggestion_item, parent, false);

        return new SuggestionAdapter.SuggestionHolder(view);
    }

    public void setList(List<Suggestion> suggestionList) {
        // Sorts the caller's list in place, in descending order by subtraction, e.g. counts 2, 5,
        // 3 become 5, 3, 2.
        Collections.sort(suggestionList, (o1, o2) -> o2.getVoteCount() - o1.getVoteCount());
        this.suggestionList.clear();
        this.suggestionList.addAll(suggestionList);
        notifyDataChanged();
    }

    public void setOnApproveClick(OnActionListener onApproveClick) {
        this.onApproveClick = onApproveClick;
    }

    public void setOnDeleteClick(OnActionListener onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public void setOnVoteClick(OnActionListener onVoteClick) {
        this.onVoteClick = onVoteClick;
    }

    public static class SuggestionHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView titleTV;
        public TextView voteCountTV;
        public Button approveBtn;
        public Button deleteBtn;
        public ImageButton voteBtn;

        public SuggestionHolder(@NonNull View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            titleTV = itemView.findViewById(R.id.titleTV);
            voteCountTV = itemView.findViewById(R.id.voteCountTV);
            approveBtn = itemView.findViewById(R.id.approveBtn);
            deleteBtn = itemView.findViewById(R.id.deleteBtn);
            voteBtn = itemView.findViewById(R.id.voteBtn);

            approveBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
        }
    }

    public interface OnActionListener {
        void onClick(Suggestion suggestion);
    }
}
