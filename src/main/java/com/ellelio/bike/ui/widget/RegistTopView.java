/*
 * Draws a four-step registration progress header whose steps follow the order of RegistENUM.
 * setRegistType marks one step as current through setNowTypeImg, which gives its icon a ring
 * background and a 40dp square size, and then assigns each other step a background image. Steps
 * after the current one keep the images they start with, while from DEPOSIT onward the earlier
 * steps switch to different resources. The four image fields are filled once when initView
 * inflates the layout in each constructor.
 */
package com.ellelio.bike.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellelio.bike.R;

import unnamed.AppUtils;

public class RegistTopView extends FrameLayout{

    private ImageView phoneImage,identifyImage,depositImage,finishImage;

    /**
     * The constant order matches the left-to-right steps that setRegistType handles.
     */
    public enum RegistENUM{
        // 手机验证、身份验证、押金缴纳、完成
        PHONE,IDENTIFY,DEPOSIT,FINISH;
    }


    public RegistTopView(Context context) {
        super(context);
        initView(context);
    }

    public RegistTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RegistTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With no parent given, the root's layout_ attributes are dropped, and addView gives it
        // FrameLayout's default match-parent params.
        View view = LayoutInflater.from(context).inflate(R.layout.regist_top_guide, null);
        phoneImage   = (ImageView) view.findViewById(R.id.phoneImg);
        identifyImage= (ImageView) view.findViewById(R.id.identifyImg);
        depositImage = (ImageView) view.findViewById(R.id.depositImg);
        finishImage  = (ImageView) view.findViewById(R.id.finishImg);

        addView(view);
    }

    /**
     * 改变当前注册的状态
     */
    public void setRegistType(RegistENUM type){
        // A null type throws NullPointerException from equals; each branch calls setNowTypeImg
        // first, and then sets the remaining images.
        if(type.equals(RegistENUM.PHONE)){
            setNowTypeImg(phoneImage);
            // The current step also gets a foreground drawable, shown above the ring background
            // that setNowTypeImg applied.
            phoneImage.setImageDrawable(getResources().getDrawable(R.mipmap.yanzheng));
            phoneImage.setBackgroundResource(R.mipmap.yuan);
            identifyImage.setBackgroundResource(R.mipmap.renzheng);
            depositImage.setBackgroundResource(R.mipmap.chongzhi);
            finishImage.setBackgroundResource(R.mipmap.wancheng);
        }else if(type.equals(RegistENUM.IDENTIFY)){
            setNowTypeImg(identifyImage);
            phoneImage.setBackgroundResource(R.mipmap.yanzheng);
            identifyImage.setImageDrawable(getResources().getDrawable(R.mipmap.renzheng));
            identifyImage.setBackgroundResource(R.mipmap.yuan);
            depositImage.setBackgroundResource(R.mipmap.chongzhi);
            finishImage.setBackgroundResource(R.mipmap.wancheng);
        }else if(type.equals(RegistENUM.DEPOSIT)){
            setNowTypeImg(depositImage);
            phoneImage.setBackgroundResource(R.mipmap.yanzheng);
            depositImage.setImageDrawable(getResources().getDrawable(R.mipmap.chongzhi));
            depositImage.setBackgroundResource(R.mipmap.yuan);
            // From this step on the identity icon uses a different resource from the one it had
            // while still upcoming.
            identifyImage.setBackgroundResource(R.mipmap.yirenzheng);
            finishImage.setBackgroundResource(R.mipmap.wancheng);
        }else if(type.equals(RegistENUM.FINISH)){
            setNowTypeImg(finishImage);
            phoneImage.setBackgroundResource(R.mipmap.yanzheng);
            finishImage.setImageDrawable(getResources().getDrawable(R.mipmap.wancheng));
            identifyImage.setBackgroundResource(R.mipmap.yirenzheng);
            // In the last step the deposit icon likewise switches to its own resource, while the
            // phone icon keeps the same one in every step after PHONE.
            depositImage.setBackgroundResource(R.mipmap.yichongzhi);
            finishImage.setBackgroundResource(R.mipmap.yuan);

        }
    }


    /**
     * Cast to LinearLayout params, so each step image must sit directly inside a LinearLayout in
     * the inflated layout. The params object is edited in place to make a 40dp square.
     */
    private void setNowTypeImg(ImageView img){
        // 设置大小
        img.setBackgroundResource(R.mipmap.yuan);

        LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();

        layoutParams.width  = AppUtils.dpToPx(getContext(), 40.0F);
        layoutParams.height = layoutParams.width;

    }

}
