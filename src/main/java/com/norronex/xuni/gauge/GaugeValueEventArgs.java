package com.norronex.xuni.gauge;

import com.norronex.xuni.core.EventArgs;

/**
 * Carries the new value of a gauge's valueChanged event.
 */
public class GaugeValueEventArgs extends EventArgs {
	private final double value;

	public GaugeValueEventArgs(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}
}
