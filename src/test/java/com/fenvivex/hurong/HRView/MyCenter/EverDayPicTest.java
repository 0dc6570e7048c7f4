package com.fenvivex.hurong.HRView.MyCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.PopupWindow;

import com.fenvivex.hurong.Host;
import com.fenvivex.hurong.R;
import com.fenvivex.hurong.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** J23: the daily picture shows the day's text; a picture from the album is cropped square and kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EverDayPicTest {

    @Before
    public void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void anAlbumPictureIsCroppedSquare() throws Exception {
        final EverDayPicActivity screen = Host.launch(EverDayPicActivity.class, new Intent());
        StandIn.idleUntil("the day's text", () -> Host.shows(screen, "每日一图") && Host.shows(screen, "分享图片邀请好友（示例）"));

        File photo = new File(screen.getCacheDir(), "photo.png");
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.meiriyitu_paizhao).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.rv_ppw_avatar_selection_album).performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        screen.findViewById(R.id.doneBtn).performClick();
        final File cropped = new File(screen.getCacheDir(), "cropped");
        StandIn.idleUntil("the cropped picture", () -> cropped.length() > 0);
        Bitmap kept = BitmapFactory.decodeFile(cropped.getPath());
        assertNotNull(kept);
        assertEquals(kept.getWidth(), kept.getHeight());
    }
}
