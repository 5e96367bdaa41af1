/* Stand-in for the Baidu location SDK's fix: a device fix from Android's LocationManager with the address Android's Geocoder gave for it. */
package com.baidu.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {
	/** Fix sources (getLocType). */
	public static final int TypeGpsLocation = 61, TypeOffLineLocation = 66, TypeNetWorkLocation = 161;

	private int locType;
	private double latitude, longitude;
	private String province, city, district, street, streetNumber, addrStr;

	/** A GPS fix or else a network one; the address parts stay null without an address. */
	BDLocation(Location fix, Address address) {
		// Only 61 or 161 ever comes out. Baidu's SDK also hands listeners failure types such as 62
		// or 167, which never occur here.
		locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
		latitude = fix.getLatitude();
		longitude = fix.getLongitude();
		if (address == null) return;
		province = address.getAdminArea();
		city = address.getLocality();
		district = address.getSubLocality();
		street = address.getThoroughfare();
		streetNumber = address.getSubThoroughfare();
		if (address.getMaxAddressLineIndex() >= 0) {
			addrStr = address.getAddressLine(0);
		} else {
			addrStr = "";
			for (String part : new String[] { province, city, district, street, streetNumber })
				if (part != null) addrStr += part;
		}
	}

	private BDLocation(Parcel in) {
		locType = in.readInt();
		latitude = in.readDouble();
		longitude = in.readDouble();
		province = in.readString();
		city = in.readString();
		district = in.readString();
		street = in.readString();
		streetNumber = in.readString();
		addrStr = in.readString();
	}

	public int getLocType() { return locType; }
	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	public String getAddrStr() { return addrStr; }
	public String getProvince() { return province; }
	public String getCity() { return city; }
	public String getDistrict() { return district; }
	public String getStreet() { return street; }
	public String getStreetNumber() { return streetNumber; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(locType);
		out.writeDouble(latitude);
		out.writeDouble(longitude);
		out.writeString(province);
		out.writeString(city);
		out.writeString(district);
		out.writeString(street);
		out.writeString(streetNumber);
		out.writeString(addrStr);
	}

	public static final Parcelable.Creator<BDLocation> CREATOR = new Parcelable.Creator<BDLocation>() {
		public BDLocation createFromParcel(Parcel in) { return new BDLocation(in); }
		public BDLocation[] newArray(int size) { return new BDLocation[size]; }
	};
}
