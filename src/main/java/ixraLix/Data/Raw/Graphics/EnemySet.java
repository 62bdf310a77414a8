/*
 * Pairs one enemy's battle image with its name; getImage returns the stored image reference as
 * given.
 */
package ixraLix.Data.Raw.Graphics;

import java.awt.image.BufferedImage;

/**
 * The battle image of an enemy.
 */
public class EnemySet {

	private String name;
	private BufferedImage image;
	
	public EnemySet(String name, BufferedImage img){
		this.name = name;
		this.image = img;
	}
	
	public BufferedImage getImage(){
		return this.image;
	}
}
