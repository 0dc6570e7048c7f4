/*
 * Adapter base class that flattens sections into one list in which each section contributes a
 * header row followed by its items. Subclasses answer per section; every flat position is mapped
 * back to a section and an index inside it by walking the sections from the start, so each lookup
 * is linear in the section count. Headers and items are reported as two view types so the list
 * recycles them separately.
 */
package com.fenvivex.hurong.myview.PinnedHeaderListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组的列表适配器: 每组先是一行组头, 后面是这一组的条目。
 * 子类给出组数、每组条数、组头和条目的 View; 这里把它们排成一个平的列表。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        // Each section adds one extra row for its header, so counts [2, 1] give 5 rows.
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    /** 列表位置所在的组 */
    public final int getSectionForPosition(int position) {
        // With counts [2, 1], positions 0 to 2 belong to section 0 and 3 to 4 to section 1; a
        // position past the end yields section 0.
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                return i;
            }
            start = end;
        }
        return 0;
    }

    /** 列表位置在组内的下标, 组头为 -1 */
    public int getPositionInSectionForPosition(int position) {
        // The header sits at the section's start, so it maps to -1 and the first item to 0: with
        // counts [2, 1], position 3 gives -1 and position 4 gives 0; out-of-range positions yield
        // 0.
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                return position - start - 1;
            }
            start = end;
        }
        return 0;
    }

    public final boolean isSectionHeader(int position) {
        // Because out-of-range positions report 0 from the lookup, they never count as headers.
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        // Headers have no data item, so they get null here and an id of -1 below.
        if (isSectionHeader(position)) {
            return null;
        }
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        if (isSectionHeader(position)) {
            return -1;
        }
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (isSectionHeader(position)) {
            // convertView is passed through as given; the two view types keep header and item
            // views from being offered to each other's builder.
            return getSectionHeaderView(getSectionForPosition(position), convertView, parent);
        }
        return getItemView(getSectionForPosition(position), getPositionInSectionForPosition(position),
                convertView, parent);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }
}
