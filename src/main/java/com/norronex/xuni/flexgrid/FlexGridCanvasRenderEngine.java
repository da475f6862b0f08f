package com.norronex.xuni.flexgrid;

import com.norronex.xuni.core.render.CanvasRenderEngine;

/**
 * The render engine a grid draws its cells with.
 */
public class FlexGridCanvasRenderEngine extends CanvasRenderEngine {
}
