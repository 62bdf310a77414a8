package ixraLix.Data.Raw.Graphics;

import java.awt.image.BufferedImage;

/**
 * Characterset of image frames for a character.
 * The source image is split into frames of 24x32 pixel, three frames
 * per direction. Each row holds one direction in the order up, right, down, left.
 */
public class CharacterSet {

	/**
	 * Character image-frames.
	 */
	private BufferedImage[] images;
	/**
	 * The name of the character set.
	 */
	private String name;
	
	/*
	 * Fixed indices of the available images-frames
	 */
	public static final Integer IMAGES_UP_0 = 0;
	/**
	 * Index is row * 3 + column, e.g. RIGHT_1 = 1 * 3 + 1 = 4, the frame cut at x 24, y 32.
	 */
	public static final Integer IMAGES_UP_1 = 1;
	public static final Integer IMAGES_UP_2 = 2;
	public static final Integer IMAGES_RIGHT_0= 3;
	public static final Integer IMAGES_RIGHT_1 = 4;
	public static final Integer IMAGES_RIGHT_2 = 5;
	public static final Integer IMAGES_DOWN_0 =6;
	public static final Integer IMAGES_DOWN_1 =7;
	public static final Integer IMAGES_DOWN_2 =8;
	public static final Integer IMAGES_LEFT_0 = 9;
	public static final Integer IMAGES_LEFT_1 = 10;
	public static final Integer IMAGES_LEFT_2 = 11;


	
	/**
	 * Creates an empty character set with no image.
	 */
	public CharacterSet(){
		// An empty name and a null image leave all 12 frame slots null.
		this("",null);
	}
	
	/**
	 * Creates a new character-set object and separates the frames.
	 * @param name The name of the character-set.
	 * @param img The Buffered image that has to split to chunks.
	 */
	public CharacterSet(String name, BufferedImage img){
		this.name = name;
		// The array is created before SeperateImage because that method returns without cutting
		// when images is null.
		this.images = new BufferedImage[12];
		SeperateImage(img);
	}
	
	/**
	 * Splits a buffered image into its 24x32 pixel frames.
	 * Does nothing if the image is null.
	 */
	public void SeperateImage(BufferedImage img){
		
		if (img == null){return;}
		
		if (this.images == null){
			return;
		}
		// The source must be at least 72x128 pixels (3 frames of 24 across, 4 rows of 32 down), or
		// getSubimage throws. The frames share pixel data with the source image.
		images[IMAGES_UP_0] = img.getSubimage(0,0,24,32);
		images[IMAGES_UP_1] = img.getSubimage(24,0,24,32);
		images[IMAGES_UP_2] = img.getSubimage(48,0,24,32);
		images[IMAGES_RIGHT_0] = img.getSubimage(0,32,24,32);
		images[IMAGES_RIGHT_1] = img.getSubimage(24,32,24,32);
		images[IMAGES_RIGHT_2] = img.getSubimage(48,32,24,32);
		images[IMAGES_DOWN_0] = img.getSubimage(0,64,24,32);
		images[IMAGES_DOWN_1] = img.getSubimage(24,64,24,32);
		images[IMAGES_DOWN_2] = img.getSubimage(48,64,24,32);
		images[IMAGES_LEFT_0] = img.getSubimage(0,96,24,32);
		images[IMAGES_LEFT_1] = img.getSubimage(24,96,24,32);
		images[IMAGES_LEFT_2] = img.getSubimage(48,96,24,32);

		return;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}


	/**
	 * @return the chunk images in an array.
	 */
	public BufferedImage[] getImages() {
		// Returns the internal array, so changes made by a caller change this set.
		return this.images;
	}
	
	/**
	 * Returns one specific image-frame of a fixed index or null if that index does not exist
	 * @param ind The fixed index.
	 * @return The image-frame as a @BufferedImage*/
	public BufferedImage getImage(int ind){
		BufferedImage img = null;
		try{
			// An index outside 0..11 is caught and gives null, the same as a frame that was never
			// filled.
			img = images[ind];
		}catch(Exception ar){
			img= null;
		}
		return img;
	}
	
	
}
