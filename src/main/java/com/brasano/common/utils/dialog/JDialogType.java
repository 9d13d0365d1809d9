package com.brasano.common.utils.dialog;

/**
 * Dialog style enumeration
 */
public enum JDialogType {

    /**
     * Tip dialog
     */
    TIP,

    /**
     * Dialog selection
     */
    CHOOSE,

    /**
     * Editor Dialog Box
     */
    EDIT,

    /**
     * Dialog password
     */
    PASSWORD,

    /**
     * Progress dialog
     */
    PROGRESS,

    /**
     * Download Dialog
     */
    DOWNLOAD

}
