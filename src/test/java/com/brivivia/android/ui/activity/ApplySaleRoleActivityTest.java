/*
 * Walks a player through putting a game role up for sale. The player chooses the game and role
 * from two pickers, enters server, price and title, attaches three photos through a faked gallery
 * pick, and confirms with an SMS code from the stub server. The test then checks the stored goods
 * record and that the listing shows in trade history and the market fragment. pickPhoto fakes the
 * gallery by answering the pick intent with a content URI, whose PathCursor returns a temp copy of
 * a sample image. editText finds the verify dialog's input by a depth-first search.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.HomeMarketFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.SdkCommands;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApplySaleRoleActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Marks external storage as mounted before any screen opens, so code that checks its state
        // finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aRoleChosenFromMyGamesIsPutUpForSaleAndListedInTheMarketAndTradeHistory() throws Exception {
        ApplySaleRoleActivity sale = Screens.open(ApplySaleRoleActivity.class, null);
        View form = sale.getWindow().getDecorView();
        form.findViewById(R.id.layout_select_game).performClick();
        SelectGameListActivity games = Screens.open(SelectGameListActivity.class, started(sale));
        waitFor(() -> find(games.getWindow().getDecorView(), "星辰传说") != null);
        click(games.getWindow().getDecorView(), "星辰传说");
        SelectRoleListActivity roles = Screens.open(SelectRoleListActivity.class, started(games));
        waitFor(() -> find(roles.getWindow().getDecorView(), "328.0元") != null);
        click(roles.getWindow().getDecorView(), "剑客");
        // Choosing a role finishes both pickers and fills the form with the role name.
        waitFor(() -> games.isFinishing() && roles.isFinishing() && find(form, "剑客") != null);

        ((EditText) form.findViewById(R.id.et_server_name)).setText("星辰二区");
        ((EditText) form.findViewById(R.id.et_price)).setText("50");
        // Entering the price 50 must update the derived points figure to 4750积分.
        waitFor(() -> find(form, "4750积分") != null);
        // The title is entered through a dialog, not through a field on the form.
        form.findViewById(R.id.layout_title).performClick();
        View title = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) title.findViewById(R.id.et)).setText("星辰剑客高级号");
        click(title, "确定");
        // Photos are added one at a time, because each pick makes the next slot appear.
        for (int i = 0; i < 3; i++) {
            pickPhoto(sale, i);
        }
        // Three picked photos leave four adapter items: one more than the photos, the same extra
        // slot pickPhoto waits for.
        waitFor(() -> ((RecyclerView) sale.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 4);

        form.findViewById(R.id.btn_submit).performClick();
        // Submitting opens a verification dialog instead of posting right away.
        View verify = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(verify, "获取验证码") != null);
        click(verify, "获取验证码");
        waitFor(() -> SdkCommands.smsCode(server, "13800000001") != null);
        // The dialog's code input is found as its first EditText rather than by id.
        editText(verify).setText(SdkCommands.smsCode(server, "13800000001"));
        click(verify, "确定");
        // The screen finishes once the server has accepted the listing.
        waitFor(sale::isFinishing);
        assertEquals("发布成功，角色已上架出售", Screens.toast());
        JsonObject goods = server.store.find("goods", "goodstitle", "星辰剑客高级号");
        // The stored record must keep the entered price and all three photos.
        assertEquals(50, goods.get("goodsmoney").getAsInt());
        assertEquals(3, goods.getAsJsonArray("photolist").size());

        View history = Screens.open(TradeHistoryActivity.class, started(sale)).getWindow().getDecorView();
        waitFor(() -> find(history, "星辰剑客高级号") != null);
        // A freshly hosted market fragment loads its list from the server, and the new goods must
        // appear in it.
        View market = Screens.host(new HomeMarketFragment()).getView();
        waitFor(() -> find(market, "星辰剑客高级号") != null);
    }

    /**
     * Searches depth-first, in child order, and returns root itself if it is an EditText, else the
     * first EditText below it, or null if there is none.
     */
    private static EditText editText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the photo slot at index, chooses 相册 from the menu, and answers the screen's pick intent
     * with a content URI backed by a temp copy of the sample image. The slot at index appears only
     * after index earlier picks, so this first waits for index + 1 children.
     */
    private static void pickPhoto(Activity sale, int index) throws Exception {
        RecyclerView photos = sale.findViewById(R.id.recycler_view);
        waitFor(() -> photos.getChildCount() == index + 1);
        photos.getChildAt(index).findViewById(R.id.iv_pic).performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(menu, "相册") != null);
        click(menu, "相册");
        Intent pick;
        // Other activities may have been started for result first; they are drained until the
        // first ACTION_PICK intent.
        do {
            pick = shadowOf(sale).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_PICK.equals(pick.getAction()));
        // Each pick gets its own temp file, copied from the sample image in the stub server's
        // files.
        File file = File.createTempFile("shot", ".png");
        Files.write(file.toPath(), Files.readAllBytes(new File("stubs/server/com/brivivia/stub/files/role-shot.png").toPath()));
        // A distinct URI for each index keeps the cursors of different picks apart.
        Uri uri = Uri.parse("content://gallery.test/images/" + index);
        // The content resolver answers queries on this URI with a cursor that yields the file
        // path.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, new PathCursor(file.getPath()));
        // Delivers the pick result to the screen as the gallery would.
        shadowOf(sale).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The media store's row for a picked image: its file path. */
    private static class PathCursor extends BaseCursor {
        private final String path;

        PathCursor(String path) {
            this.path = path;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean moveToFirst() {
            // No position is tracked; the single row is always the current one.
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            // Every column name maps to index 0, so any column asked for yields the path from
            // getString.
            return 0;
        }

        @Override
        public String getString(int column) {
            return path;
        }

        @Override
        public void close() {
        }
    }
}
