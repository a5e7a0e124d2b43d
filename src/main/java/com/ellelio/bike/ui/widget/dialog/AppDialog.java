/*
 * Builds and shows an alert dialog from a fixed layout with an optional title, either a text
 * message or a custom view, and one or two buttons. DialogBuilder collects settings through
 * chained setters. Its show calls create, which makes and shows the AlertDialog, fills and wires
 * the inflated layout, and installs it as content. show then registers that AlertDialog with
 * DialogManager under the context's class. It returns an AppDialog whose show and dismiss act on
 * the same AlertDialog. setDialogType must be called before show, because create reads dialogType
 * and it has no default.
 */
package com.ellelio.bike.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellelio.bike.R;

import unnamed.DialogManager;

public class AppDialog {

    /**
     * This is set only by DialogBuilder.create. The null checks below cover a wrapper that was
     * built directly.
     */
    private AlertDialog alertDialog;

    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    public void dismiss() {
        // It dismisses only while the dialog is showing, so a second call does nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }


    public static class DialogBuilder {
        private final int layoutId = R.layout.dialog;
        private Context context;
        /**
         * The title stays hidden unless setShowTitle(true) is called, whatever title text is set.
         */
        private boolean showTitle;
        private int titleGravity = Gravity.START | Gravity.CENTER_VERTICAL;
        private String title = "提示";
        private CharSequence message;
        private View customView;
        private String leftText = "取消";
        private String rightText = "确定";
        /**
         * Both flags default to false, so back presses and outside touches do not close the dialog
         * unless they are enabled.
         */
        private boolean cancelable;
        private DialogType dialogType;
        /**
         * When true, either button closes the dialog before its listener runs.
         */
        private boolean autoDismiss = true;
        private int messageGravity = Gravity.CENTER;
        public View.OnClickListener leftListener;
        public View.OnClickListener rightListener;
        private boolean canceledOnTouchOutside;
        private int windowAnimations;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        private AppDialog create() {
            final AppDialog dialog = new AppDialog();

            // Window animations are set before the AlertDialog is shown, so the entrance plays
            // them. setContentView is applied to the dialog once it is showing.
            final AlertDialog alert = (new AlertDialog.Builder(context)).create();
            dialog.alertDialog = alert;

            if (windowAnimations != 0) {
                alert.getWindow().setWindowAnimations(windowAnimations);
            }
            alert.show();


            // The view is inflated with a null parent, and it becomes the whole dialog content at
            // the end of create.
            final View view = LayoutInflater.from(context).inflate(layoutId, null);
            View title_layout = view.findViewById(R.id.titleView);
            FrameLayout message_layout = (FrameLayout) view.findViewById(R.id.messageView);
            TextView messageTxt = (TextView) view.findViewById(R.id.messageTxt);

            if (showTitle) {
                ((TextView) view.findViewById(R.id.titleText)).setText(title);
                ((TextView) view.findViewById(R.id.titleText)).setGravity(titleGravity);
                title_layout.setVisibility(View.VISIBLE);
            } else {
                title_layout.setVisibility(View.GONE);
            }

            // A non-empty message takes priority, and customView is used only when the message is
            // null or empty. If neither is set, neither branch runs and the message area stays as
            // the layout defines it.
            if (!TextUtils.isEmpty(message)) {
                // Spannable messages get LinkMovementMethod so that clickable spans respond to
                // taps. A transparent highlight keeps tapped links from being tinted.
                if (message instanceof Spannable) {
                    messageTxt.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
                    messageTxt.setMovementMethod(LinkMovementMethod.getInstance());
                }
                messageTxt.setText(message);
                messageTxt.setVisibility(View.VISIBLE);
                messageTxt.setGravity(messageGravity);
            } else if (customView != null) {
                messageTxt.setVisibility(View.GONE);
                // A view can have only one parent. customView is detached from any earlier parent,
                // such as a dialog built before from this builder, before it is added here.
                if (customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                message_layout.addView(customView);
            }

            Button leftBtn = (Button) view.findViewById(R.id.leftBtn);
            Button rightBtn = (Button) view.findViewById(R.id.rightBtn);
            View vlineDivide = view.findViewById(R.id.vlineDivide);

            // A null or empty text leaves the label from the layout on the button instead of
            // blanking it.
            if (!TextUtils.isEmpty(leftText))
                leftBtn.setText(leftText);
            if (!TextUtils.isEmpty(rightText))
                rightBtn.setText(rightText);

            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If autoDismiss is false, the listener has to close the dialog itself.
                    if (autoDismiss)
                        alert.dismiss();
                    if (leftListener != null)
                        leftListener.onClick(v);
                }
            });

            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoDismiss)
                        alert.dismiss();
                    if (rightListener != null)
                        rightListener.onClick(v);
                }
            });

            // SINGLE hides the right button and the divider and leaves the left button alone.
            // DOUBLE forces all three visible. equals is called on dialogType, so it must have
            // been set.
            if (dialogType.equals(DialogType.SINGLE)) {
                vlineDivide.setVisibility(View.GONE);
                rightBtn.setVisibility(View.GONE);
            } else if (dialogType.equals(DialogType.DOUBLE)) {
                vlineDivide.setVisibility(View.VISIBLE);
                leftBtn.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.VISIBLE);
            }

            // These flags are applied after the AlertDialog is shown, and they govern later
            // attempts to cancel it.
            alert.setCancelable(cancelable);
            alert.setCanceledOnTouchOutside(canceledOnTouchOutside);
            alert.setContentView(view);

            return dialog;
        }


        /**
         * create has already shown the AlertDialog. It is registered with DialogManager before
         * dialog.show is called on it again. The returned wrapper lets the caller dismiss it
         * later.
         */
        public AppDialog show() {
            AppDialog dialog = create();
            DialogManager.getInstance().add(context.getClass(), dialog.alertDialog);
            dialog.show();
            return dialog;
        }

        /**
         * The default of 0 keeps the window's standard animations, because create applies only
         * nonzero values.
         */
        public DialogBuilder setWindowAnimations(int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        public DialogBuilder setDialogType(DialogType dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        public DialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public DialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public DialogBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public DialogBuilder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public DialogBuilder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public DialogBuilder setLeftListener(View.OnClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public DialogBuilder setRightListener(View.OnClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }

    public enum DialogType {
        SINGLE,
        DOUBLE
    }

}
