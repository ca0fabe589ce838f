/*
 * Plain holder for a channel's value and unit with getters, setters and a copy constructor; as a
 * Serializable class its serialVersionUID fixes the stream class version.
 */
package com.cs.device;

import java.io.Serializable;

/**
 * One measuring channel of a device: its measured value and unit.
 */
public class Channel implements Serializable {

	private static final long serialVersionUID = 1L;

	private double measurementValue;
	private String measurementUnit;

	public Channel() {
	}

	/**
	 * Copies both fields from c, sharing the same unit String; a null c throws
	 * NullPointerException.
	 */
	public Channel(Channel c) {
		this.measurementValue = c.measurementValue;
		this.measurementUnit = c.measurementUnit;
	}

	public double getMeasurementValue() {
		return measurementValue;
	}

	public void setMeasurementValue(double measurementValue) {
		this.measurementValue = measurementValue;
	}

	public String getMeasurementUnit() {
		return measurementUnit;
	}

	public void setMeasurementUnit(String measurementUnit) {
		this.measurementUnit = measurementUnit;
	}
}
