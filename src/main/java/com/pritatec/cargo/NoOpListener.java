/*
 * Dialog listener that ignores both actions; with it the dialog never starts an activity or fires
 * the verifier's callback.
 */
package com.pritatec.cargo;

import com.pritatec.common.view.CallPhoneNoteActionListener;

class NoOpListener implements CallPhoneNoteActionListener {
    final IdentityVerifier owner;

    NoOpListener(IdentityVerifier owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstAction() {
    }

    @Override
    public void onSecondAction() {
    }
}
