package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import ixraLix.Data.Abstract.Enemy.EnemyParty;
import ixraLix.Data.Abstract.NPC.NPC;
import ixraLix.Data.Abstract.World.Door;
import ixraLix.Data.Abstract.World.Map;
import ixraLix.Data.Abstract.World.MapCell;
import ixraLix.Data.Abstract.World.Terrain;

/**
 * Singleton of all maps, keyed by the number in the file name, so map042.cfg becomes map 42.
 */
public class MapPool 
{
	private static MapPool instance;
	private Dictionary<Integer, Map> items = new Hashtable<Integer, Map>();
	
	private MapPool()
	{
		loadData();
	}
	
	public static MapPool getInstance()
	{
		if(instance == null)
			instance = new MapPool();		
		
		return instance;
	}
	
	public Map getPoolItem(Integer i)
	{
		Map item = null;
		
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
	 * Any read or parse error returns from the whole method. The current map is dropped and no
	 * higher-numbered file is tried. Terrain, sound, NPC and enemy party pools load on first use
	 * inside this method.
	 */
	private void loadData()
	{
		Integer maxErrors = 10;
		Integer errorCount = 0;
		String filename = "map00.cfg";
		String columns[] = null;
		String cell = "";
		String cellContents[] = null;		
		
		InputStream fileStream = null;
		BufferedReader reader = null;
		
		String line = "";
		
		Map map = null;
		
		MapCell mapCell = null;
		List<MapCell> mapRow = null;
		Terrain terrain = null;
		Terrain terrainObject = null;
		Integer lineNum = 0;
		EnemyParty enemyParty = null;
		NPC npc = null;
		Door door = null;
		
		//Hydration vars
		Integer x = 0;
		Integer y = 0;
		Integer mapID = 0;
		Integer mx = 0;
		Integer my = 0;
		Integer ID = 0;
		
		
		//Open file
		for(Integer i = 0; i < 1000; i++)
		{		
			//Open file
			if(i < 10)
				filename = "map00" + i.toString() + ".cfg"; 
			else if(i < 100)
				filename = "map0" + i.toString() + ".cfg";
			else if(i < 1000)
				filename = "map" + i.toString() + ".cfg";
			
			// File names are padded to three digits: i=7 gives map007.cfg and i=42 gives
			// map042.cfg.
			try
			{
				fileStream = getClass().getResourceAsStream("Config/" + filename);
			}
			catch(Exception e)
			{
				errorCount++;				
				fileStream = null;
				
				//Stop loading after too many failed lookups
				if(errorCount >= maxErrors)
					return;
			}
			
			// getResourceAsStream returns null for a missing resource, so gaps in the numbering
			// are skipped.
			if(fileStream != null)
			{
				map = new Map();
				map.setID(i);
				
				try
				{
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
					// lineNum counts only MAP lines, so it is the row index y.
					lineNum = 0;
					
					while(reader.ready())
					{
						//Setup
						line = reader.readLine();
						// Lines whose first column is not a known tag are ignored.
						columns = line.split(",");
		
						//Each line type is checked explicitly because of the 
						//potential for improperly formatted config files
						if(columns[0].equals("MAP"))
						{								
							//Start a new row
							mapRow = new ArrayList<MapCell>();
							
							//Read cell data, skip "MAP" which is location 0 of the split columns array
							for(Integer j = 1; j < columns.length; j++)	
							{
								//Get complex cell data
								cell = columns[j];				
								// A cell is "terrain" or "terrain:object". "3:12" gives terrain 3
								// with object 12, and "3" gives no object.
								cellContents = cell.split(":");
								
								//Get terrain
								terrain = TerrainPool.getInstance().getPoolItem(Integer.parseInt(cellContents[0]));
								
								if(cellContents.length > 1)
									terrainObject = TerrainPool.getInstance().getPoolItem(Integer.parseInt(cellContents[1]));
								else
									terrainObject = null;
								
								///For now, door is null
								door = null;
								
								//Instatiate MapCell and put into row
								mapCell = new MapCell(terrain, terrainObject, door, j-1, lineNum);
								// The x value is j-1 because column 0 holds the tag.
								mapRow.add(mapCell);
							}
							
							//Add row to map					
							map.getRows().add(mapRow);					
							lineNum++;
						}
						else if(columns[0].equals("DOOR"))
						{	
							//Get all door config data
							x = Integer.parseInt(columns[1]);
							// DOOR and NPC lines index rows by y, then x, so they must come after
							// the MAP rows they name. A cell out of range throws and stops all
							// loading. The format is DOOR,x,y,map,mx,my.
							y = Integer.parseInt(columns[2]);
							mapID = Integer.parseInt(columns[3]);
							mx = Integer.parseInt(columns[4]);
							my = Integer.parseInt(columns[5]);							
							
							//Instantiate the door
							door = new Door(mapID, mx, my);
							
							//Get the cell & add door. A later door on the same cell overwrites the old one
							map.getRows().get(y).get(x).setDoor(door);
						}
						else if(columns[0].equals("SOUND"))
						{
							// A later SOUND line replaces the music set by an earlier one.
							ID = Integer.parseInt(columns[1]);
							
							map.setBackgroundMusic(SoundPool.getInstance().getPoolItem(ID));
						}
						else if(columns[0].equals("NPC"))
						{
							//Get all npc config data
							ID = Integer.parseInt(columns[1]);
							x = Integer.parseInt(columns[2]);
							y = Integer.parseInt(columns[3]);
							
							//Get the npc
							npc = NPCPool.getInstance().getPoolItem(ID);
							
							//Get the cell & add npc. A later npc on the same cell overwrites the old one
							map.getRows().get(y).get(x).setNPC(npc);
						}
						else if(columns[0].equals("ENEMYPARTY"))
						{
							//Get a list of enemy parties from the col. This way the map can have more than one enemy party
							cellContents = columns[1].split(":");
							
							for(Integer cc = 0; cc < cellContents.length; cc++)
							{
								// "ENEMYPARTY,2:5" adds parties 2 and 5. Every ENEMYPARTY line
								// appends, so repeats are kept.
								enemyParty = EnemyPartyPool.getInstance().getPoolItem(Integer.valueOf(cellContents[cc]));
								
								map.getEnemyParties().add(enemyParty);
							}
						}
					}
				}
				catch(Exception e)
				{
					System.err.println("Error reading file" + filename);
					System.err.println(e.toString());
				
					// The file is closed, but the map stays out of the pool and loading stops.
					try
					{
						reader.close();
					}
					catch(Exception ce)
					{
						System.err.println(ce.toString());
					}
					return;
				}
				
				//Close file
				try
				{
					// A map is added to the pool only after its file is read and closed without
					// error.
					reader.close();
					fileStream.close();
				}
				catch(Exception e)
				{
					System.err.println("Error closing file" + filename);
					System.err.println(e.toString());
				
					return;
				}
				
				//Add to pool
				items.put(i, map);
			}
		}
	}
}
