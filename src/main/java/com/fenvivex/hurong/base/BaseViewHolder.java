/*
 * One static lookup that list adapters use instead of a holder class per layout. The cache lives
 * on the item view itself, so it is recycled along with that view.
 */
package com.fenvivex.hurong.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder: 把 item 里找过的子控件按 id 缓存在 item 的 tag 上, 复用的 convertView 不用再 findViewById。
 */
public class BaseViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The item's tag is reserved for this cache; a tag of any other type makes this cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A missing id stores null, which reads back as a miss, so the lookup is repeated on
            // the next call.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
