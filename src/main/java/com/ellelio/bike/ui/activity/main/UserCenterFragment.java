/*
 * Shows the signed-in user's profile and account figures, and sends taps on the user centre's
 * buttons to other screens, web pages or dialogs. The fragment registers with EventBus in
 * onCreate, binds its views with ButterKnife in onCreateView and fills them from UserManager. On
 * every resume it asks the RidingPresenter for member info, the service phone and new messages,
 * and the RidingView callbacks further down redraw the screen. Scan and position taps go through
 * PermissionManager, which later calls the matching static body method. The riding button leads to
 * a ride dialog that can pause or resume a park; a resume stores the bike in resumeBike so
 * onActivityResult can retry it.
 */
package com.ellelio.bike.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.bike.BikeInfoRiding;
import com.ellelio.bike.bean.event.LoginEvent;
import com.ellelio.bike.bean.user.CheckNewMsgBean;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.ui.activity.bike.BikeLocationActivity;
import com.ellelio.bike.ui.activity.bike.CodeOpenLockActivity;
import com.ellelio.bike.ui.activity.common.MvpFragment;
import com.ellelio.bike.ui.activity.coupon.CouponActivity;
import com.ellelio.bike.ui.activity.scan.ScanActivity;
import com.ellelio.bike.ui.activity.trip.TripActivity;
import com.ellelio.bike.ui.activity.user.AdviceActivity;
import com.ellelio.bike.ui.activity.user.InformationActivity;
import com.ellelio.bike.ui.activity.user.UseGuideActivity;
import com.ellelio.bike.ui.activity.user.UserInfoActivity;
import com.ellelio.bike.ui.activity.user.WalletActivity;
import com.ellelio.bike.ui.activity.web.WebActivity;
import com.ellelio.bike.ui.widget.dialog.AppDialog;
import com.ellelio.framework.http.bean.LoginoutEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.AnimatedDialog;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.CameraUtils;
import unnamed.PermissionManager;
import unnamed.PresenterBinding;
import unnamed.PreferenceUtil;
import unnamed.RequiresPermission;
import unnamed.RidingPresenter;
import unnamed.RidingView;
import unnamed.UserCenterPositionInvoker;
import unnamed.UserCenterScanInvoker;
import unnamed.UserManager;

/**
 * The annotation names RidingPresenter, the same type as MvpFragment's type argument, and the
 * presenter calls below go to that type.
 */
@PresenterBinding(presenter = RidingPresenter.class)
public class UserCenterFragment extends MvpFragment<RidingPresenter> implements RidingView {

    // Join point descriptions used by the permission check woven around the click handlers
    private static JoinPoint.StaticPart clickScanBtnPart;
    private static JoinPoint.StaticPart clickPositionBtnPart;

    /**
     * ButterKnife fills these view fields through UserCenterFragment_ViewBinding when onCreateView
     * binds the layout, and unbind sets them back to null, so they only hold views while the view
     * hierarchy exists.
     */
    @BindView(R.id.adviceRedTip)
    public View adviceRedTip;
    @BindView(R.id.balanceTxt)
    public TextView balanceTxt;
    @BindView(R.id.carbonPointTxt)
    public TextView carbonPointTxt;
    @BindView(R.id.infoRedTip)
    public View infoRedTip;
    @BindView(R.id.levelTxt)
    public TextView levelTxt;
    @BindView(R.id.nicknameTxt)
    public TextView nicknameTxt;

    // The bike whose ride is being resumed over Bluetooth, retried from onActivityResult.
    private BikeInfoRiding resumeBike;

    static {
        // The static block runs once when the class loads, so both join point parts exist before
        // any click handler builds a join point from them.
        initJoinPoints();
    }

