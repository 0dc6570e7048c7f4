/*
 * Shows a tab with an icon and a title that switches between a selected look and a normal look.
 * setContentMsg stores the title, image URLs, placeholder resources and color strings, then
 * repaints through select() or cancel() according to the current isselect flag. Those two methods
 * load the matching icon with Glide, color the title and flip isselect, so a later call to either
 * toggles the tab using the values stored last.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.R;

/** 自定义布局中的图片，文字内容，需要修改，在调用setContentMsg(String tablenamen, int defimg_check, int defimg_normal, String normalimgn, String selectimgn,String selcolor,String norcolor);整个方法即可。
 *  标题的文字颜色，需要修改。直接在调用setContentMsg(String tablenamen, int defimg_check, int defimg_normal, String normalimgn, String selectimgn,String selcolor,String norcolor);方法时加上颜色即可。
 When selecting different properties, you can customize.
 */
public class TableView extends RelativeLayout {

    private TextView tv_tablename;
    private ImageView iv_tableicon;
    private int normalimg;
    private String selectimgn;
    private String normalimgn;
    private int selectimg;
    private int defimg_check;
    private int defimg_normal;
    private String tablenamen;
    private boolean isselect;
    private Context mContext;
    private String mselColor ="#343434";
    private String mnorColor ="#f63e3e";
    private String tablename;

    /** 设置内容
     */
    public void setContentMsg(String tablenamen, int defimg_check, int defimg_normal, String normalimgn, String selectimgn,String selcolor,String norcolor) {
        this.tablenamen = tablenamen;
        tv_tablename.setText(tablenamen);
        this.selectimgn = selectimgn;
        this.normalimgn = normalimgn;
        this.mselColor = selcolor;
        this.mnorColor = norcolor;
        this.defimg_check = defimg_check;
        this.defimg_normal = defimg_normal;
        // Applies the new values at once in whichever state the tab is already in; isselect starts
        // from the XML attribute, or false.
        if (isselect){
                select();
        }else {
            cancel();
        }
    }


    public TableView(Context context) {
        super(context);
        initValue(context);
        mContext=context;
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValue(context);
        mContext=context;
        TypedArray mTypedArray =context.obtainStyledAttributes(attrs, R.styleable.TableView);
        tablename=mTypedArray.getString(2);
        // Index 4 of the styleable array decides whether the first setContentMsg call paints the
        // selected look; without the attribute the tab starts normal.
        isselect=mTypedArray.getBoolean(4,false);
        tv_tablename.setText(tablename);
    }



    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initValue(Context context) {
        inflate(context, R.layout.table_view, this);
        tv_tablename=(TextView) findViewById(R.id.tv_tableview_name);
        iv_tableicon=(ImageView) findViewById(R.id.iv_tableview_icon);
    }


    public  void select(){
        // The icon shows the defimg_check placeholder while the selectimgn URL loads, then the
        // loaded drawable; if loading fails, Glide falls back to the selectimg resource, and
        // dontAnimate makes the swap immediate.
        Glide.with(mContext).load(selectimgn).error(selectimg).dontAnimate().placeholder(defimg_check).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                iv_tableicon.setImageDrawable(resource);
            }

        });
        try {

            // A null or malformed color string makes parseColor throw; the catch keeps the
            // previous text color and still lets isselect be updated below.
            tv_tablename.setTextColor(Color.parseColor(mselColor));
        }catch (Exception e){
            e.printStackTrace();
        }
        isselect=true;
    }

    public  void cancel(){
        // Mirror of select() using the normal URL, placeholder, fallback and color.
        Glide.with(mContext).load(normalimgn).error(normalimg).dontAnimate().placeholder(defimg_normal).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                iv_tableicon.setImageDrawable(resource);
            }

        });
        try {

            tv_tablename.setTextColor(Color.parseColor(mnorColor));
        }catch (Exception e){
            e.printStackTrace();
        }
        isselect=false;
    }
}
