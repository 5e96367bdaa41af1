/*
 * Dialog listener whose first action opens UserAuthActivity and whose second action hands control
 * back through the verifier's notifySuccess, which runs the caller's AuthCallback.
 */
package com.pritatec.cargo;

import android.content.Intent;

import com.pritatec.common.view.CallPhoneNoteActionListener;
import com.pritatec.user.UserAuthActivity;

class AuthPromptListener implements CallPhoneNoteActionListener {
    final IdentityVerifier owner;

    AuthPromptListener(IdentityVerifier owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstAction() {
        Intent intent = new Intent(owner.context, UserAuthActivity.class);
        owner.context.startActivity(intent);
    }

    @Override
    public void onSecondAction() {
        // Relies on setCallback having been called on the verifier.
        owner.notifySuccess();
    }
}
