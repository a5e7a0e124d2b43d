/*
 * A code entry widget made of eight boxes: getText joins their text in order, and isFilled is true
 * only when no box is empty. All boxes share one focus listener, one text watcher and one key
 * listener. The focus listener records focusedInput, which the other two use to decide where to go
 * next. Typing into a box moves focus to the next empty box after it, or else to the first empty
 * box, and calls onComplete when none is empty; a box becoming empty calls onEmpty. Delete acts on
 * key release and steps back to the previous box when the current one is empty.
 */
package com.ellelio.bike.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ellelio.bike.R;

import unnamed.Logger;

public class CodeView extends FrameLayout {

    /**
     * The boxes in layout order. inputs holds them in the same order, which sets the order for
     * focus moves.
     */
    private EditText input1, input2, input3, input4, input5, input6, input7, input8;
    private EditText[] inputs;
    private CodeListener listener;
    private FocusListener focusListener = new FocusListener();
    private CodeTextWatcher textWatcher = new CodeTextWatcher();
    /**
     * The last box that gained focus. It is null until any box is focused; then deleteCurrent does
     * nothing and focusFirstEmpty falls back to the first empty box.
     */
    private EditText focusedInput;
    private KeyListener keyListener = new KeyListener();

    public interface CodeListener {
        void onComplete();

        void onEmpty();

        void onFocus();
    }

