/*
 * Result and AddressComponent are sibling nested classes, but in the JSON addressComponent sits
 * inside result; the field names must match the JSON keys exactly, formatted_address included.
 */
package com.ixrelin.pinche.bean;

/** The reverse geocoder's answer: status 0 and the point's province, city and district. */
public class PlaceBean {
    /**
     * A missing key also leaves it 0, the same as success, so check getResult() for null too.
     */
    private long status;
    private Result result;

    public long getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String formatted_address;
        private AddressComponent addressComponent;

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponent {
        private String province;
        private String city;
        private String district;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
