/*
 * Lets a rider type a bike number to open its detail screen, and switches the camera torch.
 * clickConfirmBtn passes the CodeView text to BikeDetailActivity as PARAM_CODE, but only when the
 * view reports every cell filled. clickLightBtn does not touch the camera itself. It wraps the
 * activity and a JoinPoint in a CodeOpenLockInvoker for PermissionManager, and clickLightBtnBody
 * then swaps the camera field for whatever CameraUtils.toggleFlash returns. onDestroy releases
 * that camera.
 */
package com.ellelio.bike.ui.activity.bike;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.CodeView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ActivityNavigator;
import unnamed.CameraUtils;
import unnamed.CodeOpenLockInvoker;
import unnamed.PermissionManager;
import unnamed.RequiresPermission;
import unnamed.ToastUtil;

/**
 * Rent by typing the 8-character bike number; the torch helps to read the number in the dark.
 */
public class CodeOpenLockActivity extends MvpActivity {

    /**
     * Describes clickLightBtn (public, no arguments, returns void); built once in the static block
     * and shared by every JoinPoint made on a tap.
     */
    private static JoinPoint.StaticPart clickLightBtnPart;

    private CodeView codeView;
    /**
     * Null until the torch is first toggled; kept between toggles so the same camera is passed
     * back in and released on destroy.
     */
    private Camera camera;

    static {
        Factory factory = new Factory("CodeOpenLockActivity.java", CodeOpenLockActivity.class);
        clickLightBtnPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickLightBtn",
                "com.ellelio.bike.ui.activity.bike.CodeOpenLockActivity", "", "", "", "void"), 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_code_open_lock;
    }

    @Override
    public void initViews() {
        titleBar.setActivity(this).setTitle(R.string.activity_code_open_lock_title);
        codeView = (CodeView) findViewById(R.id.codeView);
        codeView.setListener(new CodeView.CodeListener() {
            @Override
            public void onComplete() {
                // Hides the soft keyboard once the code is complete; the empty and focus events
                // are ignored.
                CameraUtils.hideKeyboard(CodeOpenLockActivity.this);
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onFocus() {
            }
        });
        findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirmBtn();
            }
        });
        findViewById(R.id.lightBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLightBtn();
            }
        });
    }

    public void clickConfirmBtn() {
        if (!codeView.isFilled()) {
            ToastUtil.showToast(this, "请输入8位车辆编号");
            return;
        }
        Intent intent = new Intent(this, BikeDetailActivity.class);
        // The CodeView text is passed on as it is, without trimming.
        intent.putExtra("PARAM_CODE", codeView.getText());
        ActivityNavigator.getInstance().startActivity(this, intent);
    }

    @RequiresPermission(Manifest.permission.CAMERA)
    public void clickLightBtn() {
        // The permission manager runs clickLightBtnBody once the camera permission is granted
        JoinPoint joinPoint = Factory.makeJP(clickLightBtnPart, this, this);
        // Same order as the parameters of clickLightBtnBody: the activity first, then the join
        // point.
        Object[] args = {this, joinPoint};
        PermissionManager.getInstance().requestPermission(new CodeOpenLockInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The real action behind clickLightBtn: switches the torch on or off.
     */
    public static final void clickLightBtnBody(CodeOpenLockActivity activity, JoinPoint joinPoint) {
        // The method is static, so it reaches the field through the activity it is given; the
        // camera returned replaces the stored one.
        activity.camera = CameraUtils.toggleFlash(activity.camera);
    }

    @Override
    public void onDestroy() {
        if (camera != null) {
            // Skipped when the torch was never used, since camera is still null then.
            camera.release();
        }
        super.onDestroy();
    }
}
