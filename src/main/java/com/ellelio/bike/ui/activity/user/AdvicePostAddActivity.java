/*
 * Shows one feedback thread and lets the user post a follow-up to it. initViews reads the
 * AdviceBean passed under PARAM_ADVICE and closes the screen at once if it is missing. Otherwise
 * it shows the entry's title and asks AdvicePresenter to load the thread by id. showAddResult
 * splits the returned entries into the user's side and the reply side. A follow-up goes through
 * submitAdvice, and onAdviceAdded closes the screen.
 */
package com.ellelio.bike.ui.activity.user;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellelio.bike.R;
import com.ellelio.bike.bean.user.AdviceAddBean;
import com.ellelio.bike.bean.user.AdviceBean;
import com.ellelio.bike.ui.activity.common.MvpActivity;

import java.util.List;

import unnamed.AdviceAddView;
import unnamed.AdvicePresenter;
import unnamed.PresenterBinding;
import unnamed.ToastUtil;

@PresenterBinding(presenter = AdvicePresenter.class)
public class AdvicePostAddActivity extends MvpActivity<AdvicePresenter> implements AdviceAddView {

    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.contPostTxt)
    TextView contPostTxt;
    @BindView(R.id.timePostTxt)
    TextView timePostTxt;
    @BindView(R.id.contReplyTxt)
    TextView contReplyTxt;
    @BindView(R.id.timeReplyTxt)
    TextView timeReplyTxt;
    @BindView(R.id.contAddTxt)
    EditText contAddTxt;

    /**
     * Entry opened from the list. Its id keys both the thread load and the follow-up submit.
     */
    private AdviceBean advice;

    @Override
    public boolean usesContentHelper() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_advice_post_add;
    }

    @Override
    public void initViews() {
        titleBar.setActivity(this).setTitle(R.string.activity_advice_post_title);

        advice = getIntent().getParcelableExtra("PARAM_ADVICE");
        if (advice == null) {
            finish();
            return;
        }
        titleTxt.setText(advice.title);
        presenter.loadAdvice(advice.id);
    }

    @OnClick(R.id.postBtn)
    public void clickPostBtn() {
        // An empty follow-up shows a toast and sends nothing; text made only of spaces counts as
        // filled.
        if (TextUtils.isEmpty(contAddTxt.getText().toString())) {
            ToastUtil.showToast(this, getString(R.string.check_advice_post_add_cont));
            return;
        }
        presenter.submitAdvice(advice.id, contAddTxt.getText().toString());
    }

    @Override
    public void showAddResult(List<AdviceAddBean> result) {
        // A null or empty result leaves all four text views as they were.
        if (result != null && result.size() > 0) {
            String postDate = "";
            String replyDate = "";
            StringBuilder postBuilder = new StringBuilder("");
            StringBuilder replyBuilder = new StringBuilder("");
            // Entries with writetype 0 feed the post side and entries with writetype 1 feed the
            // reply side; other values are skipped. Contents are joined with newlines in list
            // order, and each side keeps the last non-empty replyDate it saw. For example, posts A
            // then B with dates d1 then d2 show as A and B on two lines, dated d2.
            for (int i = 0; i < result.size(); i++) {
                if (!TextUtils.isEmpty(result.get(i).content)) {
                    if (result.get(i).writetype == 0) {
                        if (!TextUtils.isEmpty(postBuilder.toString())) {
                            postBuilder.append("\n");
                        }
                        postBuilder.append(result.get(i).content);
                    } else if (result.get(i).writetype == 1) {
                        if (!TextUtils.isEmpty(replyBuilder.toString())) {
                            replyBuilder.append("\n");
                        }
                        replyBuilder.append(result.get(i).content);
                    }
                }
                // An entry with empty content can still supply a date, because this check is
                // separate from the content check above.
                if (!TextUtils.isEmpty(result.get(i).replyDate)) {
                    if (result.get(i).writetype == 0) {
                        postDate = result.get(i).replyDate;
                    } else if (result.get(i).writetype == 1) {
                        replyDate = result.get(i).replyDate;
                    }
                }
            }
            contPostTxt.setText(postBuilder.toString());
            timePostTxt.setText(postDate);

            contReplyTxt.setText(replyBuilder.toString());
            timeReplyTxt.setText(replyDate);
        }
    }

    @Override
    public void onAdviceAdded() {
        // A posted follow-up closes the screen.
        finish();
    }

}
