/*
 * Binds a list of game rounds to recycler rows, where each row shows three people, each with a
 * name, a picture and a horizontal bar chart of that person's bad, normal and good scores, plus a
 * total-answers line. The holder finds the three child layouts once and initializes their charts,
 * so binding only has to push text, bitmaps and chart data into them. The adapter works directly
 * on the list given to its constructor, so rows added or replaced through it also change the
 * caller's list.
 */
package com.zalvitec.kissmarrykillnext.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.model.Bunch;
import com.zalvitec.kissmarrykillnext.model.GameRound;
import com.zalvitec.kissmarrykillnext.model.Person;
import com.zalvitec.kissmarrykillnext.view.chart.HorizontalChartInitializer;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import java.util.ArrayList;
import java.util.List;

public class BunchListAdapter extends RecyclerView.Adapter<BunchListAdapter.GameRoundListHolder> {

    /**
     * This is the caller's list instance, not a copy; addOne and replaceAll mutate it in place,
     * and each row position is an index into it.
     */
    public List<GameRound> gameRounds;

    public OnApproveBtnClickListener listener = bunch -> {};

    public BunchListAdapter(List<GameRound> gameRounds) {
        this.gameRounds = gameRounds;
    }

    /**
     * Appends at the end and reports only the last position as inserted, so the caller must pass a
     * round not already in the list.
     */
    public void addOne(GameRound gameRound) {
        gameRounds.add(gameRound);
        notifyItemInserted(gameRounds.size() - 1);
    }

    @Override
    public int getItemCount() {
        return gameRounds.size();
    }

    /**
     * Locates the row with equals-based indexOf, so the passed round must equal one already held;
     * only the first matching position is refreshed.
     */
    public void notifyObjectChange(GameRound gameRound) {
        int bunchPosition = gameRounds.indexOf(gameRound);
        notifyItemChanged(bunchPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull GameRoundListHolder holder, int pos) {
        GameRound gameRound = gameRounds.get(pos);

        // The row text is the total score followed by a fixed suffix, e.g. 12 becomes "12 user
        // answered".
        holder.totalScoreTV.setText(gameRound.getTotalScore() + " user answered");

        // The holder has exactly three name, image and chart slots, so a round must carry at most
        // three persons; person i fills slot i.
        for (int i = 0; i < gameRound.getPersonList().size(); i++) {
            holder.names.get(i).setText(gameRound.getPersonList().get(i).takeFirstName());
            holder.images.get(i).setImageBitmap(
                    gameRound.getBitmapAt(i)
            );
        }

        // The first name view's context is the row's context, which the chart helper needs for
        // styling the data.
        Context context = holder.names.get(0).getContext();
        // Charts 0, 1 and 2 take the obj1, obj2 and obj3 scores respectively, always passed in the
        // order bad, normal, good.
        HorizontalChartInitializer.setData(context,
                holder.charts.get(0),
                gameRound.getObj1BadScore(),
                gameRound.getObj1NormalScore(),
                gameRound.getObj1GoodScore()
        );
        HorizontalChartInitializer.setData(context,
                holder.charts.get(1),
                gameRound.getObj2BadScore(),
                gameRound.getObj2NormalScore(),
                gameRound.getObj2GoodScore()
        );
        HorizontalChartInitializer.setData(context,
                holder.charts.get(2),
                gameRound.getObj3BadScore(),
                gameRound.getObj3NormalScore(),
                gameRound.getObj3GoodScore()
        );
    }

    @NonNull
    @Override
    public GameRoundListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.bunch_list_item, parent, false);

        return new GameRoundListHolder(view);
    }

    /**
     * Clears before copying, so the argument must be a different list object from gameRounds or
     * the result would be empty.
     */
    public void replaceAll(List<GameRound> gameRounds) {
        this.gameRounds.clear();
        this.gameRounds.addAll(gameRounds);
        notifyDataSetChanged();
    }

    public void setListener(OnApproveBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of one row as parallel lists indexed 0 to 2, matching the person index used
     * in onBindViewHolder.
     */
    public static class GameRoundListHolder extends RecyclerView.ViewHolder {

        public List<ImageView> images = new ArrayList<>();
        public List<TextView> names = new ArrayList<>();
        public List<HorizontalBarChart> charts = new ArrayList<>();
        public TextView totalScoreTV;

        public GameRoundListHolder(@NonNull View itemView) {
            super(itemView);

            totalScoreTV = itemView.findViewById(R.id.totalScoreTV);

            // Each child layout reuses the same image, name and chart ids, so every lookup goes
            // through child0, child1 or child2 first to reach the right copy.
            images.add(itemView.findViewById(R.id.child0).findViewById(R.id.image));
            images.add(itemView.findViewById(R.id.child1).findViewById(R.id.image));
            images.add(itemView.findViewById(R.id.child2).findViewById(R.id.image));

            names.add(itemView.findViewById(R.id.child0).findViewById(R.id.name));
            names.add(itemView.findViewById(R.id.child1).findViewById(R.id.name));
            names.add(itemView.findViewById(R.id.child2).findViewById(R.id.name));

            charts.add(itemView.findViewById(R.id.child0).findViewById(R.id.chart));
            charts.add(itemView.findViewById(R.id.child1).findViewById(R.id.chart));
            charts.add(itemView.findViewById(R.id.child2).findViewById(R.id.chart));

            // Chart setup runs once per holder rather than per bind, so recycled rows keep their
            // configuration and only receive new data.
            HorizontalChartInitializer.init(charts.get(0));
            HorizontalChartInitializer.init(charts.get(1));
            HorizontalChartInitializer.init(charts.get(2));
        }
    }

    public interface OnApproveBtnClickListener {
        void onClick(Bunch bunch);
    }
}
