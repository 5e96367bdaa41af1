/*
 * Checks the user's identity status and shows a note dialog whose listener decides what happens
 * next. Construction starts the server query at once; CheckStatusHandler stores the reply in
 * validationStatus and calls one of the two show methods. The constructor's status becomes type,
 * and type together with whether validationStatus is above zero picks the listener; a type other
 * than 0, 1 or 3 shows nothing. Only listeners that call notifySuccess reach the AuthCallback,
 * which must be set before then, as CargoDetailsActivity does right after construction.
 */
package com.pritatec.cargo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.pritatec.common.view.CallPhoneNoteDialog;
import com.pritatec.user.api.UserRequest;

public class IdentityVerifier {
    @SuppressLint("HandlerLeak") Handler handler = new CheckStatusHandler(this);
    Context context;
    int validationStatus;
    private AuthCallback callback;
    CallPhoneNoteDialog dialog;
    /**
     * Status given by the caller; it selects the dialog variant.
     */
    private int type;

    public IdentityVerifier(Context context, int status) {
        this.context = context;
        this.type = status;
        requestStatus();
    }

    private void requestStatus() {
        new UserRequest(context, handler).getQueryNumValidationByUser();
    }

    final void notifySuccess() {
        callback.onSuccess();
    }

    /** 显示认证或者重新认证等信息 */
    final void showReauthDialog() {
        // Status above zero: types 0 and 3 open the verification screen on the first action and
        // report success on the second, while type 1 reports success on the first.
        switch (type) {
        case 0:
            dialog = new CallPhoneNoteDialog(context, type, validationStatus, new AuthPromptListener(this));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            break;
        case 1:
            dialog = new CallPhoneNoteDialog(context, type, validationStatus, new ProceedListener(this));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            break;
        case 3:
            dialog = new CallPhoneNoteDialog(context, type, validationStatus, new ReauthPromptListener(this));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            break;
        default:
            break;
        }
    }

    /** 显示认证或者重新认证等信息 */
    final void showAuthRequiredDialog() {
        // Status zero or below: none of these listeners calls notifySuccess, so the callback never
        // runs.
        switch (type) {
        case 0:
            dialog = new CallPhoneNoteDialog(context, type, validationStatus, new AuthOnlyListener(this));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            break;
        case 1:
            dialog = new CallPhoneNoteDialog(context, type, validationStatus, new NoOpListener(this));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            break;
        case 3:
            dialog = new CallPhoneNoteDialog(context, type, validationStatus, new ReauthOnlyListener(this));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            break;
        default:
            break;
        }
    }

    public void setCallback(AuthCallback authCallback) {
        callback = authCallback;
    }
}
