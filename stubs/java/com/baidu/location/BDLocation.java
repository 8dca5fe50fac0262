/*
 * Stand-in for the Baidu location SDK (served by no registry here; the vendor AAR needs native libraries).
 * BDLocation: one fix: position (in the coordinate type asked for), accuracy radius in metres,
 * direction in degrees and, when an address was asked for, the city.
 */
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float direction;
	private final String city;

	BDLocation(double latitude, double longitude, float radius, float direction, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDirection() {
		return direction;
	}

	public String getCity() {
		return city;
	}
}
