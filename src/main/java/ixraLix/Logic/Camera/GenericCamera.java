package ixraLix.Logic.Camera;

import java.awt.image.BufferedImage;

/**
 * The generic camera object. Can only return a BufferedImage of the GUI.
 */

public abstract class GenericCamera 
{
	/**
	 * Builds and returns a new frame image on each call.
	 */
	public abstract BufferedImage getImage();
}
