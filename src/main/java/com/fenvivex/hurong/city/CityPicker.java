/*
 * All data is loaded once, during construction, into four parallel lists, and each wheel index is
 * used as the list index. The constructor builds the data, then both wheels, then caches the
 * initial "province city" text; it does not call the listener, which can only be set afterwards
 * through setCity. Every later change on either wheel goes through selectionChanged, which
 * refreshes the cached text before notifying the listener.
 */
package com.fenvivex.hurong.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.myview.TimeWheelView.OnWheelChangedListener;
import com.fenvivex.hurong.myview.TimeWheelView.WheelView;
import com.fenvivex.hurong.myview.TimeWheelViewAdapter.AbstractWheelTextAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择控件: 左边省份滚轮, 右边城市滚轮。省份和城市 (名称和编号) 来自 res/raw/city_data.json。
 * 换省份时城市滚轮换成该省的城市并回到第一个。每次选中变化都通过 testCity.cityAll 报出
 * 省名, 市名, 省编号, 市编号。开始时选中第一个省的第一个城市。
 */
public class CityPicker extends LinearLayout {
    /**
     * Number of rows each wheel shows at once; both wheels use the same value so they line up.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelView provinceWheel;
    private WheelView cityWheel;

    /**
     * Four parallel lists: index p selects one province in all of them, and cityNames.get(p) and
     * cityCodes.get(p) are also parallel by city index, so they must always be filled together.
     */
    private List<String> provinceNames = new ArrayList<>();
    private List<String> provinceCodes = new ArrayList<>();
    private List<List<String>> cityNames = new ArrayList<>();
    private List<List<String>> cityCodes = new ArrayList<>();

    /**
     * Cached "province city" text that updateCityString refreshes at start-up and on every change.
     */
    private String city_string;
    /**
     * Null until setCity is called; selectionChanged skips the callback while it is null.
     */
    private testCity cityListener;

    public interface testCity {
        void cityAll(String sheng, String shi, String shengcode, String shicode);
    }

    public CityPicker(Context context) {
        super(context);
        init(context);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Must run before the wheels are set up because cityNames.get(0) below needs the data; an
        // empty JSON array would make that call throw IndexOutOfBoundsException.
        loadData(context);

        provinceWheel = new WheelView(context);
        cityWheel = new WheelView(context);
        // Width 0 with weight 1 for each wheel splits the row evenly between them.
        addView(provinceWheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(cityWheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        provinceWheel.setVisibleItems(VISIBLE_ITEMS);
        cityWheel.setVisibleItems(VISIBLE_ITEMS);
        provinceWheel.setViewAdapter(new TextAdapter(context, provinceNames));
        provinceWheel.setCurrentItem(0);
        cityWheel.setViewAdapter(new TextAdapter(context, cityNames.get(0)));
        cityWheel.setCurrentItem(0);
        // Fills city_string for the first province and first city without calling the listener.
        updateCityString();

        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The new province's cities are swapped in and the index reset before
                // selectionChanged reads them. Otherwise an old city index could run past a
                // shorter list: moving from city 15 of a 20-city province to a 3-city province
                // would ask for index 15.
                cityWheel.setViewAdapter(new TextAdapter(getContext(), cityNames.get(newValue)));
                cityWheel.setCurrentItem(0);
                selectionChanged();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectionChanged();
            }
        });
    }

    /**
     * 读 res/raw/city_data.json: [{"name":省名,"code":省编号,"cities":[{"name":市名,"code":市编号}, ...]}, ...]
     */
    private void loadData(Context context) {
        // Reads the whole file line by line; readLine drops the line breaks, which JSON does not
        // need between its tokens.
        StringBuilder sb = new StringBuilder();
        InputStream in = context.getResources().openRawResource(R.raw.city_data);
        try {
            // Decodes as UTF-8 so the Chinese names come out right whatever the device's default
            // charset is.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // Closing the reader also closes the underlying raw resource stream.
            reader.close();
            JSONArray provinces = new JSONArray(sb.toString());
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                provinceNames.add(province.getString("name"));
                provinceCodes.add(province.getString("code"));
                // A province without a "cities" array throws JSONException, which stops the whole
                // load.
                JSONArray cities = province.getJSONArray("cities");
                List<String> names = new ArrayList<>();
                List<String> codes = new ArrayList<>();
                for (int j = 0; j < cities.length(); j++) {
                    names.add(cities.getJSONObject(j).getString("name"));
                    codes.add(cities.getJSONObject(j).getString("code"));
                }
                // Adding names and codes in the same iteration as the province keeps all four
                // lists parallel.
                cityNames.add(names);
                cityCodes.add(codes);
            }
        } catch (IOException | JSONException e) {
            // Turns read and parse failures into an unchecked exception, so a broken resource
            // makes constructing the view fail instead of leaving it with empty lists.
            throw new RuntimeException("city_data.json", e);
        }
    }

    private void updateCityString() {
        int p = provinceWheel.getCurrentItem();
        // Example: province index 2 and city index 0 give the third province's name, one space,
        // then that province's first city.
        city_string = provinceNames.get(p) + " " + cityNames.get(p).get(cityWheel.getCurrentItem());
    }

    /**
     * Refreshes the cached text first, so getCity_string already matches the new selection while
     * the listener runs.
     */
    private void selectionChanged() {
        updateCityString();
        if (cityListener != null) {
            int p = provinceWheel.getCurrentItem();
            int c = cityWheel.getCurrentItem();
            // Passes the names and then the codes, all read with the same p and c; for example,
            // p=1 and c=3 report the fourth city of the second province together with its code.
            cityListener.cityAll(provinceNames.get(p), cityNames.get(p).get(c),
                    provinceCodes.get(p), cityCodes.get(p).get(c));
        }
    }

    /**
     * 当前选中的 "省 市"
     */
    public String getCity_string() {
        // Never null after construction, because init fills it before returning.
        return city_string;
    }

    /**
     * Replaces any earlier listener; passing null turns callbacks off.
     */
    public void setCity(testCity cityListener) {
        this.cityListener = cityListener;
    }

    /**
     * 滚轮的文字适配器, 每项一行文字
     */
    private static class TextAdapter extends AbstractWheelTextAdapter {
        private List<String> items;

        TextAdapter(Context context, List<String> items) {
            super(context, R.layout.item_birth_year, R.id.tempValue, 0, 16, 16);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            // Counts the list passed in, which is why each province switch builds a new adapter
            // over that province's city list.
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
