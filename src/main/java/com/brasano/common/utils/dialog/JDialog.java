/*
 * Builds and shows a configurable AlertDialog. Builder collects text, sizing, flags and listeners,
 * and build() copies them into a JDialog whose constructor creates the AlertDialog at once with
 * only the cancel flags applied. show() then shows it and fills its content from the password
 * layout or the general layout, chosen by type. It then sizes and positions the window and
 * attaches the dismiss and show listeners. Content is inflated and wired only once, and a supplied
 * or earlier view is detached and reused. Dismissal cancels the AlertDialog and sets the field to
 * null, so later show() calls do nothing.
 */
package com.brasano.common.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasano.common.R;
import com.brasano.common.utils.KeyboardUtils;
import com.zalsalix.ljl.utils.DownloadDialog;

import java.util.Objects;

/**
 * Configurable dialog built with {@link Builder}, styled by {@link JDialogType}.
 */
public class JDialog {

    /**
     * Passed to window.setGravity; show() hands the current value back through showDialog, which
     * stores it again.
     */
    private int gravity = Gravity.CENTER;
    private Context context;
    private JDialogType type;
    /**
     * Style resource given to AlertDialog.Builder; the Builder defaults it to R.style.picDialog.
     */
    private int theme;
    private View anchorView;
    /**
     * dialog布局
     */
    private View contentView;
    /**
     * 标题
     */
    private CharSequence title;
    /**
     * 信息
     */
    private CharSequence message;
    /**
     * 自定义内容布局
     */
    private View customContent;
    /**
     * 确定
     */
    private CharSequence okText;
    /**
     * 取消
     */
    private CharSequence cancelText;
    /**
     * 编辑框提示
     */
    private CharSequence hint;
    /**
     * 编辑框输入模式
     */
    private int inputType;
    /**
     * 下载链接
     */
    private String downloadUrl;
    /**
     * 窗口的宽度
     */
    private int width;
    /**
     * 窗口的高度
     */
    private int height;

    /**
     * -1 keeps the theme's window animation; any other value is passed to setWindowAnimations.
     */
    private int windowAnimations;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * When true the window background becomes transparent, so only the inflated layout's own
     * background is visible.
     */
    private boolean transparentBackground = true;

    private JDialogLsitener.OnDismissListener dismissListener;
    private JDialogLsitener.OnShowLsitener showListener;
    private JDialogLsitener.OnClickListener clickListener;
    private JDialogLsitener.OnOkClickListener okClickListener;
    private JDialogLsitener.PasswordCallback passwordCallback;

    /**
     * Created in the constructor and set to null by the dismiss listener, which is why the click
     * handlers check for null before dismissing.
     */
    private AlertDialog dialog = null;

    /**
     * Whether the close button is shown
     */
    private boolean showClose;

    /**
     * Whether the password must be submitted with the confirm button
     */
    private boolean confirmRequired;

    /**
     * Creating the AlertDialog here means a null context fails at build() rather than at show().
     */
    private JDialog(Builder builder) {
        this.context = builder.context;
        this.type = builder.type;
        this.theme = builder.theme;
        // The builder's customView becomes contentView; when set, it is shown as is and none of
        // the built-in title, message or button wiring runs.
        this.contentView = builder.customView;
        this.title = builder.title;
        this.message = builder.message;
        this.customContent = builder.customContent;
        this.okText = builder.okText;
        this.cancelText = builder.cancelText;
        this.hint = builder.hintText;
        this.inputType = builder.inputType;
        this.downloadUrl = builder.url;
        this.width = builder.width;
        this.height = builder.height;
        this.windowAnimations = builder.windowAnimations;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.transparentBackground = builder.transparentBackground;
        this.dismissListener = builder.dismissListener;
        this.showListener = builder.showListener;
        this.clickListener = builder.clickListener;
        this.okClickListener = builder.okClickListener;
        this.passwordCallback = builder.passwordCallback;
        this.confirmRequired = builder.confirmRequired;
        this.showClose = builder.showClose;
        //create dialog
        createDialog();
    }

