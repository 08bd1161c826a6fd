/*
 * Static settings read across the app: an ad test device id, the address that returns the ad unit
 * ids, and the prefix for category image addresses.
 */
package com.calneria.sale;

public class AppConfig {
	
	public static String testDeviceId       =   "BDAF372EC613FD682D3560FC9BE10CFF";
	public static String categoryListUrl    =   "http://www.catalog.example/sale/cla.php?app=2";
	public static String imageBaseUrl       =   "http://www.catalog.example/sale/img/";
}
