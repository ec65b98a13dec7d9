/*
 * Holds the custom permission string constant declared for the push service.
 */
package com.ralrarex.homeservice;

public final class Manifest {
  public static final class permission {
    /**
     * 个推Service权限
     *
     */
    public static final java.lang.String homeservice = "getui.permission.GetuiService.com.uyes.homeservice";
  }
}
