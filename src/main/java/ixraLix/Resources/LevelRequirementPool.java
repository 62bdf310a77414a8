/*
 * Reads Config/levelRequirements.cfg once, on the first getInstance call, into a table from level
 * number to the integer in the row's second column.
 */
package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

public class LevelRequirementPool 
{
	private static LevelRequirementPool instance;
	private Dictionary<Integer, Integer> items = new Hashtable<Integer, Integer>();
	
	private LevelRequirementPool()
	{
		loadData();
	}
	
	public static LevelRequirementPool getInstance()
	{
		if(instance == null)
			instance = new LevelRequirementPool();		
		
		return instance;
	}
	
	/**
	 * Returns null for a level absent from the file or for a null argument.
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
		String filename = "levelRequirements.cfg";
		String columns[] = null;
		
		InputStream fileStream = null;
		BufferedReader reader = null;
		
		String line = "";
		Integer req = null;
		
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
				
				// The header row starts with Level and is skipped. A row 3,250 stores 250 under
				// level 3, and a later row for the same level replaces it.
				if(!columns[0].equals("Level"))
				{					
					req = Integer.parseInt(columns[1]);
							
					items.put(Integer.parseInt(columns[0]), req);
				}
			}
		}
		catch(Exception e)
		{
			// A bad row stops reading, so levels after it stay absent and their lookups return
			// null.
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
