/*
 * Loads the fixed set of screen and dialog background images from the Image resource folder into a
 * table keyed by the ID_ constants, once, on the first getInstance call. Lookups return the shared
 * BufferedImage, and an image that failed to load is simply absent.
 */
package ixraLix.Resources;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.imageio.ImageIO;

public class ImagePool 
{
	private static ImagePool instance;
	private Dictionary<Integer, BufferedImage> items = new Hashtable<Integer, BufferedImage>();
	
	//Static variables
	public static final Integer ID_TITLE_BACKGROUND = 0;
	public static final Integer ID_MENU_MAIN_BACKGROUND = 1;
	public static final Integer ID_MENU_STATUS_BACKGROUND = 2;
	public static final Integer ID_MENU_ITEM_BACKGROUND = 3;
	public static final Integer ID_MENU_SKILL_BACKGROUND = 4;
	public static final Integer ID_DIALOG_BACKGROUND = 5;
	public static final Integer ID_DIALOG_LONG_BACKGROUND = 6;
	public static final Integer ID_MENU_EQUIPMENT_BACKGROUND = 7;
	public static final Integer ID_DIALOG_GAME_EVENT = 8;
	public static final Integer ID_SAVE_LOAD_GAME_BACKGROUND = 9;
	public static final Integer ID_SHOP_BACKGROUND = 10;
	public static final Integer ID_BATTLE_BACKGROUND = 11;
	public static final Integer ID_BATTLE_BACKGROUND_WITH_CHOICE = 12;
	public static final Integer ID_BATTLE_DIALOG = 13;
	
	private ImagePool()
	{
		loadData();
	}
	
	public static ImagePool getInstance()
	{
		if(instance == null)
			instance = new ImagePool();		
		
		return instance;
	}
	
	/**
	 * Returns null for an unknown or null ID, including the ID of any image whose load failed.
	 */
	public BufferedImage getPoolItem(Integer i)
	{
		BufferedImage item = null;
		
		try
		{
			item = items.get(i);
		}
		catch(Exception e)
		{
			item = null;
			
			return null;
		}
		
		return item;
	}
	
	/**
	 * Each call pairs a file name with the ID it is stored under, so a new image needs both a
	 * constant and a line here.
	 */
	private void loadData()
	{
		//Load all images
		loadImage("titlebackground.png", ImagePool.ID_TITLE_BACKGROUND);
		loadImage("menubackground.png", ImagePool.ID_MENU_MAIN_BACKGROUND);
		loadImage("statusmenubackground.png", ImagePool.ID_MENU_STATUS_BACKGROUND);
		loadImage("itemsmenubackground.png", ImagePool.ID_MENU_ITEM_BACKGROUND);
		loadImage("skillsmenubackground.png", ImagePool.ID_MENU_SKILL_BACKGROUND);
		loadImage("dialog.png", ImagePool.ID_DIALOG_BACKGROUND);
		loadImage("longdialog.png", ImagePool.ID_DIALOG_LONG_BACKGROUND);
		loadImage("equipmenubackground.png", ImagePool.ID_MENU_EQUIPMENT_BACKGROUND);
		loadImage("eventdialog.png", ImagePool.ID_DIALOG_GAME_EVENT);
		loadImage("savegamebackground.png", ImagePool.ID_SAVE_LOAD_GAME_BACKGROUND);
		loadImage("shopbackground.png", ImagePool.ID_SHOP_BACKGROUND);
		loadImage("battle.png", ImagePool.ID_BATTLE_BACKGROUND);
		loadImage("battle-choice.png", ImagePool.ID_BATTLE_BACKGROUND_WITH_CHOICE);
		loadImage("battle-dialog.png", ImagePool.ID_BATTLE_DIALOG);
	}
	
	/**
	 * Takes the file name first and then the ID, the reverse of the order FontPool.loadFont takes.
	 */
	private void loadImage(String filename, Integer ID)
	{
		//Load and cache image
		BufferedImage img = null;
		InputStream imageStream = null;
		
		try
		{
			imageStream = getClass().getResourceAsStream("Image/" + filename);
			// ImageIO.read returns null when no installed reader handles the data and throws when
			// given no stream; in either case nothing is stored below.
			img = ImageIO.read(imageStream);
			imageStream.close();
		}
		catch(Exception e)
		{
			// Errors are not reported, so a missing image shows up only as a null lookup.
			img = null;
			imageStream = null;
		}
		
		if(img != null)
		{
			items.put(ID, img);
		}
	}
}
