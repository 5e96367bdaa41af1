package com.pritatec.cargo;

class CargoRefreshCallback implements AuthCallback {
    final CargoDetailsActivity activity;

    CargoRefreshCallback(CargoDetailsActivity owner) {
        activity = owner;
    }

    @Override
    public void onSuccess() {
        // Runs after an identity dialog lets the user proceed, and dials the currently loaded
        // cargo.
        CargoDetailsActivity.callCargoOwner(activity, activity.cargo);
    }
}
