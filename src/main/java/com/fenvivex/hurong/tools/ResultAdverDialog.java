/*
 * Shows an advertisement in a full-screen dialog, either as a picture or as a web page in an
 * embedded WebView, with a close button that dismisses it and notifies an optional
 * OnCloseClickListener. The setData overloads choose the form, and a tap on the picture navigates
 * through HuRongJavaScriptInterface or ToolUtils.loadWeb. In the int-typed picture case,
 * DownloadImageTask reads the remote image's dimensions off the UI thread through
 * loadImageFromNetwork, then onPostExecute sizes the picture and its container to four fifths of
 * the screen width before loading the image. The Context must be an Activity, since setData casts
 * it to check isFinishing.
 */
package com.fenvivex.hurong.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.utils.HuRongJavaScriptInterface;
import com.fenvivex.hurong.utils.ToolUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 调取接口返回广告弹窗
 */
public class ResultAdverDialog extends Dialog {
    private Context mContext;
    private ImageView adver_dialog_msgpic;
    private ImageView adver_dialog_close;
    private RelativeLayout fullsc_rl;
    private WebView adver_dialog_msgwv;
    public ResultAdverDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        mContext = context;
        setCanceledOnTouchOutside(false); //点击外边 弹窗不消失
        init();
    }


    /**
     * Opens the URL and returns the image's height under HIGHT and its width under WIDTH; these
     * exact keys are what onPostExecute reads. Any exception, such as a bad URL or a network
     * failure, leaves the map null, which onPostExecute treats as no resize.
     */
    private Map<String,Integer> loadImageFromNetwork(String url) {
        URL m_url = null;
        InputStream in;
        Map<String,Integer> map = null;
        try {
            m_url = new URL(url);
            HttpURLConnection con = (HttpURLConnection) m_url.openConnection();
            in = con.getInputStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; // 只解析尺寸,不加载图片
            BitmapFactory.decodeStream(in, null, options); // 这里一定要将 HttpURLConnection 的 BufferedInputStream 解析,否则无效.
            int height = options.outHeight; // 图片原高
            int width = options.outWidth; // 图片源宽度
            map=new HashMap<String,Integer>();
            map.put("HIGHT",height);
            map.put("WIDTH",width);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  map;
    }

    private void init(){
        setContentView(R.layout.common_adver_loading_diloag);
        adver_dialog_msgpic= (ImageView) findViewById(R.id.adver_dialog_msgpic);
        adver_dialog_close= (ImageView) findViewById(R.id.adver_dialog_close);
        fullsc_rl= (RelativeLayout) findViewById(R.id.fullsc_rl);
        adver_dialog_msgwv= (WebView) findViewById(R.id.adver_dialog_msgwv);
        // JavaScript is enabled and HuRongJavaScriptInterface is exposed to page scripts under the
        // name hurong, so ad pages can call into it.
        adver_dialog_msgwv.getSettings().setJavaScriptEnabled(true);
        int color=mContext.getResources().getColor(R.color.transparent);
        adver_dialog_msgwv.setBackgroundColor(color);
        adver_dialog_msgwv.addJavascriptInterface(new HuRongJavaScriptInterface(mContext),"hurong");
        adver_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional; the dialog is dismissed whether or not one is set.
                if (onClosrClickListener!=null){
                    onClosrClickListener.closeClick();
                }
            }
        });
    }



    /**
     * 图片弹窗，点击打开活动页面
     */
    public void setData(String title, String cpic, final String linkurl){
        // The Glide load is skipped while the Activity is finishing, leaving the picture empty,
        // but the click handler is still attached.
        if (!((Activity)mContext).isFinishing()){
            Glide.with(mContext).load(cpic).into(adver_dialog_msgpic);
        }
        adver_dialog_msgpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.loadWeb(mContext, linkurl);
                dismiss();
            }
        });
    }

    public void setData(String ctype, final String cpic, String imgurl, String title, final String redirectPageCode, final String redirectPageCodeParam, String linkurl){
        // Only the string 0 selects the picture path; any other value, including an empty string,
        // shows the WebView loading imgurl through ToolUtils.getFianlUrl. A null ctype throws
        // here.
        if(ctype.equals("0")){
            //跳转加图片
            if (!((Activity)mContext).isFinishing()){
                Glide.with(mContext).load(cpic).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        adver_dialog_msgpic.setImageDrawable(resource);
                    }
                });
            }
        }else{
            adver_dialog_msgwv.setVisibility(View.VISIBLE);
            adver_dialog_msgwv.loadUrl(ToolUtils.getFianlUrl(imgurl));

        }

        adver_dialog_msgpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuRongJavaScriptInterface huRongJavaScriptInterface=new HuRongJavaScriptInterface(mContext);
                // A non-empty redirectPageCodeParam selects the two-argument onAndroid call, while
                // null or empty uses the one-argument form. redirectPageCode must be a decimal
                // integer string, or parseInt throws when the picture is tapped.
                if(redirectPageCodeParam!=null&&!redirectPageCodeParam.equals("")){
                    huRongJavaScriptInterface.onAndroid(Integer.parseInt(redirectPageCode),redirectPageCodeParam);
                    dismiss();
                }else{
                    huRongJavaScriptInterface.onAndroid(Integer.parseInt(redirectPageCode));
                    dismiss();
                }
            }
        });
    }

    public void setData(int ctype, final String cpic, String imgurl, String title, final String redirectPageCode, final String redirectPageCodeParam, String linkurl,int height,int weight){
        // On the picture path, sizing waits for the background dimension read, so the layout and
        // the image are set only once DownloadImageTask finishes.
        if(ctype==0){
            //跳转加图片
            DownloadImageTask downloadImageTask= new DownloadImageTask(cpic);
            downloadImageTask.execute(cpic);
        }else{
            // The page is four fifths of the screen width, with its height scaled by height/weight
            // and evaluated left to right. A 1080 px screen with height 600 and weight 750 gives
            // 864 px wide by 864*600/750 = 691 px tall. weight must be nonzero or the division
            // throws.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((ToolUtils.getScreenWidthPixels(mContext)*4/5),
                    ToolUtils.getScreenWidthPixels(mContext)*4/5*height/weight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adver_dialog_msgwv.setLayoutParams(layoutParams);

            // The container is the same box grown by 30 dp in both dimensions and centered, so it
            // surrounds the page evenly.
            RelativeLayout.LayoutParams layoutParams_rl=new RelativeLayout.LayoutParams((ToolUtils.getScreenWidthPixels(mContext)*4/5+ToolUtils.dipToPx(mContext,30)),
                    (ToolUtils.getScreenWidthPixels(mContext)*4/5*height/weight+ToolUtils.dipToPx(mContext,30)));
            layoutParams_rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            fullsc_rl.setLayoutParams(layoutParams_rl);

            // The picture is removed from the layout so only the page shows in the container.
            adver_dialog_msgpic.setVisibility(View.GONE);
            adver_dialog_msgwv.setVisibility(View.VISIBLE);
            adver_dialog_msgwv.loadUrl(ToolUtils.getFianlUrl(imgurl));

        }

        adver_dialog_msgpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuRongJavaScriptInterface huRongJavaScriptInterface=new HuRongJavaScriptInterface(mContext);
                if(redirectPageCodeParam!=null&&!redirectPageCodeParam.equals("")){
                    huRongJavaScriptInterface.onAndroid(Integer.parseInt(redirectPageCode),redirectPageCodeParam);
                    dismiss();
                }else{
                    huRongJavaScriptInterface.onAndroid(Integer.parseInt(redirectPageCode));
                    dismiss();
                }
            }
        });
    }

    public class DownloadImageTask extends AsyncTask<String,Void, Map<String,Integer>> {
        /**
         * Holds the same URL that is passed to execute; onPostExecute loads it with Glide after
         * sizing.
         */
        String picurl="";
        public DownloadImageTask(String cpic) {
            this.picurl=cpic;
        }

        @Override
        protected Map<String,Integer> doInBackground(String... urls) {
            // Runs on a background thread, keeping the blocking network read off the UI thread;
            // only the first URL is used.
            return loadImageFromNetwork(urls[0]);
        }


        @Override
        protected void onPostExecute(final Map<String,Integer> result) {
            // 获取图片尺寸失败时不调整布局
            if (result == null) {
                return;
            }
            //层级变形
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((ToolUtils.getScreenWidthPixels(mContext)*4/5),
                    (ToolUtils.getScreenWidthPixels(mContext)*4/5*result.get("HIGHT")/result.get("WIDTH")));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The picture is four fifths of the screen width, with its height scaled by
            // HIGHT/WIDTH. A 1080 px screen and a 750-wide, 600-tall image give 864 by 691 px, and
            // the container below adds 30 dp each way.
            adver_dialog_msgpic.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams_rl=new RelativeLayout.LayoutParams((ToolUtils.getScreenWidthPixels(mContext)*4/5+ToolUtils.dipToPx(mContext,30)),
                    (ToolUtils.getScreenWidthPixels(mContext)*4/5*result.get("HIGHT")/result.get("WIDTH")+ToolUtils.dipToPx(mContext,30)));
            layoutParams_rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            fullsc_rl.setLayoutParams(layoutParams_rl);
            // Runs on the UI thread after the task; the image load is skipped if the Activity
            // began finishing during the network read, leaving the sized view empty.
            if (!((Activity)mContext).isFinishing()){
                Glide.with(mContext).load(picurl).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        adver_dialog_msgpic.setImageDrawable(resource);
                    }

                });
            }
        }
    }


    /**
     * Registers the callback run after the close button dismisses the dialog; passing null clears
     * it.
     */
    public void setOnClosrClickListener(OnCloseClickListener onClosrClickListener) {
        this.onClosrClickListener = onClosrClickListener;
    }

    private OnCloseClickListener onClosrClickListener;
    public interface OnCloseClickListener{
        public void closeClick();
    }
}
