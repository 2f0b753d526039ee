package com.ixrelin.pinche.activity;

/** Picking a place on the map for a shop or an address: the map picker, which returns "location". */
public class LocationActivity extends WeIZhiActivity {
}