    /**
     * Only the cancel flags are applied here; content, window size and listeners are applied by
     * showDialog after the dialog is shown.
     */
    private void createDialog() {
        if (context == null) {
            throw new NullPointerException("Context cannot be empty.");
        }
        dialog = new AlertDialog.Builder(context, theme).create();

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Defaults: TIP type, picDialog theme, -1 for inputType and windowAnimations meaning not set,
     * 0 for width and height meaning computed size, and cancelable, canceledOnTouchOutside and
     * confirmRequired all true.
     */
    public static class Builder {
        private Context context;
        private JDialogType type = JDialogType.TIP;
        private int theme = R.style.picDialog;
        private View customView;
        private CharSequence title;
        private CharSequence message;
        private View customContent;
        private CharSequence okText;
        private CharSequence cancelText;
        private CharSequence hintText;
        private String url;
        /**
         * -1 leaves the input type defined by the layout's EditText untouched.
         */
        private int inputType = -1;
        /**
         * A width of 0 or less becomes 90% of the screen width, and a height of 0 or less becomes
         * WRAP_CONTENT in configureWindow.
         */
        private int width = 0;
        private int height = 0;
        private int windowAnimations = -1;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean transparentBackground = true;
        private boolean showClose;
        /**
         * True: the password is submitted only by the confirm button. False: the button is hidden
         * and the password is submitted when it reaches six characters.
         */
        private boolean confirmRequired = true;
        private JDialogLsitener.OnDismissListener dismissListener;
        private JDialogLsitener.OnShowLsitener showListener;
        private JDialogLsitener.OnClickListener clickListener;
        private JDialogLsitener.OnOkClickListener okClickListener;
        private JDialogLsitener.PasswordCallback passwordCallback;

        /**
         * Construct a {@link JDialogType#TIP} dialog.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Construct a dialog box of the given {@link JDialogType}.
         */
        public Builder(Context context, JDialogType type) {
            this.context = context;
            this.type = type;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the text through context.getText, so a null context throws here, before build()
         * is reached.
         */
        public Builder setTitle(int resId) {
            setTitle(context.getText(resId));
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Replaces the whole generated layout, not just the message area.
         */
        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setOkText(CharSequence text) {
            this.okText = text;
            return this;
        }

        public Builder setOkText(int resId) {
            setOkText(context.getText(resId));
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setMessage(int resId) {
            setMessage(context.getText(resId));
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Required for DOWNLOAD: an empty URL makes setupNormalView throw a NullPointerException,
         * which showDialog catches and prints.
         */
        public Builder setDownloadUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(JDialogLsitener.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /**
         * onConfirm receives the trimmed text of the edit field, which only the EDIT type makes
         * visible. onCancel fires from the cancel button and from the password dialog's close
         * icon.
         */
        public Builder setOnClickListener(JDialogLsitener.OnClickListener listener) {
            clickListener = listener;
            return this;
        }

        /**
         * Called on OK after clickListener.onConfirm for every general-layout type except
         * DOWNLOAD; the password layout never calls it.
         */
        public Builder setOnOkClickListener(JDialogLsitener.OnOkClickListener listener) {
            okClickListener = listener;
            return this;
        }

        /**
         * Set up password input callback
         *
         * @param listener Password input callback
         */
        public Builder setPasswordCallback(JDialogLsitener.PasswordCallback listener) {
            this.passwordCallback = listener;
            return this;
        }

        /**
         * Set up password input callback
         *
         * @param listener        Password input callback
         * @param confirmRequired Whether the password is submitted with the confirm button
         *                        instead of automatically after six characters
         */
        public Builder setPasswordCallback(JDialogLsitener.PasswordCallback listener, boolean confirmRequired) {
            this.passwordCallback = listener;
            this.confirmRequired = confirmRequired;
            return this;
        }

        /**
         * Build JDialog
         *
         * @return the dialog
         */
        public JDialog build() {
            // The AlertDialog exists after this call but stays hidden until show().
            JDialog dialog = new JDialog(this);
            return dialog;
        }
    }

    /**
     * Show the dialog
     */
    public void show() {
        // Uses the current gravity, CENTER unless changed, and no anchor view.
        showDialog(null, gravity);
    }

    /**
     * dismis JDialog
     */
    public void dismiss() {
        // Does nothing once the dismiss listener has cleared the field; otherwise dismissing
        // triggers that listener.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * setting Dialog style
     */
    private void configureWindow() {
        // set window background transparent
        Window window = dialog.getWindow();
        // getWindow can return null, in which case no sizing, animation or gravity is applied.
        if (window != null) {
            if (transparentBackground) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            if (windowAnimations != -1) {
                window.setWindowAnimations(windowAnimations);
            }

            // Example: on a 1080-pixel-wide screen with width 0, 1080 * 90 / 100 = 972 pixels;
            // multiplying before dividing avoids losing the fraction.
            WindowManager.LayoutParams params = window.getAttributes();
            if (width > 0) {
                params.width = width;
            } else {
                if (type == JDialogType.PROGRESS) {
                    params.width = getScreenWidth(context) * 90 / 100;
                } else {
                    params.width = getScreenWidth(context) * 90 / 100;
                }
            }
            params.height = height <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
            window.setAttributes(params);
            // AlertDialog may set these flags when its content has no text editor; clearing them
            // lets the soft keyboard attach to the EditText placed in later.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // This runs after setupPasswordView, so it replaces the ALWAYS_VISIBLE mode set there.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setGravity(gravity);
        }
    }

    /**
     * Get the screen width
     */
    private static int getScreenWidth(Context context) {
        // The cast throws ClassCastException when context is not an Activity; showDialog catches
        // it.
        DisplayMetrics outMetrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    /**
     * Order matters: the dialog is shown first, then its content is set, then the window is sized
     * and listeners are attached. It does nothing if the dialog was already dismissed and cleared,
     * or is showing. Any exception is printed and swallowed.
     */
    private void showDialog(View view, int gravity) {
        this.gravity = gravity;
        this.anchorView = view;
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();

                // PASSWORD uses the password layout; every other type uses the general layout.
                if (type == JDialogType.PASSWORD) {
                    setupPasswordView();
                } else {
                    setupNormalView();
                }

                //Configure the window
                configureWindow();

                setListeners();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * set Listeners
     */
    private void setListeners() {
        // Runs the user callback, hides the keyboard, then cancels and drops the AlertDialog, so
        // this JDialog cannot be shown again.
        dialog.setOnDismissListener(dialogInterface -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            if (contentView != null) {
                KeyboardUtils.hideKeyboard(contentView);
            }
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
        });

        // Forwards to showListener when one is set.
        dialog.setOnShowListener(dialogInterface -> {
            if (showListener != null) {
                showListener.onShow();
            }
        });
    }

    /**
     * set plain Dialog
     */
    private void setupNormalView() {
        // A view can have only one parent, so a reused view is detached first; otherwise
        // setContentView would throw IllegalStateException.
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        } else {
            // One layout holds both the tip section and the progress section; the type decides
            // which one is visible.
            contentView = View.inflate(context, R.layout.layout_j_dialog, null);

            LinearLayout fromTip = contentView.findViewById(R.id.from_dialog_tip);
            TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
            LinearLayout contentLayout = contentView.findViewById(R.id.ll_dialog_content);
            TextView tvContent = contentView.findViewById(R.id.tv_dialog_content);
            EditText etEdit = contentView.findViewById(R.id.et_dialog_edit);
            ImageView ivClose = contentView.findViewById(R.id.btn_dialog_close);
            ProgressBar pbDialog = contentView.findViewById(R.id.pb_dialog);
            LinearLayout llOkBtn = contentView.findViewById(R.id.ll_dialog_ok);
            Button btnOk = contentView.findViewById(R.id.btn_dialog_ok);
            LinearLayout llCancelBtn = contentView.findViewById(R.id.ll_dialog_cancel);
            Button btnCancel = contentView.findViewById(R.id.btn_dialog_cancel);
            View btnLineView = contentView.findViewById(R.id.btn_dialog_line);
            LinearLayout fromProgress = contentView.findViewById(R.id.from_dialog_progress);
            ImageView ivProgress = contentView.findViewById(R.id.iv_dialog_progress);
            TextView tvProgressTip = contentView.findViewById(R.id.tv_dialog_progress_tip);

            // PROGRESS shows only the rotating spinner, and none of the buttons below are wired.
            if (type == JDialogType.PROGRESS) {
                fromTip.setVisibility(View.GONE);
                fromProgress.setVisibility(View.VISIBLE);
                Animation rotate = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
                ivProgress.startAnimation(rotate);
            } else {
                fromTip.setVisibility(View.VISIBLE);
                fromProgress.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(title);
                }
                // Lets a long message scroll inside the TextView.
                tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                // Custom content replaces the message view, which is hidden but still receives the
                // message text below.
                if (customContent != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    contentLayout.addView(customContent);
                }
                if (!TextUtils.isEmpty(message)) {
                    // The message is converted to a String and parsed as HTML, so any spans it
                    // already carried are dropped and its tags are rendered.
                    tvContent.setText(Html.fromHtml(String.valueOf(message)));
                }
                // TIP shows only OK plus an optional close icon. CHOOSE, EDIT and DOWNLOAD add the
                // cancel button and divider, and EDIT swaps the message for the edit box.
                switch (type) {
                    case TIP:
                        if (showClose) {
                            ivClose.setVisibility(View.VISIBLE);
                        }
                        break;
                    case CHOOSE:
                        llCancelBtn.setVisibility(View.VISIBLE);
                        btnLineView.setVisibility(View.VISIBLE);
                        break;
                    case EDIT:
                        llCancelBtn.setVisibility(View.VISIBLE);
                        btnLineView.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.GONE);
                        etEdit.setVisibility(View.VISIBLE);
                        // Removes the line limit so the edit box grows with its input.
                        etEdit.setMaxLines(Integer.MAX_VALUE);
                        if (inputType != -1) {
                            etEdit.setInputType(inputType);
                        }
                        if (!TextUtils.isEmpty(hint)) {
                            etEdit.setHint(hint);
                        }
                        break;
                    case DOWNLOAD:
                        llCancelBtn.setVisibility(View.VISIBLE);
                        btnLineView.setVisibility(View.VISIBLE);
                        // The download label is set before okText is checked, so a non-empty
                        // okText still overrides it.
                        btnOk.setText(R.string.download);
                        if (TextUtils.isEmpty(downloadUrl)) {
                            throw new NullPointerException("Download link cannot be empty.");
                        }
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(okText)) {
                    btnOk.setText(okText);
                }
                if (!TextUtils.isEmpty(cancelText)) {
                    btnCancel.setText(cancelText);
                }
                // Only dismisses; unlike the cancel button it neither hides the keyboard nor calls
                // onCancel.
                ivClose.setOnClickListener(v -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
                btnOk.setOnClickListener(v -> {
                    // The cast requires context to be an Activity; a ClassCastException thrown
                    // here in a click is not caught.
                    if (KeyboardUtils.isKeyboardShown((Activity) context)) {
                        KeyboardUtils.hideKeyboard((Activity) context);
                    }
                    // A download keeps the dialog open. The button row is swapped for the progress
                    // bar, which is handed to DownloadDialog.
                    if (type == JDialogType.DOWNLOAD) {
                        pbDialog.setVisibility(View.VISIBLE);
                        llOkBtn.setVisibility(View.GONE);
                        btnLineView.setVisibility(View.GONE);
                        // Nothing in this class dismisses the dialog after handing off the
                        // progress bar.
                        new DownloadDialog(context, downloadUrl, pbDialog);
                    } else {
                        if (clickListener != null) {
                            // For types other than EDIT the hidden field normally holds no text,
                            // so onConfirm receives an empty string.
                            clickListener.onConfirm(etEdit.getText().toString().trim());
                        }
                        if (okClickListener != null) {
                            okClickListener.onOkClick();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                btnCancel.setOnClickListener(v -> {
                    if (KeyboardUtils.isKeyboardShown((Activity) context)) {
                        KeyboardUtils.hideKeyboard((Activity) context);
                    }
                    if (clickListener != null) {
                        clickListener.onCancel();
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
            }
        }
        // Setting the content after show() replaces the AlertDialog's default content.
        dialog.setContentView(contentView);
    }

    /**
     * set Password Dialog
     */
    private void setupPasswordView() {
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        } else {
            // Six dot images mirror the length of the hidden password EditText.
            contentView = View.inflate(context, R.layout.layout_j_dialog_password, null);
            TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
            ImageView ivClose = contentView.findViewById(R.id.btn_dialog_close);
            TextView tvContent = contentView.findViewById(R.id.tv_dialog_content);
            LinearLayout contentLayout = contentView.findViewById(R.id.ll_dialog_content);
            ImageView ivPwd1 = contentView.findViewById(R.id.et_dialog_pwd_1);
            ImageView ivPwd2 = contentView.findViewById(R.id.et_dialog_pwd_2);
            ImageView ivPwd3 = contentView.findViewById(R.id.et_dialog_pwd_3);
            ImageView ivPwd4 = contentView.findViewById(R.id.et_dialog_pwd_4);
            ImageView ivPwd5 = contentView.findViewById(R.id.et_dialog_pwd_5);
            ImageView ivPwd6 = contentView.findViewById(R.id.et_dialog_pwd_6);
            EditText etPwd = contentView.findViewById(R.id.et_dialog_pwd);
            Button btnOk = contentView.findViewById(R.id.btn_dialog_pwd_confirm);

            if (inputType != -1) {
                etPwd.setInputType(inputType);
            }
            // Focus plus ALWAYS_VISIBLE asks for the keyboard right away; configureWindow later
            // changes the mode to STATE_VISIBLE.
            etPwd.requestFocus();
            Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            etPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed, so leading and trailing spaces count for no dot. Example: "12 "
                    // becomes "12", which fills dots 1 and 2 and then clears dots 3 to 6.
                    String input = s.toString().trim();
                    char[] chars = input.toCharArray();
                    // Characters past the sixth match no branch and fill no dot.
                    for (int i = 0; i < chars.length; i++) {
                        if (i == 0) {
                            ivPwd1.setImageResource(R.drawable.ic_password_icon);
                        } else if (i == 1) {
                            ivPwd2.setImageResource(R.drawable.ic_password_icon);
                        } else if (i == 2) {
                            ivPwd3.setImageResource(R.drawable.ic_password_icon);
                        } else if (i == 3) {
                            ivPwd4.setImageResource(R.drawable.ic_password_icon);
                        } else if (i == 4) {
                            ivPwd5.setImageResource(R.drawable.ic_password_icon);
                        } else if (i == 5) {
                            ivPwd6.setImageResource(R.drawable.ic_password_icon);
                        }
                    }
                    // Clearing after filling handles deletion: going from 4 characters to 3 leaves
                    // dot 4 filled by the last pass, and this call empties it.
                    clearPasswordDots(chars.length, ivPwd1, ivPwd2, ivPwd3, ivPwd4, ivPwd5, ivPwd6);
                    // Without a confirm button, submit as soon as six characters are entered
                    if (!confirmRequired && chars.length == 6) {
                        if (passwordCallback != null) {
                            passwordCallback.onPasswordInput(String.valueOf(chars));
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            if (customContent != null) {
                contentLayout.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                contentLayout.addView(customContent);
            }
            if (!TextUtils.isEmpty(message)) {
                tvContent.setText(Html.fromHtml(String.valueOf(message)));
            }
            if (!TextUtils.isEmpty(okText)) {
                btnOk.setText(okText);
            }
            // With automatic submission the confirm button is hidden entirely.
            if (!confirmRequired) {
                btnOk.setVisibility(View.GONE);
            }
            // Closing counts as cancelling: it hides the keyboard, calls onCancel, then dismisses.
            ivClose.setOnClickListener(v -> {
                if (KeyboardUtils.isKeyboardShown((Activity) context)) {
                    KeyboardUtils.hideKeyboard((Activity) context);
                }
                if (clickListener != null) {
                    clickListener.onCancel();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
            btnOk.setOnClickListener(v -> {
                if (KeyboardUtils.isKeyboardShown((Activity) context)) {
                    KeyboardUtils.hideKeyboard((Activity) context);
                }
                if (passwordCallback != null) {
                    // Submits whatever is entered, trimmed, even if it is shorter than six
                    // characters.
                    passwordCallback.onPasswordInput(etPwd.getText().toString().trim());
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentView(contentView);
    }

    /**
     * Clear the password dots beyond the entered length
     *
     * @param index      number of entered characters
     * @param imageViews the six password dots
     */
    private void clearPasswordDots(int index, ImageView... imageViews) {
        // Assumes at least six views. Example: index 2 clears positions 2 to 5, index 0 clears all
        // six, and index 6 or more clears none; resource 0 removes the image.
        for (int i = 0; i < 6; i++) {
            if (i > index - 1) {
                imageViews[i].setImageResource(0);
            }
        }
    }
}
