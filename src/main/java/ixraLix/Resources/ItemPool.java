/*
 * Reads Config/items.cfg once, on the first getInstance call, turning each comma-separated row
 * into an Item keyed by the integer in its first column. The text in column 2 selects the item
 * type, and the remaining columns go straight to the Item constructor.
 */
package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import ixraLix.Data.Abstract.Item;

public class ItemPool 
{
	private static ItemPool instance;
	private Dictionary<Integer, Item> items = new Hashtable<Integer, Item>();
	
	private ItemPool()
	{
		loadData();
	}
	
	public static ItemPool getInstance()
	{
		if(instance == null)
			instance = new ItemPool();		
		
		return instance;
	}
	
	/**
	 * Returns the shared Item, not a copy; returns null for an unknown or null ID.
	 */
	public Item getPoolItem(Integer i)
	{
		Item item = null;
		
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
		String filename = "items.cfg";
		String columns[] = null;
		
		InputStream fileStream = null;
		BufferedReader reader = null;
		
		String line = "";
		Item item = null;
		Integer type = 0;
		Integer ID = -1;
		
		//Open file
		try
		{
			fileStream = getClass().getResourceAsStream("Config/" + filename);
			reader = new BufferedReader(new InputStreamReader(fileStream));
		}
		catch(Exception e)
		{
			System.err.println("Error openning file" + filename);
			System.err.println(e.toString());
			
			return;
		}
		
		//Read File
		try
		{			
			while(reader.ready())
			{
				//Setup
				line = reader.readLine();
				columns = line.split(",");
				
				// The header row, whose first column is ID, is skipped.
				if(!columns[0].equals("ID"))
				{
					ID = Integer.valueOf(columns[0]);
				
					// Type names are matched exactly and case-sensitively; Restore maps to
					// TYPE_MP_HEALING.
					if(columns[2].equals("Healing"))
					{
						type = Item.TYPE_HEALING;
					}
					else if(columns[2].equals("Weapon"))
					{
						type = Item.TYPE_WEAPON;
					}
					else if(columns[2].equals("Helmet"))
					{
						type = Item.TYPE_HELMET;
					}
					else if(columns[2].equals("Armor"))
					{
						type = Item.TYPE_ARMOR;
					}
					else if(columns[2].equals("Accessory"))
					{
						type = Item.TYPE_ACCESSORY;
					}
					else if(columns[2].equals("Tome"))
					{
						type = Item.TYPE_TOME;
					}
					else if(columns[2].equals("Revive"))
					{
						type = Item.TYPE_REVIVE;
					}
					else if(columns[2].equals("Restore"))
					{
						type = Item.TYPE_MP_HEALING;
					}
					else
					{
						// Any other text, such as a misspelled type, falls back to TYPE_HEALING
						// rather than failing.
						type = Item.TYPE_HEALING;
					}
					
					// The arguments are column 0, column 1, column 11, the type, then columns 10
					// and 9, then columns 3 through 8. A row with fewer than 12 columns or a
					// non-numeric value throws, which ends reading but keeps the items already
					// stored.
					item = new Item(
							ID, 
							columns[1], 
							columns[11], 
							type, 
							Integer.valueOf(columns[10]), 
							Integer.valueOf(columns[9]),  
							Integer.valueOf(columns[3]), 
							Integer.valueOf(columns[4]), 
							Integer.valueOf(columns[5]), 
							Integer.valueOf(columns[6]), 
							Integer.valueOf(columns[7]), 
							Integer.valueOf(columns[8]));
							
					items.put(Integer.parseInt(columns[0]), item);
				}
			}
		}
		catch(Exception e)
		{
			System.err.println("Error reading file" + filename);
			System.err.println(e.toString());
		}
		
		//Close file
		try
		{
			reader.close();
			fileStream.close();
		}
		catch(Exception e)
		{
			System.err.println("Error closing file" + filename);
			System.err.println(e.toString());
		
			return;
		}
	}
}
