package com.weltaria.common.permission;

/**
 * The caller's continuation after a permission request.
 */
public interface CommonPermissionInterface {
}
