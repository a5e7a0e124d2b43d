/*
 * Walks the wallet for a paid member, starting from a main screen that has loaded the balance. The
 * wallet then shows the same balance and a 199 deposit. Confirming the refund dialog closes it and
 * shows the submitted message. Top-up starts RechargeActivity for a result, and even a cancelled
 * result makes the wallet show a zero deposit.
 */
package com.ellelio.bike.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.pay.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WalletActivityTest extends Harness {
    /** Balance and deposit; the refund dialog's confirm refunds and closes; back from top-up redraws. */
    @Test
    public void wallet() throws Exception {
        Harness.paidMember("13800001601");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The balance text is filled in after a request, so the test waits until it reads 20.0
        // before opening the wallet.
        idleUntil(() -> ((TextView) main.findViewById(R.id.balanceTxt)).getText().toString().equals("20.0"));
        click(main, R.id.balanceView);
        Activity wallet = Harness.start(shadowOf(main).getNextStartedActivity());
        TextView deposit = wallet.findViewById(R.id.depositTxt);
        assertEquals("20.0", ((TextView) wallet.findViewById(R.id.balanceTxt)).getText().toString());
        assertEquals("押金: 199元", deposit.getText().toString());

        click(wallet, R.id.refundBtn);
        // The dialog's confirm button shares the refundBtn id with the wallet's own button, so it
        // is looked up on the dialog rather than on the activity.
        Dialog refund = ShadowDialog.getLatestDialog();
        refund.findViewById(R.id.refundBtn).performClick();
        idleUntil(() -> !refund.isShowing());
        assertEquals("退款申请已提交", dialogText());

        click(wallet, R.id.rechargeBtn);
        ShadowActivity.IntentForResult topUp = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(RechargeActivity.class.getName(), topUp.intent.getComponent().getClassName());
        shadowOf(wallet).receiveResult(topUp.intent, Activity.RESULT_CANCELED, null);
        // The deposit drops from 199 to 0 only after the earlier refund was submitted and the
        // wallet has received a result, which here is RESULT_CANCELED.
        idleUntil(() -> deposit.getText().toString().equals("押金: 0元"));
    }
}
