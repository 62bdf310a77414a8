/*
 * Pairs one tile image with a name given at construction; getImage returns the stored image
 * reference.
 */
package ixraLix.Data.Raw.Graphics;

import java.awt.image.BufferedImage;

/**
 * The image of one terrain tile.
 */
public class ChipSet {

	private BufferedImage image;
	private String name;
	
	public ChipSet(BufferedImage img, String name){
		this.image = img;
		this.name = name;
	}
	
	public BufferedImage getImage(){
		return this.image;
	}
}
