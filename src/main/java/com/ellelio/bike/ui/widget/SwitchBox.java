/*
 * Builds a two-option switch whose button texts, text colors and optional background come from the
 * SwitchBox XML attributes. Checking either button informs the registered listener and, when
 * sbPager is set, moves the embedded ViewPager to page 0 or 1. A page change calls selectLeft or
 * selectRight, which check a button through the RadioGroup, so swipes and taps both end in the
 * same checked-change callbacks. The adapter and listener are supplied after construction through
 * their setters.
 */
package com.ellelio.bike.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ellelio.bike.R;

/**
 * 顶部切换按钮，两个按钮共享一个background
 */
public class SwitchBox extends LinearLayout {

    private RadioGroup radioGroup;
    private RadioButton leftButton, rightButton;
    private ViewPager viewPager;

    private SwitchBoxListener selectBoxListener;

    public SwitchBox(Context context) {
        super(context);
        // A null attribute set leaves every SwitchBox attribute unset, so the texts come out null
        // and the default color list is used.
        initView(context, null);
    }

    public SwitchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SwitchBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no parent given, the root's layout_ attributes are dropped and addView applies
        // LinearLayout's default params.
        View view = inflater.inflate(R.layout.selectbox_layout, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        leftButton = (RadioButton) view.findViewById(R.id.leftBtn);
        rightButton = (RadioButton) view.findViewById(R.id.rightBtn);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        // 通过方式来创建一个TypedArray的对象. 将属性集合封装在这个数组中.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SwitchBox);

        // 获取attrs的属性
        String leftText = typedArray.getString(R.styleable.SwitchBox_sbLeftText);
        String rightText = typedArray.getString(R.styleable.SwitchBox_sbRightText);
        // Stays null when the attribute is absent, and the buttons keep whatever background the
        // inflated layout gave them.
        Drawable background = null;
        if (typedArray.hasValue(R.styleable.SwitchBox_sbBackground)) {
            background = typedArray.getDrawable(R.styleable.SwitchBox_sbBackground);
        }
        // One color list is shared by both buttons so their checked and unchecked colors match.
        if (typedArray.hasValue(R.styleable.SwitchBox_sbTextColor)) {
            ColorStateList colors = typedArray.getColorStateList(R.styleable.SwitchBox_sbTextColor);
            leftButton.setTextColor(colors);
            rightButton.setTextColor(colors);
        } else {
            leftButton.setTextColor(getResources().getColorStateList(R.color.selectbox_textcolor_2081f8_999999));
            rightButton.setTextColor(getResources().getColorStateList(R.color.selectbox_textcolor_2081f8_999999));
        }
        // Pager mode is off unless sbPager is true.
        boolean isUsingViewPager = typedArray.getBoolean(R.styleable.SwitchBox_sbPager, false);

        // All attribute reads must come before this call, since the array is handed back for
        // reuse.
        typedArray.recycle();

        leftButton.setText(leftText);
        rightButton.setText(rightText);
        if (background != null) {
            // Each button gets its own copy of the drawable, so each shows its own checked state.
            leftButton.setBackgroundDrawable(background);
            rightButton.setBackgroundDrawable(background.getConstantState().newDrawable());
        }

        leftButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // RadioGroup also reports the button being unchecked when the other one is chosen;
                // only the newly checked side acts.
                if (checked) {
                    // The pager's visibility doubles as the pager-mode flag, so a hidden pager is
                    // never moved.
                    if (viewPager.getVisibility() == VISIBLE)
                        viewPager.setCurrentItem(0);
                    if (selectBoxListener != null)
                        selectBoxListener.onLeftSelected();
                }
            }
        });
        rightButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    if (viewPager.getVisibility() == VISIBLE)
                        viewPager.setCurrentItem(1);
                    if (selectBoxListener != null)
                        selectBoxListener.onRightSelected();
                }
            }
        });

        if (isUsingViewPager) {
            viewPager.setVisibility(VISIBLE);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Page 0 selects the left button and any other page the right one.
                    if (position == 0)
                        selectLeft();
                    else
                        selectRight();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                }
            });
        } else
            viewPager.setVisibility(GONE);

        addView(view);

    }

    public void selectLeft() {
        // Skips the check when already selected, so a swipe to the page already shown raises no
        // extra callback.
        if (!leftButton.isChecked())
            radioGroup.check(R.id.leftBtn);
    }

    public void selectRight() {
        if (!rightButton.isChecked())
            radioGroup.check(R.id.rightBtn);
    }

    /**
     * Pages 0 and 1 line up with the left and right buttons; the pages only appear when sbPager is
     * true, since the pager is otherwise GONE.
     */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    /**
     * Replaces any earlier listener; null silences the callbacks.
     */
    public void setSelectBoxListner(SwitchBoxListener listener) {
        this.selectBoxListener = listener;
    }

    /**
     * Each method runs when its button becomes checked, whether by a tap, a select call or a pager
     * swipe.
     */
    public interface SwitchBoxListener {

        void onLeftSelected();

        void onRightSelected();
    }
}
