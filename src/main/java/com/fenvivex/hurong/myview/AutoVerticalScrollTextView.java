/*
 * Two TextViews, made by makeView, take turns: setText writes into the hidden one and showNext
 * brings it into view. next() must be called before setText to get the upward slide. Without it
 * the switch uses whatever animations are set, which are none by default, so the text changes at
 * once.
 */
package com.fenvivex.hurong.myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fenvivex.hurong.R;

/**
 * 公告竖直滚动：调用 next() 后再 setText()，新的一条从下面滑入，旧的一条向上滑出
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * 500 ms for both the slide in and the slide out, so the two animations finish together.
     */
    private static final long DURATION = 500;
    private Animation mInUp;
    private Animation mOutUp;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Offsets are fractions of the view's own height: 1.0 to 0 starts one full height below
        // and ends in place, and 0 to -1.0 leaves by one height upward.
        mInUp = createAnim(1.0f, 0f);
        mOutUp = createAnim(0f, -1.0f);
        // setFactory calls makeView to create both children immediately, so getChildAt(0) and
        // getChildAt(1) exist before any setText.
        setFactory(this);
    }

    private Animation createAnim(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(DURATION);
        return anim;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Single line with an end ellipsis keeps a long notice to one row inside the fixed height.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(getResources().getColor(R.color.xlistview_hint_text));
        return textView;
    }

    /**
     * 同 TextSwitcher.setText：文字放进没显示的那一个再切过去。
     * 下一个按 getDisplayedChild() 取，与 showNext() 切换时用的序号一致
     */
    @Override
    public void setText(CharSequence text) {
        ((TextView) getChildAt(getDisplayedChild() == 0 ? 1 : 0)).setText(text);
        // Runs after the hidden child has its text, so the incoming view already shows the new
        // line; if child 0 is displayed, the text goes to child 1 and showNext then displays child
        // 1.
        showNext();
    }

    /**
     * 下一条：设置向上滚动的动画，随后的 setText() 带动画切换
     */
    public void next() {
        // Compares by reference and sets only when different, so repeated calls reuse the same two
        // Animation instances for every switch.
        if (getInAnimation() != mInUp) {
            setInAnimation(mInUp);
        }
        if (getOutAnimation() != mOutUp) {
            setOutAnimation(mOutUp);
        }
    }
}
