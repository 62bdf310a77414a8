/*
 * Reads Config/game.cfg once, on the first getInstance call, into a table mapping integer IDs to
 * integer settings, which callers look up with the public ID_ constants.
 */
package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

public class GameConfigPool 
{
	private static GameConfigPool instance;
	private Dictionary<Integer, Integer> items = new Hashtable<Integer, Integer>();
	
	public static Integer ID_STARTING_MAP_ID = 0;
	public static Integer ID_STARTING_MAP_X = 1;
	public static Integer ID_STARTING_MAP_Y = 2;
	public static Integer ID_STARTING_HERO_ID = 3;
	public static Integer ID_STARTING_GOLD = 4;
	public static Integer ID_BATTLE_MUSIC = 5;
	public static Integer ID_BOSS_BATTLE_MUSIC = 6;
	
	private GameConfigPool()
	{
		loadData();
	}
	
	public static GameConfigPool getInstance()
	{
		if(instance == null)
			instance = new GameConfigPool();		
		
		return instance;
	}
	
	/**
	 * Returns null for an ID missing from the file or for a null ID.
	 */
	public Integer getPoolItem(Integer i)
	{
		Integer item = null;
		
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
		String filename = "game.cfg";
		String columns[] = null;
		
		InputStream fileStream = null;
		BufferedReader reader = null;
		
		String line = "";
		Integer key = null;
		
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
				// Each row is split on commas, and a row whose first column is ID is the header
				// and is skipped.
				columns = line.split(",");
				
				if(!columns[0].equals("ID"))
				{					
					// Only columns 0 and 2 are used and column 1 is ignored: a row 4,x,100 stores
					// 100 under 4, and a repeated ID overwrites the earlier value.
					key = Integer.parseInt(columns[2]);

					items.put(Integer.parseInt(columns[0]), key);
				}
			}
		}
		catch(Exception e)
		{
			// A malformed row ends reading here, but rows parsed before it stay in the pool.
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
