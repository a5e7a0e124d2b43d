/*
 * Collects a title and body for a new feedback entry and submits both through
 * AdviceSubmitPresenter.submitTitledAdvice. refreshView, the ViewRefreshable callback, closes the
 * screen. AdviceActivity reloads its list when this screen returns under request code 10000.
 */
package com.ellelio.bike.ui.activity.user;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;

import unnamed.AdviceSubmitPresenter;
import unnamed.PresenterBinding;
import unnamed.ToastUtil;
import unnamed.ViewRefreshable;

@PresenterBinding(presenter = AdviceSubmitPresenter.class)
public class AdvicePostActivity extends MvpActivity<AdviceSubmitPresenter> implements ViewRefreshable {

    @BindView(R.id.titleTxt)
    EditText titleTxt;
    @BindView(R.id.contPostTxt)
    EditText contTxt;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_advice_post;
    }

    @Override
    public void initViews() {
        titleBar.setActivity(AdvicePostActivity.this).setTitle(R.string.activity_advice_post_title);
    }

    @OnClick(R.id.postBtn)
    public void clickPostBtn() {
        // The title is checked before the body, so one tap shows at most one toast, and nothing is
        // sent while either field is empty. Text made only of spaces counts as filled.
        if (TextUtils.isEmpty(titleTxt.getText().toString())) {
            ToastUtil.showToast(AdvicePostActivity.this, getString(R.string.check_advice_post_title));
            return;
        }
        if (TextUtils.isEmpty(contTxt.getText().toString())) {
            ToastUtil.showToast(AdvicePostActivity.this, getString(R.string.check_advice_post_cont));
            return;
        }
        presenter.submitTitledAdvice(titleTxt.getText().toString(), contTxt.getText().toString());
    }

    @Override
    public void refreshView() {
        finish();
    }
}
