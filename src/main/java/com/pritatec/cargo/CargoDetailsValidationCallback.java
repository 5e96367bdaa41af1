/*
 * When the identity check reports success, it calls the cargo owner through
 * CargoDetailsActivity.callCargoOwner, using the activity's cargo field as it is at that moment
 * rather than at construction.
 */
package com.pritatec.cargo;

class CargoDetailsValidationCallback implements AuthCallback {
    final CargoDetailsActivity activity;

    CargoDetailsValidationCallback(CargoDetailsActivity owner) {
        activity = owner;
    }

    @Override
    public void onSuccess() {
        // Runs after an identity dialog lets the user proceed, and dials the currently loaded
        // cargo.
        CargoDetailsActivity.callCargoOwner(activity, activity.cargo);
    }
}
