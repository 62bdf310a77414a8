/*
 * Loads two TrueType fonts from the Font resource folder next to this class into a table keyed by
 * the FONT_ constants. The loading happens once, when the shared instance is first requested, and
 * the fonts are then handed out by key.
 */
package ixraLix.Resources;

import java.awt.Font;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Dictionary;
import java.util.Hashtable;

public class FontPool 
{
	private static FontPool instance;
	private Dictionary<Integer, Font> items = new Hashtable<Integer, Font>();
	
	//Static variables
	public static final int FONT_BLORK = 0;
	public static final int FONT_MINECRAFT = 1;
	
	private FontPool()
	{
		loadData();
	}
	
	public static FontPool getInstance()
	{
		if(instance == null)
			instance = new FontPool();		
		
		return instance;
	}
	
	/**
	 * Returns null when the key was never loaded or is null, since Hashtable throws on a null key
	 * and that exception is caught here.
	 */
	public Font getPoolItem(Integer i)
	{
		Font item = null;
		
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
	
	private void loadData()
	{
		this.loadFont(FONT_BLORK, "blork.ttf");
		this.loadFont(FONT_MINECRAFT, "minecraft.ttf");
	}
	
	private void loadFont(int id, String filename)
	{
		InputStream fileStream = null;
		Font font = null;
		
		//Open file
		try
		{
			fileStream = new BufferedInputStream(getClass().getResourceAsStream("Font/" + filename));
			font = Font.createFont(Font.TRUETYPE_FONT, fileStream);
		}
		catch(Exception e)
		{
			System.err.println("Error openning file " + filename);
			System.err.println(e.toString());
			
			return;
		}
		
		//Put data into Dictionary
		items.put(id, font);
			
		//Close File
		try
		{
			// The font is already stored by this point, so a failure to close still leaves it
			// usable.
			fileStream.close();
		}
		catch(Exception e)
		{
			System.err.println("Error closing file " + filename);
			System.err.println(e.toString());
			
			return;
		}
	}
}
