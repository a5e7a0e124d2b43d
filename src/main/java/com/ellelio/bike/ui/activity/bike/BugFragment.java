/*
 * Builds one fault-report form. onCreateView fills a multi-choice box from the bike or the lock
 * fault enum, picked by the PARAM_BUG_TYPE argument, and keeps the enum codes in typeCodes in the
 * same order. The scan and camera buttons start activities whose results, in onActivityResult,
 * fill in the device number or add a photo path. Submit checks the input and passes everything to
 * the presenter. onComplete, from the ViewCompletable contract, shows a toast and closes the host
 * activity.
 */
package com.ellelio.bike.ui.activity.bike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelio.bike.R;
import com.ellelio.bike.enums.BugBikeEnum;
import com.ellelio.bike.enums.BugLockEnum;
import com.ellelio.bike.ui.activity.common.MvpFragment;
import com.ellelio.bike.ui.activity.picture.TakePictureActivity;
import com.ellelio.bike.ui.activity.scan.ScanResultActivity;
import com.ellelio.bike.ui.widget.select.SelectBox;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BikeBugPresenter;
import unnamed.PresenterBinding;
import unnamed.ToastUtil;
import unnamed.ViewCompletable;

/**
 * One page of the fault report: bike faults (PARAM_BUG_TYPE 0) or lock faults (1), the device
 * number typed or scanned, photos and a remark.
 */
@PresenterBinding(presenter = BikeBugPresenter.class)
public class BugFragment extends MvpFragment<BikeBugPresenter> implements ViewCompletable {

    /**
     * Copied from PARAM_BUG_TYPE: 0 gives bike faults and the bike-number prompt, and any other
     * value gives lock faults.
     */
    private int bugType;
    private SelectBox typeBox;
    /**
     * Holds the enum codes in the same order as the select box items, so a selected position
     * indexes straight into this list.
     */
    private List<Integer> typeCodes = new ArrayList<>();
    /**
     * Paths of the photos taken so far, in the order they were taken; the whole list is sent with
     * the report and never cleared.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private EditText deviceNoTxt;
    private EditText remarkTxt;
    private TextView photoTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bug, container, false);
        // getArguments() must not be null; a missing PARAM_BUG_TYPE reads as 0, which gives the
        // bike form.
        bugType = getArguments().getInt("PARAM_BUG_TYPE");
        List<String> typeDescs = new ArrayList<>();
        if (bugType == 0) {
            for (BugBikeEnum type : BugBikeEnum.values()) {
                typeCodes.add(type.getCode());
                typeDescs.add(type.getDesc());
            }
        } else {
            for (BugLockEnum type : BugLockEnum.values()) {
                typeCodes.add(type.getCode());
                typeDescs.add(type.getDesc());
            }
        }
        typeBox = (SelectBox) view.findViewById(R.id.typeGroup);
        // Several faults can be checked at once; the box reports their positions through
        // getSelect().
        typeBox.setMode(SelectBox.MODE_CHOOSE_MORE).setItems(typeDescs);
        deviceNoTxt = (EditText) view.findViewById(R.id.deviceNoTxt);
        remarkTxt = (EditText) view.findViewById(R.id.remarkTxt);
        photoTxt = (TextView) view.findViewById(R.id.photoTxt);
        view.findViewById(R.id.scanBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1001 marks a scan; its result carries the device number under
                // "code".
                startActivityForResult(new Intent(getActivity(), ScanResultActivity.class), 1001);
            }
        });
        view.findViewById(R.id.photoBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TakePictureActivity.class);
                // Each tap builds a new file name from the current time in milliseconds, so each
                // photo gets its own path; the path actually taken comes back under "path".
                intent.putExtra("PARAM_PATH", AppConfig.FAULT_IMAGE_PATH + System.currentTimeMillis() + ".jpg");
                // Request code 1000 marks a photo.
                startActivityForResult(intent, 1000);
            }
        });
        view.findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    /**
     * The checked fault codes are sent joined by commas, e.g. "1,5".
     */
    private void submit() {
        StringBuilder faultType = new StringBuilder();
        // Example: with typeCodes [2, 4, 7] and positions 1 and 2 checked, the first pass adds no
        // comma because the builder is still empty, giving "4,7".
        for (int position : typeBox.getSelect()) {
            faultType.append(faultType.length() > 0 ? "," : "").append(typeCodes.get(position));
        }
        String deviceNo = deviceNoTxt.getText().toString().trim();
        // Fault types are checked before the device number; the remark and the photos may be
        // empty.
        if (faultType.length() == 0) {
            ToastUtil.showToast(getActivity(), "请选择故障类型");
        } else if (TextUtils.isEmpty(deviceNo)) {
            ToastUtil.showToast(getActivity(), bugType == 0 ? "请输入车辆编号" : "请输入锁柱编号");
        } else {
            presenter.reportBikeFault(bugType, deviceNo, faultType.toString(), remarkTxt.getText().toString().trim(), photos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1000) {
            photos.add(data.getStringExtra("path"));
            // Shows the running count, e.g. 已拍 2 张 after two photos.
            photoTxt.setText("已拍 " + photos.size() + " 张");
        } else if (requestCode == 1001) {
            // Replaces whatever was typed with the scanned number.
            deviceNoTxt.setText(data.getStringExtra("code"));
        }
    }

    @Override
    public void onComplete() {
        ToastUtil.showToast(getActivity(), "提交成功");
        // Closes the whole host activity, not just this page.
        getActivity().finish();
    }
}
