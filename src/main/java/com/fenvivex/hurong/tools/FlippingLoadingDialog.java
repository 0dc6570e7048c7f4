package com.fenvivex.hurong.tools;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivex.hurong.R;
import com.fenvivex.hurong.base.BaseDialogNO;

/**
 * Loading dialog whose image plays a frame animation beside a caption. The constructor stores the
 * caption, builds the views in init and starts the animation at once, so the drawable of
 * loadingdialog_fiv_icon must be an AnimationDrawable or the cast fails.
 */
public class FlippingLoadingDialog extends BaseDialogNO {


    private ImageView animationIV;
    private AnimationDrawable AniDraw;
    private ImageView mFivIcon;
    private TextView loadingdialog_fiv_txt;
    private String mText;

    public FlippingLoadingDialog(final Context context, String text) {
        super(context);
        mText = text;
        init();
        AniDraw.start();
    }

    private void init() {

        setContentView(R.layout.common_flipping_loading_diloag);
        animationIV = (ImageView) findViewById(R.id.loadingdialog_fiv_icon);
        loadingdialog_fiv_txt = (TextView) findViewById(R.id.loadingdialog_fiv_txt);
        AniDraw = (AnimationDrawable) animationIV.getDrawable();
        loadingdialog_fiv_txt.setText(mText);
    }

    /**
     * Only updates the stored text; the caption view was filled once in init, so this does not
     * change a dialog already built.
     */
    public void setText(String text) {
        mText = text;
    }

    @Override
    public void dismiss() {
        // Skips the call when the dialog is not showing, so dismiss can be called repeatedly.
        if (this.isShowing()) {
            super.dismiss();
        }
    }

}
