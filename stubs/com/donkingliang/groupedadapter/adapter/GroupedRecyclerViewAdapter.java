// Stand-in for GroupedRecyclerViewAdapter (the library is not served): a list of groups, each an
// optional header, its children and an optional footer, flattened into one RecyclerView list.
// t(group) is getPositionForGroupHeader, s(group, child) getPositionForChild.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected final Context mContext;
    private OnHeaderClickListener headerClickListener;
    private OnFooterClickListener footerClickListener;
    private OnChildClickListener childClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        headerClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        footerClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    private int countOfGroup(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) count += countOfGroup(g);
        return count;
    }

    /** {group, index in group} of an adapter position. */
    private int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            int count = countOfGroup(g);
            if (position < start + count) return new int[] {g, position - start};
            start += count;
        }
        return new int[] {-1, -1};
    }

    public int getGroupPositionForPosition(int position) {
        return locate(position)[0];
    }

    public int getChildPositionForPosition(int groupPosition, int position) {
        int[] at = locate(position);
        return at[1] - (hasHeader(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int group = at[0];
        if (hasHeader(group) && at[1] == 0) return TYPE_HEADER;
        if (hasFooter(group) && at[1] == countOfGroup(group) - 1) return TYPE_FOOTER;
        return TYPE_CHILD;
    }

    /** Adapter position of a group's header (or of where it would be). */
    public int t(int groupPosition) {
        int position = 0;
        for (int g = 0; g < groupPosition && g < getGroupCount(); g++) position += countOfGroup(g);
        return position;
    }

    /** Adapter position of a child; the group is given by its header position from t(). */
    public int s(int groupHeaderPosition, int childPosition) {
        int group = locate(groupHeaderPosition)[0];
        if (group < 0) return -1;
        return t(group) + (hasHeader(group) ? 1 : 0) + childPosition;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        final int group = at[0];
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
            holder.itemView.setOnClickListener(v -> {
                if (headerClickListener != null) headerClickListener.onHeaderClick(this, holder, group);
            });
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
            holder.itemView.setOnClickListener(v -> {
                if (footerClickListener != null) footerClickListener.onFooterClick(this, holder, group);
            });
        } else {
            final int child = at[1] - (hasHeader(group) ? 1 : 0);
            onBindChildViewHolder(holder, group, child);
            holder.itemView.setOnClickListener(v -> {
                if (childClickListener != null) childClickListener.onChildClick(this, holder, group, child);
            });
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
