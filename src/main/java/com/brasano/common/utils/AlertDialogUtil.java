/*
 * Groups three listener interfaces for dialog callbacks; none of them declares a method.
 */
package com.brasano.common.utils;

public class AlertDialogUtil {
    public interface OnDialogDismissListener{
    }

    public interface OnCheckDiaogClickLsitener{
    }


    public interface OnTipDiaogClickLsitener{
    }
}
