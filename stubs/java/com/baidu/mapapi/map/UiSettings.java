/*
 * Stand-in for the Baidu Map SDK (served by no registry here; the vendor AAR needs native libraries).
 * UiSettings: the map's gesture settings; the app only keeps a reference to it.
 */
package com.baidu.mapapi.map;

public final class UiSettings {

	UiSettings() {
	}
}
