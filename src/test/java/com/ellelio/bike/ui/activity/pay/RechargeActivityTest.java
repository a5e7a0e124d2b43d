package com.ellelio.bike.ui.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.user.WalletActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RechargeActivityTest extends Harness {
    @After
    public void tearDown() {
        // payFlow sets these proxy properties. @After runs even when a test fails, so they never
        // reach later tests.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** The two messages, the stand-in's amounts, a MemberRecharge order handed to WeChat's opensdk. */
    @Test
    public void topUp() throws Exception {
        Harness.paidMember("13800001701");
        // Remember the deposit order so that a new top-up order can be told apart from it.
        String depositOrder = server.lastOrder();
        Activity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        click(wallet, R.id.rechargeBtn);
        Activity recharge = Harness.start(shadowOf(wallet).getNextStartedActivity());

        // Validation order: amount first, then payment method.
        click(recharge, R.id.rechargeBtn);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        click(recharge, R.id.moneyView);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog amounts = ShadowDialog.getLatestDialog();
        LinearLayout list = amounts.findViewById(R.id.moneyView);
        StringBuilder shown = new StringBuilder();
        // The amounts are the dialog's children in order, so child 2 is 50.
        for (int i = 0; i < list.getChildCount(); i++) shown.append(((TextView) list.getChildAt(i)).getText()).append(' ');
        assertEquals("10 20 50 100 ", shown.toString());
        list.getChildAt(2).performClick();
        assertFalse(amounts.isShowing());
        assertEquals("50", ((TextView) recharge.findViewById(R.id.moneyTxt)).getText().toString());
        click(recharge, R.id.rechargeBtn);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        click(recharge, R.id.wechartView);
        click(recharge, R.id.rechargeBtn);
        // the opensdk refuses: this host has no WeChat app signed by WeChat
        idleUntil(() -> "无法调起微信支付".equals(dialogText()));
        // The top-up order is created before the opensdk call fails.
        assertNotEquals(depositOrder, server.lastOrder());
    }

    /**
     * WeChat's cancel and failure answers through WXPayEntryActivity; Alipay through the served SDK, kept off the
     * network here: payV2 then answers "system busy" (its gateway is unreachable) and the app shows that.
     */
    @Test
    public void payFlow() throws Exception {
        Activity recharge = order("13800001801");
        // Cancel and ERR_COMM each produce their own message, and neither checks the order.
        Harness.wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        idleUntil(() -> "支付取消".equals(dialogText()));
        Harness.wechatAnswers(BaseResp.ErrCode.ERR_COMM);
        idleUntil(() -> "支付失败".equals(dialogText()));

        String wechatOrder = server.lastOrder();
        // Nothing listens on port 1 of the local host, so Alipay's HTTPS calls cannot reach its
        // gateway.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        // payV2 answers a call in the first seconds after boot as a repeated one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(recharge, R.id.zhifubView);
        click(recharge, R.id.rechargeBtn);
        idleUntil(() -> "系统繁忙，请稍后再试".equals(dialogText()));
        // Alipay gets its own new order, not the WeChat one.
        assertNotEquals(wechatOrder, server.lastOrder());
    }

    /** PayBasePresenter's order check: unpaid shows the stand-in's message, processing polls again after 1 s, paid finishes. */
    @Test
    public void orderStatusPolling() throws Exception {
        Activity recharge = order("13800001802");
        String no = server.lastOrder();
        Harness.wechatAnswers(BaseResp.ErrCode.ERR_OK);
        idleUntil(() -> "未支付".equals(dialogText()));

        // Close the "未支付" dialog, so that assertNull below sees only what the pending answer
        // shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
        // Check 1 found the order unpaid. Check 2 will find it processing, show nothing, and
        // schedule another check after 1 s.
        server.markPending(no);
        Harness.wechatAnswers(BaseResp.ErrCode.ERR_OK);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        idleUntil(() -> server.statusChecks(no) == 2);
        // The sleep lets the HTTP reply arrive; idle() then handles it without moving the clock,
        // so the 1 s poll stays unrun.
        Thread.sleep(300);   // its answer arrives; the clock stands still
        looper.idle();
        assertEquals(2, server.statusChecks(no));
        assertNull(dialogText());
        server.markPaid(no);
        // Advancing 1 s fires check 3, which finds the order paid and finishes the screen.
        looper.idleFor(Duration.ofSeconds(1));
        idleUntil(recharge::isFinishing);
        assertEquals(3, server.statusChecks(no));
    }

    /** A paid member on the top-up screen: 50 and WeChat chosen, the order made and handed to the opensdk. */
    private static Activity order(String phone) throws Exception {
        Harness.paidMember(phone);
        String depositOrder = server.lastOrder();
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge, R.id.moneyView);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.moneyView)).getChildAt(2).performClick();
        click(recharge, R.id.wechartView);
        click(recharge, R.id.rechargeBtn);
        idleUntil(() -> "无法调起微信支付".equals(dialogText()));
        assertNotEquals(depositOrder, server.lastOrder());
        return recharge;
    }
}
