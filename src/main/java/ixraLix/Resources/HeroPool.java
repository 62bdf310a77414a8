package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Raw.Graphics.CharacterSet;

/**
 * Singleton of hero templates read from Config/heros.cfg, keyed by hero id. Code that changes a
 * hero should work on getCopyOfItem, not getPoolItem.
 */
public class HeroPool 
{
	private static HeroPool instance;
	private Dictionary<Integer, HumanPlayer> items = new Hashtable<Integer, HumanPlayer>();
	
	private HeroPool()
	{
		loadData();
	}
	
	public static HeroPool getInstance()
	{
		if(instance == null)
			instance = new HeroPool();		
		
		return instance;
	}
	
	public HumanPlayer getPoolItem(Integer i)
	{
		HumanPlayer item = null;
		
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
	 * This method returns a "deep" copy of the hero from the pool, as opposed to just returning the memory
	 * address of the object in the instance. This way, when the hero is manipulated in game, it does not
	 * mysteriously affect all instantiations of the same hero across all aspects of the game/menu/battle/etc
	 * **/
	public HumanPlayer getCopyOfItem(Integer i)
	{
		// Precondition: i must be loaded. Otherwise h is null and the first getter throws
		// NullPointerException.
		HumanPlayer p = new HumanPlayer();
		HumanPlayer h = HeroPool.getInstance().getPoolItem(i);
		
		//Add status stuff
		p.setHeroID(h.getHeroID());
		// Only the fields set below are carried over; anything else keeps what HumanPlayer()
		// gives.
		p.setAttack(h.getAttack());
		p.setBarrier(h.getBarrier());
		p.setCharSet(h.getCharSet());
		p.setDefense(h.getDefense());
		p.setHP(h.getHP());
		p.setMaxHP(h.getMaxHP());
		p.setMP(h.getMP());
		p.setMaxMP(h.getMaxMP());
		p.setSkill(h.getSkill());
		
		p.setName(h.getName());
		
		return p;
	}
	
	
	private void loadData()
	{
		String filename = "heros.cfg";
		String columns[] = null;
		
		InputStream fileStream = null;
		BufferedReader reader = null;
		
		String line = "";
		HumanPlayer hero = null;
		CharacterSet cs = null;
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
			// A bad row ends reading. Heroes read before it stay loaded.
			while(reader.ready())
			{
				//Setup
				line = reader.readLine();
				columns = line.split(",");
						
				// The header row starts with "ID". Column 1 is the name, and columns 4 to 9 go in
				// order to the six numeric constructor arguments.
				if(!columns[0].equals("ID"))
				{	
					ID = Integer.valueOf(columns[0]);
					// CharacterSetPool loads on its first use here. Column 2 feeds both this
					// lookup and the last constructor argument.
					cs = CharacterSetPool.getInstance().getPoolItem(Integer.parseInt(columns[2]));
					
					hero = new HumanPlayer(ID, 
							Integer.valueOf(columns[4]),
							Integer.valueOf(columns[5]),
							Integer.valueOf(columns[6]),
							Integer.valueOf(columns[7]),
							Integer.valueOf(columns[8]),
							Integer.valueOf(columns[9]),
							cs,
							columns[1],
							Integer.valueOf(columns[2])
							);
							
					items.put(Integer.parseInt(columns[0]), hero);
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
