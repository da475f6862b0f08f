package com.norronex.xuni.gauge;

import com.norronex.xuni.core.render.CanvasRenderEngine;

/**
 * The render engine of a gauge's control and of its plot area.
 */
public class GaugeCanvasRenderEngine extends CanvasRenderEngine {

	/**
	 * @param inEditMode whether the gauge is shown in a layout editor; the engine draws the same
	 *                   in either case.
	 */
	public GaugeCanvasRenderEngine(boolean inEditMode) {
		super();
	}
}
