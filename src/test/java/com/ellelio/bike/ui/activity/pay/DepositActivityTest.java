/*
 * Tests the deposit screen reached after verification, where the member's area sets the amount due
 * and decides whether the zhima option appears. WeChat payment finishes the screen only once the
 * server marks the order paid. The zhima route skips payment entirely; it leaves verifystatus at
 * 4, against 3 after a paid deposit.
 */
package com.ellelio.bike.ui.activity.pay;

import android.app.Activity;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.user.RegistFinishActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DepositActivityTest extends Harness {
    @Test
    public void depositPaidOnlyWhenTheOrderIsPaid() throws Exception {
        Activity deposit = Harness.verify(Harness.login("13900001001", "杭州市"));
        assertEquals("￥219", text(deposit, R.id.moneyTxt));
        // Pressing pay with no method chosen only shows a toast.
        click(deposit, R.id.depositBtn);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(deposit, R.id.wechartView);
        click(deposit, R.id.depositBtn);
        Harness.awaitOrder(deposit);
        // For this area the zhima option stays hidden even after the order exists.
        assertFalse(deposit.findViewById(R.id.zhimaView).isShown());
        Harness.wechatAnswers(BaseResp.ErrCode.ERR_OK);
        // An OK answer from WeChat is not enough on its own: the order is still unpaid on the
        // server, so a dialog reports it and the screen stays open.
        idleUntil(() -> "未支付".equals(dialogText()));
        assertFalse(deposit.isFinishing());
        // Once the order is marked paid, the same OK answer finishes the screen and leads to
        // RegistFinishActivity.
        server.markPaid(server.lastOrder());
        Harness.wechatAnswers(BaseResp.ErrCode.ERR_OK);
        idleUntil(deposit::isFinishing);
        assertEquals(RegistFinishActivity.class.getName(), shadowOf(deposit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, UserManager.getInstance().getUserInfo().verifystatus);
    }

    @Test
    public void zhimaOfferedWhereTheAreaAllowsIt() throws Exception {
        Activity deposit = Harness.verify(Harness.login("13900001002", "宁波市"));
        assertEquals("￥109", text(deposit, R.id.moneyTxt));
        idleUntil(() -> deposit.findViewById(R.id.zhimaView).isShown());
        click(deposit, R.id.zhimaView);
        // Choosing zhima drops the amount due to zero, and pay then completes with no WeChat step.
        assertEquals("￥0", text(deposit, R.id.moneyTxt));
        click(deposit, R.id.depositBtn);
        idleUntil(deposit::isFinishing);
        assertEquals(RegistFinishActivity.class.getName(), shadowOf(deposit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, UserManager.getInstance().getUserInfo().verifystatus);
    }
}