    /**
     * Builds one static part for each permission-guarded handler; each describes the execution of
     * a public no-argument void method on this class by name.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("UserCenterFragment.java", UserCenterFragment.class);
        clickScanBtnPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickScanBtn", "com.ellelio.bike.ui.activity.main.UserCenterFragment", "", "", "", "void"),
                111);
        clickPositionBtnPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickPositionBtn", "com.ellelio.bike.ui.activity.main.UserCenterFragment", "", "", "",
                "void"), 132);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets the login and loginOut subscribers below receive events on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root is inflated without the container's layout params.
        View view = inflater.inflate(R.layout.fragment_usercenter, null);
        // Binding must come before showUserInfo, which writes into the bound TextViews; calling it
        // earlier would hit null fields.
        ButterKnife.bind(this, view);
        showUserInfo();
        return view;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the hosting activity for RidingView users; Fragment.getActivity gives null while
        // the fragment is detached.
        return super.getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three queries run again on every resume, so balance, service phone and the message
        // tip refresh each time the user returns to this screen.
        presenter.queryMemberInfo();
        presenter.queryServicePhone();
        presenter.checkNewMessage();
    }

    @OnClick(R.id.iconBtn)
    public void clickInfo(){
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);
    }

    @OnClick(R.id.balanceView)
    public void clickBalanceView() {
        Intent intent = new Intent(getActivity(), WalletActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);
    }

    @RequiresPermission(Manifest.permission.CAMERA)
    @OnClick(R.id.scanBtn)
    public void clickScanBtn(){
        // The permission manager runs clickScanBtnBody once the camera permission is granted
        JoinPoint joinPoint = Factory.makeJP(clickScanBtnPart, this, this);
        PermissionManager permissionManager = PermissionManager.getInstance();
        // The fragment comes first and the join point second, the same order as clickScanBtnBody's
        // parameters.
        Object[] args = {this, joinPoint};
        // The body does not run here. UserCenterScanInvoker carries this fragment and the join
        // point, and the permission manager calls clickScanBtnBody through it only after CAMERA is
        // granted.
        permissionManager.requestPermission(new UserCenterScanInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Does the real work of the scan tap; it gets the fragment as a parameter instead of as this,
     * so the invoker can call it from outside an instance method.
     */
    public static final void clickScanBtnBody(UserCenterFragment userCenterFragment, JoinPoint joinPoint) {
        Intent intent = new Intent(userCenterFragment.getActivity(), ScanActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(userCenterFragment, intent);
    }

    @OnClick(R.id.codeBtn)
    public void clickCodeBtn(){
        Intent intent = new Intent(getActivity(), CodeOpenLockActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);
    }

    @OnClick(R.id.ridingBtn)
    public void clickPwdBtn(){
        // This handler opens no screen itself; the ride dialog appears when showRidingInfo is
        // called with the loaded ride.
        presenter.loadRidingInfo();
    }

    @OnClick(R.id.tripBtn)
    public void clickTripBtn(){
        Intent intent = new Intent(getActivity(), TripActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);

    }

    @RequiresPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE})
    @OnClick(R.id.positionBtn)
    public void clickPositionBtn(){
        // The permission manager runs clickPositionBtnBody once the location and phone permissions are granted
        JoinPoint joinPoint = Factory.makeJP(clickPositionBtnPart, this, this);
        PermissionManager permissionManager = PermissionManager.getInstance();
        // The argument order matches clickPositionBtnBody's parameters, as in clickScanBtn.
        Object[] args = {this, joinPoint};
        // Works like clickScanBtn, but it goes through UserCenterPositionInvoker and waits for all
        // three permissions listed in the annotation.
        permissionManager.requestPermission(new UserCenterPositionInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Does the real work of the position tap once the permissions are in place, opening
     * BikeLocationActivity from the given fragment.
     */
    public static final void clickPositionBtnBody(UserCenterFragment userCenterFragment, JoinPoint joinPoint) {
        Intent intent = new Intent(userCenterFragment.getActivity(), BikeLocationActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(userCenterFragment, intent);
    }

    @OnClick(R.id.cardBtn)
    public void clickCardBtn(){
        Intent intent = new Intent(getActivity(), CouponActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);
    }


    @OnClick(R.id.infoBtn)
    public void clickInfoBtn(){
        Intent intent = new Intent(getActivity(), InformationActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);
    }

    @OnClick(R.id.aboutBtn)
    public void clickAboutBtn(){
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("PARAM_TITLE", getResources().getString(R.string.activity_about_us_title));
        intent.putExtra("PARAM_URL", String.format(ApiUrls.copyrightInfoUrl, AppUtils.getVersionName()));
        // This button launches with the fragment's own startActivity, unlike the others, which go
        // through ActivityNavigator.
        startActivity(intent);
    }

    @OnClick(R.id.bugBtn)
    public void clickBugBtn(){
        // Shows a one-button notice saying the feature is not open yet and asking the user to
        // contact customer service.
        new AppDialog.DialogBuilder(getActivity())
                .setMessage("此功能暂未开放，请联系客服！")
                .setDialogType(AppDialog.DialogType.SINGLE)
                .setLeftText("知道了")
                .show();
    }

    @OnClick(R.id.serviceBtn)
    public void clickServiceBtn(){
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("PARAM_TITLE", getResources().getString(R.string.activity_service_title));
        intent.putExtra("PARAM_URL", ApiUrls.civicServicesUrl);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);
    }

    @OnClick(R.id.newsBtn)
    public void clickNewsBtn(){
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("PARAM_TITLE", getResources().getString(R.string.activity_news_title));
        intent.putExtra("PARAM_URL", ApiUrls.newsListUrl);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);
    }

    @OnClick(R.id.guideBtn)
    public void clickGuideBtn(){
        Intent intent = new Intent(getActivity(), UseGuideActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);
    }

    @OnClick(R.id.callBtn)
    public void clickCallBtn(){
        String servicePhone = PreferenceUtil.getCommonString("SERVICE_PHONE");
        // A missing or empty cached number falls back to the fixed number below, so the dialog
        // always has something to show and dial.
        if(TextUtils.isEmpty(servicePhone)){
            servicePhone = "4000000000";
        }
        // servicePhone is reassigned above, so it cannot be captured by the anonymous listener;
        // this final copy is what the listener reads.
        final String phone = servicePhone;
        new AppDialog.DialogBuilder(getActivity())
                .setDialogType(AppDialog.DialogType.DOUBLE)
                .setShowTitle(false)
                .setMessage(getResources().getString(R.string.dialog_call) + servicePhone)
                .setRightText(getResources().getString(R.string.dialog_ok))
                .setLeftText(getResources().getString(R.string.dialog_cancel))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the right-hand confirm button dials; the left button has no
                        // listener set here.
                        CameraUtils.dial(getContext(), phone);
                    }
                }).show();
    }

    @OnClick(R.id.adviceBtn)
    public void clickAdviceBtn(){
        Intent intent = new Intent(getActivity(), AdviceActivity.class);
        ActivityNavigator.getInstance().startFragmentActivity(this, intent);
    }

    /**
     * With no stored user, the views show a blank nickname, a balance of 0.00, zero carbon points
     * and level 1. Otherwise they copy the stored fields, and only the balance is converted with
     * String.valueOf.
     */
    private void showUserInfo(){
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if(userInfo == null){
            nicknameTxt.setText("");
            balanceTxt.setText("0.00");
            carbonPointTxt.setText(0 + "");
            levelTxt.setText("1");
        } else {
            nicknameTxt.setText(userInfo.getNickname());
            balanceTxt.setText(String.valueOf(userInfo.availablebalance));
            carbonPointTxt.setText(userInfo.availablecarbonscore_new);
            levelTxt.setText(userInfo.level);
        } }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(LoginEvent event){
        showUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginoutEvent event){
        // The user info is cleared first, so the showUserInfo call below finds null and shows the
        // signed-out defaults; dismissProgress closes any progress display left open.
        UserManager.getInstance().clearUserInfo();
        dismissProgress();
        showUserInfo();
    }

    @Override
    public void refreshUserInfo() {
        showUserInfo();
    }

    @Override
    public void showRidingInfo(final BikeInfoRiding bikeInfo) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_lock_pwd, null);
        final AnimatedDialog dialog = AnimatedDialog.create(getActivity(), view);
        TextView timeTxt = (TextView) view.findViewById(R.id.timeTxt);
        timeTxt.setText(bikeInfo.borrowdate);
        TextView bikeCodeTxt = (TextView) view.findViewById(R.id.bikeCodeTxt);
        bikeCodeTxt.setText(bikeInfo.bicycleno);
        TextView pwdlab = (TextView) view.findViewById(R.id.pwdlab);
        TextView pwdTxt = (TextView) view.findViewById(R.id.pwdTxt);
        TextView qrCodelab = (TextView) view.findViewById(R.id.qrCodelab);
        TextView qrCodeTxt = (TextView) view.findViewById(R.id.qrCodeTxt);
        TextView parkTxt = (TextView) view.findViewById(R.id.parkTxt);
        // Type 2 bikes get the park toggle and no passcode. Its label reads "cancel temporary
        // parking" when pausecyclingstatus is 1 and "temporary parking" otherwise. Every other
        // type shows the unlock passcode from bicyclekey and hides the park toggle. The QR code
        // rows are hidden in both branches.
        if(bikeInfo.bicycletype == 2){
            if(bikeInfo.pausecyclingstatus == 1){
                //临时停车中
                parkTxt.setText("取消临时停车");
            } else {
                parkTxt.setText("临时停车");
            }
            parkTxt.setVisibility(View.VISIBLE);
            pwdlab.setVisibility(View.GONE);
            pwdTxt.setVisibility(View.GONE);
            qrCodelab.setVisibility(View.GONE);
            qrCodeTxt.setVisibility(View.GONE);
        } else {
            pwdTxt.setText(bikeInfo.bicyclekey);
            parkTxt.setVisibility(View.GONE);
            pwdlab.setVisibility(View.VISIBLE);
            pwdTxt.setVisibility(View.VISIBLE);
            qrCodelab.setVisibility(View.GONE);
            qrCodeTxt.setVisibility(View.GONE);
        }
        // The rule text only closes the dialog.
        view.findViewById(R.id.ruleTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This is the same view as the parkTxt local above, found again by id. The dialog closes
        // first; a paused ride (status 1) is resumed over Bluetooth after its bike is saved for
        // onActivityResult, and an active ride goes to the confirmation dialog instead.
        view.findViewById(R.id.parkTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(bikeInfo.pausecyclingstatus == 1){
                    // 恢复骑行
                    resumeBike = bikeInfo;
                    presenter.openLockBluetooth(bikeInfo);
                } else {
                    showPauseParkingDialog(bikeInfo);
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 retries the resume: Bluetooth if it was switched on, the server otherwise.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.openLockBluetooth(resumeBike);
            } else {
                presenter.tempParkRiding(resumeBike);
            }
        }
    }

    @Override
    public void showNewMessage(CheckNewMsgBean checkNewMsgBean) {
        // A null result leaves the red tip as it was; otherwise the newmessage flag alone decides
        // whether it is visible or gone.
        if(checkNewMsgBean != null){
            if(checkNewMsgBean.newmessage){
                infoRedTip.setVisibility(View.VISIBLE);
            } else {
                infoRedTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for confirmation before a temporary park. The message warns that billing continues
     * while parked, and only the confirm button sends the bike's id to presenter.tempPark.
     */
    private void showPauseParkingDialog(final BikeInfoRiding bikeInfo) {
        new AppDialog.DialogBuilder(getActivity())
                .setDialogType(AppDialog.DialogType.DOUBLE)
                .setShowTitle(false)
                .setMessage("确定临时停车？\n临时停车也是一直计费哦")
                .setRightText(getResources().getString(R.string.dialog_ok))
                .setLeftText(getResources().getString(R.string.dialog_cancel))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.tempPark(bikeInfo.bicycleid);
                    }
                }).show();
    }
}
