/*
 * Dialog listener that only opens UserAuthActivity on the first action and ignores the second, so
 * the verifier's callback is never fired from it.
 */
package com.pritatec.cargo;

import android.content.Intent;

import com.pritatec.common.view.CallPhoneNoteActionListener;
import com.pritatec.user.UserAuthActivity;

class AuthOnlyListener implements CallPhoneNoteActionListener {
    final IdentityVerifier owner;

    AuthOnlyListener(IdentityVerifier owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstAction() {
        owner.context.startActivity(new Intent(owner.context, UserAuthActivity.class));
    }

    @Override
    public void onSecondAction() {
    }
}
