/*
 * Builds a two-level table from Config/herosSkillLearning.cfg, once, on the first getInstance
 * call: for each hero ID, a table from level to skill ID.
 */
package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

public class HeroLearningPool 
{
	private static HeroLearningPool instance;
	private Dictionary<Integer, Dictionary<Integer, Integer>> items = new Hashtable<Integer, Dictionary<Integer, Integer>>();
	
	private HeroLearningPool()
	{
		loadData();
	}
	
	public static HeroLearningPool getInstance()
	{
		if(instance == null)
			instance = new HeroLearningPool();		
		
		return instance;
	}
	
	/**
	 * Returns the hero's level-to-skill table as stored, not a copy, so changes to it show in
	 * later calls; returns null if the hero has no rows.
	 */
	public Dictionary<Integer, Integer> getPoolItem(Integer i)
	{
		Dictionary<Integer, Integer> item = null;
		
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
		String filename = "herosSkillLearning.cfg";
		String columns[] = null;
		
		InputStream fileStream = null;
		BufferedReader reader = null;
		
		String line = "";
		Dictionary<Integer, Integer> item = null;
		Integer heroID = -1;
		Integer level = -1;
		Integer skillID = -1;
		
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
				
				// Rows whose first column is HeroID are the header and are skipped.
				if(!columns[0].equals("HeroID"))
				{
					heroID   = Integer.parseInt(columns[0]);
					level    = Integer.parseInt(columns[1]);
					skillID  = Integer.parseInt(columns[2]);
					
					// The inner table is created on the first row for a hero. A row 2,5,7 then
					// stores skill 7 at level 5 of hero 2, and a second row for the same hero and
					// level overwrites it.
					if(items.get(heroID) == null)
					{
						item = new Hashtable<Integer, Integer>();
						items.put(heroID, item);
					}
					
					item = items.get(heroID);
					item.put(level, skillID);
				}
			}
		}
		catch(Exception e)
		{
			// Reading stops at the first bad row, and rows read before it are kept.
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
