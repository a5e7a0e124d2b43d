/*
 * Checks that a server message appears in a dialog only when the response asks for one. Loading
 * the main screen gets a success reply without that request, so no dialog shows. Submitting an
 * identity with an invalid number gets a refusal that asks for a dialog. The progress dialog is
 * dismissed, an AlertDialog shows the server's message, and its left button closes it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class BasePresenterTest extends Harness {
    @Test
    public void serverMessageShowsDialogOnlyWhenAsked() throws Exception {
        Activity identify = Harness.login("13900000701", "杭州市");
        ShadowDialog.reset();
        MainActivity main = Harness.main().get();
        Harness.idleUntil(() -> main.findViewById(R.id.infoRedTip).getVisibility() == View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());   // answers with "成功" and no showDialog

        ShadowDialog.reset();
        Harness.type(identify, R.id.nameTxt, "张三");
        Harness.type(identify, R.id.idTxt, "123");
        click(identify, R.id.identifyBtn);   // VerifyUser refuses the number and wants its message in a dialog
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // After the reset, the first dialog shown is the progress dialog opened by the submit; the
        // alert follows it.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请输入正确的身份证号码", ((TextView) dialog.findViewById(R.id.messageTxt)).getText().toString());
        assertFalse(progress.isShowing());
        dialog.findViewById(R.id.leftBtn).performClick();
        assertFalse(dialog.isShowing());
    }
}
