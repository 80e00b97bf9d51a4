/*
 * Serves AreaGroupBean groups to GroupedRecyclerViewAdapter, with one header per group showing its
 * letter and one row per ProvinceBean showing its state name, and no footers. setGroups swaps the
 * list and notifies. The count, layout and bind methods all read that same list, so they stay in
 * step after each setGroups.
 */
package com.daltatra.library.pay.area;

import android.content.Context;

import com.daltatra.library.R;
import com.daltatra.library.bean.AreaGroupBean;
import com.daltatra.library.pay.model.ProvinceBean;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The states or provinces of a bill address, grouped under their initial letter (a header a
 * group), as ProvinceSelectActivity lists them.
 */
public class ProvinceSelectAdapter extends GroupedRecyclerViewAdapter {
    private List<AreaGroupBean> groups = new ArrayList<>();

    public ProvinceSelectAdapter(Context context) {
        super(context);
    }

    public List<AreaGroupBean> getGroups() {
        return groups;
    }

    /** A null list shows no groups. */
    public void setGroups(List<AreaGroupBean> data) {
        // The given list is kept as it is, not copied, so later changes to it show on the next
        // refresh.
        groups = data == null ? new ArrayList<>() : data;
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ProvinceBean> provinces = groups.get(groupPosition).getProvinces();
        // A group whose provinces are null counts zero rows, so only its header is shown.
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.layout_area_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // 0 is returned because hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.layout_area_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.group_name, groups.get(groupPosition).getLetter());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ProvinceBean province = groups.get(groupPosition).getProvinces().get(childPosition);
        holder.setText(R.id.area_name, province.getStateName());
        // The shared item layout's code field stays hidden for provinces.
        holder.setVisible(R.id.area_code, false);
    }
}
