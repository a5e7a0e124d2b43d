package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ellelio.bike.Harness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    @Before
    public void setUp() throws Exception {
        Harness.start();
    }

    @After
    public void tearDown() {
        Harness.stop();
    }

    @Test
    public void serverMessageShowsDialogOnlyWhenAsked() throws Exception {
        Harness.login("13900000701", "杭州市");
        ShadowDialog.reset();
        MainActivity main = Harness.main().get();
        Harness.idleUntil(() -> main.findViewById(R.id.infoRedTip).getVisibility() == View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());   // answers with "成功" and no showDialog

        click(main, R.id.ridingBtn);   // GetBicycleKey with no ride: a refusal the server wants in a dialog
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您当前没有骑行中的单车", ((TextView) dialog.findViewById(R.id.messageTxt)).getText().toString());
        assertFalse(progress.isShowing());
        dialog.findViewById(R.id.leftBtn).performClick();
        assertFalse(dialog.isShowing());
    }
}
