package com.ixrelin.pinche;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name string, prefixed with this application's package name.
     */
    public static final String JPUSH_MESSAGE = "com.ixrelin.pinche.permission.JPUSH_MESSAGE";
  }
}
