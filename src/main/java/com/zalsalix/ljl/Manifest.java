/*
 * Holds only an empty nested permission class.
 */
package com.zalsalix.ljl;

public final class Manifest {
  public static final class permission {
  }
}
