/*
 * Groups and their sub rows are flattened into one RecyclerView list. expanded runs parallel to
 * trees, one Boolean per group, and notifyNewData replaces both together so their sizes match.
 * locate turns a flat position into a group and sub index, and getItemCount, getItemViewType and
 * onBindViewHolder all depend on it. A group tap flips that group's flag, redraws the whole list,
 * then reports the new state to the subclass.
 */
package com.driver.youe.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level list: groups, each followed by its sub rows while it is open. Groups start open;
 * tapping a group opens or closes it. Subclasses make and fill the two kinds of rows.
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SUB = 1;
    private List<? extends DataTree<?, ?>> trees = new ArrayList<>();
    /**
     * Indexed by group number alongside trees. getItemCount and locate read one entry per group,
     * so it must never be shorter than trees.
     */
    private List<Boolean> expanded = new ArrayList<>();

    public static class DataTree<K, V> {
        private K groupItem;
        private List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            // A null sub list becomes empty, so counting and locating never need a null check.
            this.subItems = subItems == null ? new ArrayList<V>() : subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }

    /** Takes the groups, all open, and redraws. */
    public void notifyNewData(List<? extends DataTree<?, ?>> data) {
        trees = data == null ? new ArrayList<DataTree<?, ?>>() : data;
        // A fresh list drops every earlier open or closed state, so new data always starts fully
        // open.
        expanded = new ArrayList<>();
        for (int i = 0; i < trees.size(); i++) expanded.add(true);
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemClick(Boolean isExpand, GVH holder, int groupPosition);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void onSubItemClick(SVH holder, int groupPosition, int subPosition);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subPosition);

    /** {group, sub} of a list position; sub is -1 for the group row itself. */
    private int[] locate(int position) {
        // Walks the groups, spending one position on each group row and then one per visible sub
        // row. Example with groups of 2 and 3 subs, both open: 0 gives {0,-1}, 2 gives {0,1}, 3
        // gives {1,-1}, 5 gives {1,1}. With group 0 closed, 1 gives {1,-1}.
        for (int g = 0; g < trees.size(); g++) {
            if (position == 0) return new int[]{g, -1};
            position--;
            int subs = expanded.get(g) ? trees.get(g).getSubItems().size() : 0;
            if (position < subs) return new int[]{g, position};
            position -= subs;
        }
        // Reached only for a position at or past getItemCount.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        // One row per group plus the subs of open groups. With sub sizes 2 and 3 both open this is
        // 2+5=7; closing the first gives 5.
        int count = trees.size();
        for (int g = 0; g < trees.size(); g++) {
            if (expanded.get(g)) count += trees.get(g).getSubItems().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_SUB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The listeners below capture these indices. Every toggle calls notifyDataSetChanged, so
        // all rows are bound again and pick up fresh indices.
        final int[] at = locate(position);
        if (at[1] < 0) {
            onGroupItemBindViewHolder(holder, at[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before onGroupItemClick runs, so isExpand is the new
                    // state: true means the group was just opened.
                    boolean open = !expanded.get(at[0]);
                    expanded.set(at[0], open);
                    notifyDataSetChanged();
                    // The cast is unchecked. The holder must be of the type groupItemViewHolder
                    // returned, and subItemViewHolder likewise for the SVH cast below.
                    onGroupItemClick(open, (GVH) holder, at[0]);
                }
            });
        } else {
            onSubItemBindViewHolder(holder, at[0], at[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubItemClick((SVH) holder, at[0], at[1]);
                }
            });
        }
    }
}
