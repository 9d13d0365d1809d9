package com.brasano.common.utils.dialog;

/**
 * Listeners used by {@link JDialog}.
 */
public interface JDialogLsitener {
    /**
     * Interface callback for dialog closing
     */
    interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Dialog Show Interface Callback
     */
    interface OnShowLsitener {
        void onShow();
    }

    /**
     * Dialog button click listening call
     */
    interface OnClickListener {
        /**
         * Receives the edit box text with surrounding whitespace trimmed.
         */
        void onConfirm(String result);

        /**
         * Called from the cancel button or the password close icon, not on back or outside
         * touches.
         */
        void onCancel();
    }

    /**
     * Ok button click callback
     */
    interface OnOkClickListener {
        void onOkClick();
    }

    /**
     * Password input callback
     */
    interface PasswordCallback {
        void onPasswordInput(String result);
    }

}
