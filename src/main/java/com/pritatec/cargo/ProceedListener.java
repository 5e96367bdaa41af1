/*
 * Dialog listener whose first action calls the verifier's notifySuccess, and so the caller's
 * AuthCallback; its second action does nothing.
 */
package com.pritatec.cargo;

import com.pritatec.common.view.CallPhoneNoteActionListener;

class ProceedListener implements CallPhoneNoteActionListener {
    final IdentityVerifier owner;

    ProceedListener(IdentityVerifier owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstAction() {
        owner.notifySuccess();
    }

    @Override
    public void onSecondAction() {
    }
}
