/*
 * Stand-in for AndPermission 1.x (com.yanzhenjie:permission; 1.x was only on JCenter, and the 2.x on
 * Maven Central is built on androidx with another API).
 * RationaleListener: asked to explain the request when the user has already refused once.
 */
package com.yanzhenjie.permission;

public interface RationaleListener {
	void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
