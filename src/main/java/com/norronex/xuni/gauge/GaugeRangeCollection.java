package com.norronex.xuni.gauge;

import com.norronex.xuni.core.ObservableList;

/**
 * The ranges of a gauge; each change of the collection re-renders the gauge.
 */
public class GaugeRangeCollection extends ObservableList<GaugeRange> {
}
