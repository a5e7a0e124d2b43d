/*
 * Renders a list of labels as checkboxes in two side-by-side columns and tracks which indices are
 * checked. It can allow several choices or enforce a single one. setItems rebuilds all child views
 * and resets the selection array. Each checkbox's listener routes user taps into select or
 * deselect, which keep the checked array in step and, in single-choice mode, uncheck the other
 * boxes. getSelect reads that array back as a list of indices, and setMode should be called before
 * the user interacts because select reads the mode on every tap.
 */
package com.ellelio.bike.ui.widget.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ellelio.bike.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

public class SelectBox extends LinearLayout{
    public SelectBox(Context context) {
        super(context);
        init(context);
    }

    public SelectBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor funnels here, so the horizontal orientation and the 20 dp gap between rows
     * are set however the view is created.
     */
    private void init(Context context){
        setOrientation(HORIZONTAL);
        itemMargin = AppUtils.dpToPx(getContext(),20);
    }

    /**
     * Accepts only MODE_CHOOSE_ONE or MODE_CHOOSE_MORE and throws a RuntimeException for any other
     * value. Until it is called, mode stays 0, which select treats like multiple choice because it
     * enforces exclusivity only for MODE_CHOOSE_ONE.
     */
    public SelectBox setMode(int mode){
        this.mode = mode;
        if(mode!=MODE_CHOOSE_ONE&&mode!=MODE_CHOOSE_MORE){
            throw new RuntimeException("选择模式错误");
        }
        return this;
    }

    public SelectBox setItems(List<String> items){
        this.items = items;
        buildViews();
        return this;
    }

    private void buildViews(){
        removeAllViews();
        if(items==null||items.size()==0){
            return;
        }
        // A fresh list and an all-false array sized to the items mean any earlier selection is
        // discarded when a non-empty item list replaces the old one.
        checkBoxes = new ArrayList<>();
        checked = new boolean[items.size()];
        LinearLayout leftColumn = new LinearLayout(getContext());
        leftColumn.setOrientation(VERTICAL);
        LayoutParams leftColumnParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        leftColumnParams.weight = 1;
        addView(leftColumn,leftColumnParams);
        LinearLayout rightColumn= new LinearLayout(getContext());
        rightColumn.setOrientation(VERTICAL);
        LayoutParams rightColumnParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        rightColumnParams.leftMargin = AppUtils.dpToPx(getContext(),23);
        rightColumnParams.weight = 1;
        addView(rightColumn,rightColumnParams);
        // Items alternate between columns: even indices go left and odd ones right, so five items
        // give 0, 2, 4 on the left and 1, 3 on the right. Indices from 2 upward start a new row
        // and get the top margin.
        for (int i=0;i<items.size();i++){
            CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext()).
                    inflate(R.layout.select_box,null);
            checkBox.setText(items.get(i));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if(i>=2){
                lp.topMargin = itemMargin;
            }
            if(i%2==0){
                leftColumn.addView(checkBox,lp);
            }else {
                rightColumn.addView(checkBox,lp);
            }
            // The index stored as the tag is how the listener maps a toggled box back to its slot
            // in checked.
            checkBox.setTag(i);
            checkBoxes.add(checkBox);
            checked[i] = false;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    Integer pos = (Integer) compoundButton.getTag();
                    if(pos==null){
                        return;
                    }
                    if(isChecked){
                        select(pos);
                    }else {
                        deselect(pos);
                    }
                }
            });
        }
    }

    public void select(int position){
        checked[position] = true;
        // In single-choice mode every other checked index is cleared. Clearing the array entry
        // before setChecked(false) means the deselect call that the listener then makes finds the
        // entry already false.
        if(mode==MODE_CHOOSE_ONE){
            for (int i=0;i<checked.length;i++){
                if(i==position){
                    continue;
                }
                if(checked[i]){
                    checked[i] = false;
                    checkBoxes.get(i).setChecked(false);
                }
            }
        }
    }

    public void deselect(int position){
        checked[position] = false;
    }

    /**
     * Returns the checked indices in ascending order, or null while no non-empty item list has
     * been built.
     */
    public List<Integer> getSelect(){
        if(checked!=null){
            List<Integer> result = new ArrayList<>();
            for (int i=0;i<checked.length;i++){
                if(checked[i]){
                    result.add(i);
                }
            }
            return result;
        }else {
            return null;
        }
    }

    public static final int MODE_CHOOSE_MORE = 2;

    public static final int MODE_CHOOSE_ONE = 1;

    private List<CheckBox> checkBoxes;

    private List<String> items;

    private int mode;

    private boolean[] checked;

    private int itemMargin;
}
