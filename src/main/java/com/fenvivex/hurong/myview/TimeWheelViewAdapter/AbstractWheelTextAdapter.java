/*
 * Base text adapter for WheelView. Subclasses supply getItemText and the item count, and getItem
 * inflates or reuses a row, fills its TextView, and sizes the text by whether the index equals the
 * currentItem given at construction. Every TextView it fills is collected, so the caller can
 * restyle all rows later. Data-set observers are not kept.
 */
package com.fenvivex.hurong.myview.TimeWheelViewAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 文字滚轮的适配器: 每项由 itemResource 布局生成, 文字放在其中 id 为 itemTextResource 的 TextView
 * (为 0 时布局本身就是 TextView)。currentItem 这一项用 maxsize, 其它用 minsize (sp)。
 * 生成过的 TextView 都记在 getTestViews() 里, 调用者据此改字号。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * The index that gets maxsize; nothing here changes it after construction.
     */
    private int currentItem;
    private int maxsize;
    private int minsize;
    /**
     * Filled only by getItem and never cleared.
     */
    private ArrayList<View> arrayList = new ArrayList<View>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                       int maxsize, int minsize) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** 已生成的各项的 TextView */
    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    /** 第 index 项的文字 */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // parent supplies layout params only; the row is not attached to it (false).
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // With id 0 the whole row must be a TextView, or the cast fails.
        TextView textView = (TextView) (itemTextResourceId == 0 ? convertView
                : convertView.findViewById(itemTextResourceId));
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text shows as empty.
            textView.setText(text == null ? "" : text);
            // setTextSize without a unit uses sp.
            textView.setTextSize(index == currentItem ? maxsize : minsize);
            // Prevents duplicates when a convertView is reused.
            if (!arrayList.contains(textView)) {
                arrayList.add(textView);
            }
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Reuses the given view if there is one; otherwise makes a blank View.
        return convertView != null ? convertView : new View(context);
    }

    // 项目不会变, 没有要通知的观察者
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
