/*
 * Single hook that IdentityVerifier.notifySuccess calls when one of its dialog listeners passes
 * control back to the caller.
 */
package com.pritatec.cargo;

public interface AuthCallback {

    public void onSuccess();
}
