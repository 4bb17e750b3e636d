// Stand-in for the Amazon APS SDK (not served here): keeps the consent vendor list.
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRegistration {
    private static List<Integer> vendorList = new ArrayList<>();

    public static void setVendorList(List<Integer> vendors) {
        vendorList = new ArrayList<>(vendors);
    }
}
