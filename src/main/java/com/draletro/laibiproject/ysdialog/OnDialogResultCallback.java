/*
 * Single callback that reports a dialog's outcome as an agree flag plus a message.
 */
package com.draletro.laibiproject.ysdialog;

/**
 * UserAgreementDialog 的结果回调：同意时 isAgree 为 true
 */
public interface OnDialogResultCallback {
    void OnSelectListener(boolean isAgree, String msg);
}
