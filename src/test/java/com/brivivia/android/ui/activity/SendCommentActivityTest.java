/*
 * Posts a game review with a star score and a camera photo. It then checks the review in the
 * game's comment tab and in the recomputed score. setUp mounts external storage, logs in player03,
 * installs the game's package and grants the camera permission, so the detail and photo flows can
 * run. The photo is supplied by copying a file to the location the camera intent asked for.
 * waitForComments is used twice: on the first detail screen, and on one reopened from the same
 * intent.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.ui.fragment.GameCommentFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SendCommentActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Storage is marked mounted before anything runs, because the photo is written to and read
        // from the image directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = SdkTestServer.start();
        Screens.logIn("player03");
        PackageInfo game = new PackageInfo();
        game.packageName = "com.brivivia.game.g101";
        // Installs a package for game 101 so the package manager reports the game as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aReviewWithStarsAndAPhotoAppearsInTheGamesComments() throws Exception {
        Activity host = Screens.host(new Fragment()).getActivity();
        // The navigator starts the detail activity from the hosted activity. started(host) reads
        // that intent so it can be opened here and reopened later.
        ActivityNavigator.openGameDetailWithTab("101", "龙城霸业", 1);
        Intent opened = Screens.started(host);
        GameDetailActivity detail = Screens.open(GameDetailActivity.class, opened);
        View comments = waitForComments(detail);
        // Before posting, the tab shows an existing review and a score of 7.0, the mean of the
        // stored ratings 8 and 6.
        waitFor(() -> find(comments, "画面精美，玩法丰富，值得一玩。") != null
                && "7.0".equals(((TextView) comments.findViewById(R.id.tv_score)).getText().toString()));

        detail.findViewById(R.id.iv_public).performClick();
        SendCommentActivity send = Screens.open(SendCommentActivity.class, Screens.started(detail));
        View stars = send.findViewById(R.id.starbar_score);
        // An ACTION_UP at 70% of the bar's width sets the rating, which the score text must show
        // as 8.0.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        assertEquals("8.0", ((TextView) send.findViewById(R.id.tv_score)).getText().toString());
        ((RecyclerView) send.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.iv_pic).performClick();
        // Lets the picture-source dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.app_tv_take_photo).performClick();
        // The take-photo option starts the camera for a result, and its EXTRA_OUTPUT URI names
        // where the picture must go.
        Intent camera = shadowOf(send).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Copies the sample picture into the image directory under the URI's last path segment,
        // before the result is delivered, so a file exists where the activity looks for the shot.
        Files.copy(new File("stubs/server/com/brivivia/stub/files/role-shot.png").toPath(),
                new File(StorageUtils.IMAGE_DIR, shot.getLastPathSegment()).toPath());
        // Delivers RESULT_OK with no data, as a camera does when it wrote to EXTRA_OUTPUT.
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) send.findViewById(R.id.et_content)).setText("打击感很强，推荐！");
        // The title-bar button submits the review, and the activity finishing marks the post as
        // done.
        send.findViewById(R.id.tv_title_text_btn).performClick();
        waitFor(send::isFinishing);

        // Advances the main looper three seconds so work posted with a delay runs before the tab
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> find(comments, "打击感很强，推荐！") != null);
        View item = find(comments, "打击感很强，推荐！");
        // Climbs from the review's text to the list item that holds the photo grid.
        while (item.findViewById(R.id.view_nine_photo) == null) {
            item = (View) item.getParent();
        }
        ImageView photo = (ImageView) ((ViewGroup) item.findViewById(R.id.view_nine_photo)).getChildAt(0);
        // The list draws the photo itself once it is loaded, not only the placeholder.
        waitFor(() -> photo.getDrawable() != null
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.app_img_default_image);

        // The game's score counts the new review (8, 6 and now 8 of ten).
        View again = waitForComments(Screens.open(GameDetailActivity.class, opened));
        // 7.3 is (8 + 6 + 8) / 3 = 7.33, shown to one decimal.
        waitFor(() -> "7.3".equals(((TextView) again.findViewById(R.id.tv_score)).getText().toString()));
    }

    /**
     * Polls until a GameCommentFragment in the activity has a view, then returns it. The
     * one-element array lets the lambda store the result, since a lambda can only capture
     * effectively final locals. If several fragments match, the last in the manager's list wins.
     */
    private static View waitForComments(GameDetailActivity detail) {
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GameCommentFragment && fragment.getView() != null) {
                    view[0] = fragment.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }
}

