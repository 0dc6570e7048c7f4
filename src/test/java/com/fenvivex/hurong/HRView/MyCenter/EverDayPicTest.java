/*
 * Walks through the daily-picture screen. It waits for the day's text and picture, writes a blue
 * 400×300 PNG to the cache, and picks it through the album choice by handing the screen an
 * activity result. It confirms the crop and waits for the cropped file, then saves the page. The
 * saved PNG in Constants.SAVEPATH must contain at least one pure blue pixel, which proves the crop
 * was drawn into it.
 */
package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;
import com.fenvivex.hurong.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The daily picture shows the day's text; a picture from the album is cropped into the page, which is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EverDayPicTest {

    /**
     * Starts StandIn before the test, so the day's text and picture can load.
     */
    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void anAlbumPictureIsCroppedIntoTheSavedPage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage, where the page is saved
        // The test goes on only once the drawable is set, so the later save has a picture to draw.
        final EverDayPicActivity screen = Host.launch(EverDayPicActivity.class, new Intent());
        final ImageView shown = (ImageView) screen.findViewById(R.id.meiriyitu_iv);
        StandIn.idleUntil("the day's text and picture", () -> Host.shows(screen, "每日一图")
                && Host.shows(screen, "分享图片邀请好友（示例）") && shown.getDrawable() != null);

        File photo = new File(screen.getCacheDir(), "photo.png");
        // A plain blue picture, so that a blue pixel in the saved page can only come from the
        // crop.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.meiriyitu_paizhao).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.rv_ppw_avatar_selection_album).performClick();
        // The album intent the screen started is answered by hand with the photo's file URI, as a
        // gallery would return it.
        Intent album = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The done button confirms the crop; the cropped picture is then written to the file
        // "cropped" in the cache.
        screen.findViewById(R.id.doneBtn).performClick();
        final File cropped = new File(screen.getCacheDir(), "cropped");
        StandIn.idleUntil("the cropped picture", () -> cropped.length() > 0);
        shadowOf(Looper.getMainLooper()).idle(); // the crop was put on the page before it was written
        // save and share: the page, with the cropped picture in it, is saved as a picture
        screen.findViewById(R.id.everday_rig_iv).performClick();
        File[] saved = new File(Constants.SAVEPATH).listFiles((dir, name) -> name.endsWith(".png"));
        // Exactly one PNG must be in SAVEPATH, so this test's save is the only one there.
        assertEquals(1, saved.length);
        Bitmap page = BitmapFactory.decodeFile(saved[0].getPath());
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        // Reads every pixel of the saved page and looks for pure Color.BLUE.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.BLUE));
    }
}
