/*
 * Checks that AccountListPopup, in its phone mode, lists each account's phone number and reports
 * clicks to its listener. A row click calls fillAccount and the delete icon calls removeAccount,
 * each with the row position and the account.
 */
package com.brivivia.android.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.sdk.common.account.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountListPopupTest {

    /**
     * Builds an account carrying only a name and a phone.
     */
    private static UserInfo user(String name, String phone) {
        UserInfo info = new UserInfo();
        info.setUserName(name);
        info.setPhone(phone);
        return info;
    }

    @Test
    public void phoneListShowsPhonesAndReportsThePickedAndTheDeletedRow() {
        // A fully set-up activity gives the popup a context to inflate its content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records listener callbacks in the order they arrive, for the single comparison at the
        // end.
        final List<String> calls = new ArrayList<>();
        // With mode 1, the rows show phone numbers, as the assertion below expects.
        AccountListPopup popup = new AccountListPopup(activity, 1);
        popup.setAccountSelectListener(new AccountListPopup.AccountSelectListener() {
            @Override
            public void fillAccount(int position, UserInfo userInfo) {
                calls.add("fill " + position + " " + userInfo.getUserName());
            }

            @Override
            public void removeAccount(int position, UserInfo userInfo) {
                calls.add("remove " + position + " " + userInfo.getUserName());
            }
        });
        popup.setAccounts(Arrays.asList(user("a", "13800000001"), user("b", "13800000002")));
        View content = popup.getContentView();
        // Measuring and laying out the content attaches the rows. AT_MOST lets the height follow
        // the rows, up to 800.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        RecyclerView list = content.findViewById(R.id.recycler_view);

        // Row 1 shows account b's phone.
        assertEquals("13800000002", ((TextView) list.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        list.getChildAt(0).performClick();
        list.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        // The row click reports position 0 with a, and the delete icon reports position 1 with b,
        // in that order.
        assertEquals(Arrays.asList("fill 0 a", "remove 1 b"), calls);
    }
}
