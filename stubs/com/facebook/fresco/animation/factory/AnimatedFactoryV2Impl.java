// Stand-in for Fresco's AnimatedFactoryV2Impl: the settings its animated-image backends are made with.
package com.facebook.fresco.animation.factory;

import unnamed.DrawableMetrics;

public class AnimatedFactoryV2Impl {
    /** Made on first use. */
    public DrawableMetrics mAnimatedDrawableUtil;
    public boolean mDownscaleFrameToDrawableDimensions;
}
