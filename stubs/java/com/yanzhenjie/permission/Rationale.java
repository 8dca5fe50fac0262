/*
 * Stand-in for AndPermission 1.x (com.yanzhenjie:permission; 1.x was only on JCenter, and the 2.x on
 * Maven Central is built on androidx with another API).
 * Rationale: after the rationale was shown, resume() goes on to ask the platform, cancel() gives up
 * (the request then ends with the denied permissions).
 */
package com.yanzhenjie.permission;

public interface Rationale {
	void cancel();

	void resume();
}
