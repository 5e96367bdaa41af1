/*
 * Handles taps on CargoFragment's cargo list. A logged-in user opens the details screen for the
 * tapped cargo, and anyone else is sent to LoginActivity.
 */
package com.pritatec;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritatec.cargo.CargoDetailsActivity;
import com.pritatec.frame.app.AppSession;
import com.pritatec.user.LoginActivity;

class CargoItemClickListener implements AdapterView.OnItemClickListener {

    final CargoFragment fragment;

    CargoItemClickListener(CargoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppSession.isLogin()) {
            // 列表带有头部，位置需减一
            int pos = position - 1;
            // Adding an empty string turns the cargo id into text whatever its type, because the
            // id travels as a string extra.
            String cargoId = fragment.cargoList.get(pos).getCargoId() + "";
            Intent intent = new Intent(fragment.getActivity(), CargoDetailsActivity.class);
            // CargoDetailsActivity receives the id under the key "CargoId".
            intent.putExtra("CargoId", cargoId);
            fragment.startActivity(intent);
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        }
    }
}
