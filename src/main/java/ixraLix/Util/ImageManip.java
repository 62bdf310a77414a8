package ixraLix.Util;

import java.awt.image.BufferedImage;

/**
 * Image helpers for the resource pools.
 */
public class ImageManip {

	/**
	 * Returns an ARGB copy of the image in which every pixel of the colour (r, g, b) is fully
	 * transparent.
	 */
	public static BufferedImage makeColorTransparent(BufferedImage img, Integer r, Integer g, Integer b) {
		BufferedImage result = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Integer key = (r << 16) | (g << 8) | b;
		Integer rgb = 0;
		
		for (Integer y = 0; y < img.getHeight(); y++) {
			for (Integer x = 0; x < img.getWidth(); x++) {
				rgb = img.getRGB(x, y);
				if ((rgb & 0xFFFFFF) == key)
					result.setRGB(x, y, 0);
				else
					result.setRGB(x, y, rgb);
			}
		}
		
		return result;
	}
}
