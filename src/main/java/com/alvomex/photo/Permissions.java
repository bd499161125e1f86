/*
 * Holds the package-scoped permission name tied to JPush message delivery.
 */
package com.alvomex.photo;

public final class Permissions {
  public static final class PushPermissions {
    public static final String JPUSH_MESSAGE = "com.alvomex.zzzjz.permission.JPUSH_MESSAGE";
  }
}
