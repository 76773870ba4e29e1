package com.fennerio.janimationshop.encoders;

/**
 * Writes an animated GIF file frame by frame; the animated GIF library's encoder does the work.
 */
public class AnimatedGifEncoder extends com.madgag.gif.fmsware.AnimatedGifEncoder {
}
