/*
 * Builds a title bar by inflating head_view into itself. The bar has a left back area (image,
 * subtitle text and close button), a title in the middle, and a right action area (text and
 * image). The two-argument constructor, used for XML inflation, reads text, colors, images and
 * visibility flags from the HeadView styleable and applies them; the other constructors only
 * inflate and wire clicks. Clicks on the left area, right area and close button go to listeners
 * registered through the two setters, and each click is ignored while its listener is null. The
 * public setters change the child views directly after construction.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.LogUtils;

/**
 * 自定义头部 标题栏
 * 左边返回按钮
 * 中间是标题文字
 * 右边有操作 是 文字  图片
 */
public class HeadView extends RelativeLayout {
    /**
     * Receives back and action clicks; the click handlers read this field on every click, so it
     * can be set or replaced at any time.
     */
    private TopviewClickListener clickListener;
    /**
     * Receives close-button clicks; until setTopviewCloseClickListener is called it is null and
     * the close click does nothing.
     */
    private TopviewCloseClickListener closeclickListener;
    //整个 控件
    private RelativeLayout rl_headview;
    //左边 文字控件 副标题
    private TextView leftxtview;
    //左边 关闭按钮
    private TextView head_view_left_close;
    //左边 返回 图片控件
    private ImageView lefimageview;
    //左边 返回按钮区域
    private RelativeLayout head_view_left_rl;
    //右边 操作按钮区域
    private RelativeLayout head_view_right_rl;
    //右边 文字控件
    private TextView rigtxtview;
    //右边 图片控件
    private ImageView rigimageview;
    //中间 文字控件 标题
    private TextView midtxtview;
    /**
     * These values are read from XML only in the two-argument constructor and are used only there;
     * later setter calls change the views without updating these fields.
     */
    private String leftxt = ""; //左边文字
    private String rigtxt = ""; //右边文字
    private String midtxt = ""; //中间文字
    private int backcolor; //从xml获取背景色
    private int leftxtcolor; //从xml获取左边文字色
    private int rigtxtcolor; //从xml获取右边文字色
    private int midtxtcolor; //从xml获取中间文字颜色
    private int leftimg;    //从xml获取的左边图片
    private int rigimg;     //右边图片
    //设置是否显示左边 图片
    private boolean isShowlefimg;
    //设置是否显示左边 文字
    private boolean isShowleftv;
    //设置是否显示左边 关闭图片
    private boolean isShowlefcloseimg;
    //设置是否显示右边 文字
    private boolean isShowrigtv;
    //设置是否显示右边 图片
    private boolean isShowrigimg;
    //设置是否显示中间 标题
    private boolean isShowmidtv;
    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initValue must run before initListener and before the attributes are applied, since both
        // use the child views it looks up.
        initValue(context);
        initListener();
        // The numeric indices are positions in the generated HeadView styleable array, so they
        // must follow the attribute order declared for it; the second arguments are used when an
        // attribute is absent.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        leftxt = mTypedArray.getString(1);
        rigtxt = mTypedArray.getString(2);
        midtxt = mTypedArray.getString(0);
        backcolor = mTypedArray.getColor(3, Color.WHITE);
        leftxtcolor = mTypedArray.getColor(4, Color.BLACK);
        rigtxtcolor = mTypedArray.getColor(6, Color.BLACK);
        midtxtcolor = mTypedArray.getColor(5, Color.BLACK);
        leftimg = mTypedArray.getResourceId(7, R.mipmap.f_top_back);
        rigimg = mTypedArray.getResourceId(8, R.mipmap.f_top_kefu);
        // By default the left image, left text, right text and title are shown, and the close
        // button and right image are hidden.
        isShowlefimg=mTypedArray.getBoolean(9,true);
        isShowleftv=mTypedArray.getBoolean(12,true);
        isShowlefcloseimg=mTypedArray.getBoolean(10,false);
        isShowrigtv=mTypedArray.getBoolean(13,true);
        isShowrigimg=mTypedArray.getBoolean(11,false);
        isShowmidtv=mTypedArray.getBoolean(14,true);
        rl_headview.setBackgroundColor(backcolor);
        leftxtview.setText(leftxt);
        leftxtview.setTextColor(leftxtcolor);
        lefimageview.setBackgroundResource(leftimg);
        midtxtview.setText(midtxt);
        midtxtview.setTextColor(midtxtcolor);
        rigtxtview.setText(rigtxt);
        rigtxtview.setTextColor(rigtxtcolor);
        rigimageview.setBackgroundResource(rigimg);
        // Hidden left and right text use INVISIBLE, which keeps their space in the layout, while
        // the images, close button and title use GONE, which removes it.
        if (isShowleftv) {
            leftxtview.setVisibility(View.VISIBLE);
        } else {
            leftxtview.setVisibility(View.INVISIBLE);
        }
        if (isShowlefcloseimg) {
            head_view_left_close.setVisibility(View.VISIBLE);
        } else {
            head_view_left_close.setVisibility(View.GONE);
        }
        if (isShowlefimg) {
            lefimageview.setVisibility(View.VISIBLE);
        } else {
            lefimageview.setVisibility(View.GONE);
        }
        if (isShowrigtv) {
            rigtxtview.setVisibility(View.VISIBLE);
        } else {
            rigtxtview.setVisibility(View.INVISIBLE);
            // Clearing the text affects clicks: with empty text and the right image GONE, the
            // right-area handler skips the action callback.
            rigtxtview.setText("");
        }
        if (isShowrigimg) {
            rigimageview.setVisibility(View.VISIBLE);
        } else {
            rigimageview.setVisibility(View.GONE);
        }
        if (isShowmidtv) {
            midtxtview.setVisibility(View.VISIBLE);
        } else {
            midtxtview.setVisibility(View.GONE);
        }
    }

    /**
     * Created from code: this constructor only inflates and wires clicks, so the child views keep
     * whatever the head_view layout defines.
     */
    public HeadView(Context context) {
        super(context);
        initValue(context);
        initListener();
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValue(context);
        initListener();
    }

    private void initValue(Context context) {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search them.
        View.inflate(context, R.layout.head_view, this);
        rl_headview = (RelativeLayout) findViewById(R.id.head_view_top_rl);
        leftxtview = (TextView) findViewById(R.id.head_view_left_tv);
        lefimageview = (ImageView) findViewById(R.id.head_view_left_iv);
        head_view_left_rl = (RelativeLayout) findViewById(R.id.head_view_left_rl);
        head_view_right_rl = (RelativeLayout) findViewById(R.id.head_view_right_rl);
        rigtxtview = (TextView) findViewById(R.id.head_view_right_tv);
        rigimageview = (ImageView) findViewById(R.id.head_view_right_iv);
        midtxtview = (TextView) findViewById(R.id.head_view_mid_tv);
        head_view_left_close = (TextView) findViewById(R.id.head_view_left_close);
    }

    private void initListener() {
        head_view_left_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.backClickListener();
                }
            }
        });

        head_view_right_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The action callback fires only when something is on the right. With the
                    // image GONE and the text "", nothing is called; text "Save" with the image
                    // hidden still triggers the callback. INVISIBLE text that is not empty also
                    // counts.
                    if (rigimageview.getVisibility() != View.GONE || !rigtxtview.getText().toString().equals(""))
                        clickListener.operatorClickListener();
                }
            }
        });

        head_view_left_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeclickListener != null) {
                    closeclickListener.closeClickListener();
                }
            }
        });
    }

    /**
     * @param leftxt 设置左边文字内容
     */
    public void setLeftxt(String leftxt) {
        this.leftxtview.setText(leftxt);
    }

    /**
     * @param ishow 设置  返回按钮区域  是否显示 TRUE=显示 FALSE=隐藏
     */
    public void setLeftIsShow(boolean ishow) {
        LogUtils.i("HIDDE 执行了 11111");
        // Hides the whole left area, including the image, the text and the close button; a GONE
        // area also stops receiving back clicks.
        if (ishow) {
            head_view_left_rl.setVisibility(View.VISIBLE);
        } else {
            head_view_left_rl.setVisibility(View.GONE);
        }
    }
    /**
     * Toggles only the back image, with GONE, and leaves the left area's click handling in place.
     */
    public void setLefimgIsshow(boolean ishow){
        if(ishow){
            lefimageview.setVisibility(VISIBLE);
        }else{
            lefimageview.setVisibility(GONE);
        }
    }
    /**
     * Showing the right image enables the action callback even when the right text is empty.
     */
    public void setRigimgIsshow(boolean ishow){
        if(ishow){
            rigimageview.setVisibility(VISIBLE);
        }else{
            rigimageview.setVisibility(GONE);
        }
    }
    public void setLeftCloseimgishow(boolean isshow){
        if(isshow){
            head_view_left_close.setVisibility(VISIBLE);
        }else{
            head_view_left_close.setVisibility(GONE);
        }
    }

    /**
     * @param midtxt 设置中间内容
     */
    public void setMidtxt(String midtxt) {
        this.midtxtview.setText(midtxt);
    }

    /**
     * @param rigtxt 设置右边文字内容
     */
    public void setRigtxt(String rigtxt) {
        this.rigtxtview.setText(rigtxt);
    }

    /**
     * 设置右边文字颜色
     *
     * @param rigtxtColor
     */
    public void setRigtxtColor(int rigtxtColor) {
        this.rigtxtview.setTextColor(rigtxtColor);
    }

    /**
     * 设置背景色
     *
     * @param backcolor
     */
    public void setBackcolor(int backcolor) {
        this.rl_headview.setBackgroundColor(backcolor);
    }

    /**
     * Replaces any earlier listener; passing null stops both back and action callbacks.
     */
    public void setTopviewClickListener(TopviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTopviewCloseClickListener(TopviewCloseClickListener clickListener) {
        this.closeclickListener = clickListener;
    }

    /**
     * 点击事件
     */
    public interface TopviewClickListener {
        public void backClickListener();

        public void operatorClickListener();
    }

    /**
     * 关闭按钮点击事件
     */
    public interface TopviewCloseClickListener {
        public void closeClickListener();
    }
}