    public CodeView(Context context) {
        super(context);
        initViews(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflated without a parent and attached by addView at the end, so the layout root's own
        // XML layout params are not applied.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_code_input, null);
        input1 = (EditText) root.findViewById(R.id.codeTxt1);
        input2 = (EditText) root.findViewById(R.id.codeTxt2);
        input3 = (EditText) root.findViewById(R.id.codeTxt3);
        input4 = (EditText) root.findViewById(R.id.codeTxt4);
        input5 = (EditText) root.findViewById(R.id.codeTxt5);
        input6 = (EditText) root.findViewById(R.id.codeTxt6);
        input7 = (EditText) root.findViewById(R.id.codeTxt7);
        input8 = (EditText) root.findViewById(R.id.codeTxt8);
        inputs = new EditText[]{input1, input2, input3, input4, input5, input6, input7, input8};
        // With null attrs from the one-argument constructor, isPassword reads its default, false.
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.CodeView);
        // When isPassword is true, every box masks its text.
        boolean isPsw = styles.getBoolean(R.styleable.CodeView_isPassword, false);
        if (isPsw) {
            for (EditText et : inputs) {
                et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        styles.recycle();
        // The same listener instances serve all eight boxes. They tell the boxes apart by the view
        // passed in or by focusedInput.
        input1.setOnFocusChangeListener(focusListener);
        input2.setOnFocusChangeListener(focusListener);
        input3.setOnFocusChangeListener(focusListener);
        input4.setOnFocusChangeListener(focusListener);
        input5.setOnFocusChangeListener(focusListener);
        input6.setOnFocusChangeListener(focusListener);
        input7.setOnFocusChangeListener(focusListener);
        input8.setOnFocusChangeListener(focusListener);
        input1.addTextChangedListener(textWatcher);
        input2.addTextChangedListener(textWatcher);
        input3.addTextChangedListener(textWatcher);
        input4.addTextChangedListener(textWatcher);
        input5.addTextChangedListener(textWatcher);
        input6.addTextChangedListener(textWatcher);
        input7.addTextChangedListener(textWatcher);
        input8.addTextChangedListener(textWatcher);
        input1.setOnKeyListener(keyListener);
        input2.setOnKeyListener(keyListener);
        input3.setOnKeyListener(keyListener);
        input4.setOnKeyListener(keyListener);
        input5.setOnKeyListener(keyListener);
        input6.setOnKeyListener(keyListener);
        input7.setOnKeyListener(keyListener);
        input8.setOnKeyListener(keyListener);
        addView(root);
    }

    public String getText() {
        return input1.getText().toString() + input2.getText().toString() + input3.getText().toString() +
                input4.getText().toString() + input5.getText().toString() + input6.getText().toString() +
                input7.getText().toString() + input8.getText().toString();
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    public boolean isFilled() {
        // Stops at the first empty box, so the result is true only if all eight boxes have text.
        boolean complete = true;
        for (EditText et : inputs) {
            if (TextUtils.isEmpty(et.getText().toString())) {
                complete = false;
                break;
            }
        }
        return complete;
    }

    /**
     * 聚焦到当前输入框之后的第一个空输入框，没有则聚焦到第一个空输入框；返回是否找到空输入框
     */
    private boolean focusFirstEmpty() {
        // If boxes 1 and 5 are empty and focus is on box 3, firstEmpty is 1 and afterIndex is 5,
        // so box 5 is focused. With focus on box 6 and only box 1 empty, afterIndex stays -1 and
        // box 1 is focused. If no box is empty, the method returns false.
        boolean focus = false;
        int firstEmpty = -1;
        int currentIndex = -1;
        int afterIndex = -1;
        for (int i = 0; i < inputs.length; i++) {
            if (firstEmpty == -1) {
                if (TextUtils.isEmpty(inputs[i].getText().toString())) {
                    firstEmpty = i;
                }
            }
            if (inputs[i] == focusedInput) {
                currentIndex = i;
            }
            if (afterIndex == -1 && currentIndex != -1) {
                // The check needs i to be greater than currentIndex, so the focused box itself is
                // never taken as the one after it.
                if (i > currentIndex) {
                    if (TextUtils.isEmpty(inputs[i].getText().toString())) {
                        afterIndex = i;
                    }
                }
            }
        }
        firstEmpty = afterIndex != -1 ? afterIndex : firstEmpty;
        if (firstEmpty != -1) {
            if (focusedInput != null) {
                focusedInput.hasFocus();
            }
            // When the request succeeds, FocusListener updates focusedInput and calls onFocus.
            inputs[firstEmpty].requestFocus();
        }
        if (firstEmpty != -1) {
            focus = true;
        }
        return focus;
    }

    private void deleteCurrent() {
        if (focusedInput != null) {
            for (int i = 0; i < inputs.length; i++) {
                if (inputs[i] == focusedInput) {
                    // An empty box passes the delete back, so the previous box gets focus and is
                    // cleared. The first box has no previous one and is only cleared.
                    if (i > 0 && TextUtils.isEmpty(focusedInput.getText().toString())) {
                        focusedInput.clearFocus();
                        // focusedInput is set here instead of waiting for FocusListener, so the
                        // setText below clears the previous box even if the focus request fails.
                        focusedInput = inputs[i - 1];
                        focusedInput.requestFocus();
                    }
                    focusedInput.setText("");
                    break;
                }
            }
        }
    }

    /**
     * Each box is cleared through setText, which the shared text watcher sees, so a set listener
     * can receive onEmpty during this loop.
     */
    public void clear() {
        for (EditText et : inputs) {
            et.setText("");
        }
    }

    public class FocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus is ignored, so focusedInput keeps the last focused box even after focus
            // leaves the widget.
            if (hasFocus) {
                focusedInput = (EditText) v;
                if (listener != null) {
                    listener.onFocus();
                }
            }
        }
    }

    public class KeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //判断是否是删除键
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Delete is consumed on both press and release, so the EditText's own delete never
                // runs, and deleteCurrent runs once, on release.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    CodeView.this.deleteCurrent();
                }
                return true;
            }
            // Other keys return false and reach the EditText as usual.
            return false;
        }
    }

    public class CodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.debug("CODE", "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.debug("CODE", "onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.debug("CODE", "afterTextChanged: " + s.toString());
            // s is the text of whichever box changed. When it is non-empty and focusFirstEmpty
            // finds no empty box, for example after typing into the last empty box, the code is
            // complete.
            if (!TextUtils.isEmpty(s.toString())) {
                if (!focusFirstEmpty()) {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            } else {
                // Any box becoming empty, by delete or by clear, reports onEmpty.
                if (listener != null) {
                    listener.onEmpty();
                }
            }
        }
    }

}
