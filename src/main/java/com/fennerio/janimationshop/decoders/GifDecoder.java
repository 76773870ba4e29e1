package com.fennerio.janimationshop.decoders;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Reads an image file as frames with their delays. A GIF goes to the animated GIF library's
 * decoder, which gives every frame at full size and its delay in milliseconds; any other file
 * (JPEG, PNG) is read as one frame with delay 0.
 */
public class GifDecoder extends com.madgag.gif.fmsware.GifDecoder {
	/**
	 * The single frame of a file that is not a GIF; null while a GIF is read.
	 */
	BufferedImage still;

	public int read(String path) {
		if (path.toLowerCase().endsWith(".gif"))
			return super.read(path);
		try {
			still = ImageIO.read(new File(path));
		} catch (IOException e) {
		}
		return still == null ? STATUS_OPEN_ERROR : STATUS_OK;
	}

	public int getFrameCount() {
		return still == null ? super.getFrameCount() : 1;
	}

	public BufferedImage getFrame(int n) {
		return still == null ? super.getFrame(n) : still;
	}

	public int getDelay(int n) {
		return still == null ? super.getDelay(n) : 0;
	}
}
