// Stand-in for the Baidu location SDK (see LocationClient.java): one position fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;

    public BDLocation(double latitude, double longitude, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Always 30 in this stub, unlike the Baidu SDK, where it gives the accuracy radius of the fix.
     */
    public float getRadius() {
        return 30f;
    }

    public Address getAddress() {
        return new Address(province, city, district);
    }
}
