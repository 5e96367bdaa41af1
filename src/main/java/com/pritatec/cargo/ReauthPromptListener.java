/*
 * Dialog listener whose first action opens UserReAuthActivity and whose second action calls the
 * verifier's notifySuccess, handing control to the caller's AuthCallback.
 */
package com.pritatec.cargo;

import android.content.Intent;

import com.pritatec.common.view.CallPhoneNoteActionListener;
import com.pritatec.user.UserReAuthActivity;

class ReauthPromptListener implements CallPhoneNoteActionListener {
    final IdentityVerifier owner;

    ReauthPromptListener(IdentityVerifier owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstAction() {
        owner.context.startActivity(new Intent(owner.context, UserReAuthActivity.class));
    }

    @Override
    public void onSecondAction() {
        // Relies on setCallback having been called on the verifier.
        owner.notifySuccess();
    }
}
