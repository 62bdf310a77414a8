package ixraLix.Logic.Game;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.Party.InventoryItem;
import ixraLix.Data.Abstract.Party.Skill;
import ixraLix.Data.Abstract.World.Map;
import ixraLix.Data.Abstract.World.MapCell;
import ixraLix.Resources.GameConfigPool;
import ixraLix.Resources.HeroPool;
import ixraLix.Resources.ItemPool;
import ixraLix.Resources.MapPool;
import ixraLix.Resources.SkillPool;

/**
 * Factory to generate new Game objects to begin new games, or load saved ones
 */
public class GameFactory {
	/**
	 * Prefix folder to store all saved games
	 */
	public static final String savePath = ".ixraLix";
	/**
	 * Base save file name, add a number to the filename to differentiate saves
	 */
	public static final String saveFileBase = "rpg";
	/**
	 * File extension of the save file
	 */
	public static final String saveFileExt = ".sav";
	
	/**
	 * Creates a new Game object
	 * @return new Game object, ready for play
	 */
	public static Game CreateNewGame() {
		Integer key = 0;
		Integer x = 0;
		Integer y = 0;
		HumanPlayer p = null;
		Map m = null;
		Game g = null;
		MapCell mc = null;
		MusicPlayer mp = null;
		
		
		g = new Game();
		
		// Starting hero
		key = GameConfigPool.getInstance().getPoolItem(GameConfigPool.ID_STARTING_HERO_ID);
		p = HeroPool.getInstance().getCopyOfItem(key);
		g.getParty().add(p);		
		
		// Starting Map
		key = GameConfigPool.getInstance().getPoolItem(GameConfigPool.ID_STARTING_MAP_ID);
		m = MapPool.getInstance().getPoolItem(key);
		g.setActiveMap(m);
		
		// Place starting hero on the map
		x = GameConfigPool.getInstance().getPoolItem(GameConfigPool.ID_STARTING_MAP_X);
		y = GameConfigPool.getInstance().getPoolItem(GameConfigPool.ID_STARTING_MAP_Y);
		// Rows are indexed by y, then x. A configured position outside the map throws.
		mc = m.getRows().get(y).get(x);
		mc.setCharacter(p);
		
		// Starting gold
		key = GameConfigPool.getInstance().getPoolItem(GameConfigPool.ID_STARTING_GOLD);
		// The key variable is reused here to hold the starting gold amount.
		g.setGold(key);
		
		// Start the music
		mp = MusicPlayer.getInstance();
		// playSound does nothing if this same sound object is already current.
		mp.playSound(m.getBackgroundMusic());
		
		return g;
	}
	
	/**
	 * Determines if the save file exists from USER.HOME\.ixraLix\rpgi.sav where i is a save 
	 * @param i - save slot
	 * @return true/false
	 */
	public static Boolean doesSaveGameExist(Integer i) {
		String path = "";
		Boolean result = false;
		File file = null;
		
		path = getFilename(i);
		
		try {
			file = new File(path);
			// Any exception while checking is reported as no save.
			result = file.exists();
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Retrieves the absolute file name of the game to save or load
	 * @param i - save slot
	 * @return absolute path of the save file
	 */
	private static String getFilename(Integer i) {
		// For slot 2 this gives <user.home>/.ixraLix/rpg2.sav.
		String filename = saveFileBase + i.toString() + saveFileExt;
		String homeDir = System.getProperty("user.home");
		String path = "";
		
		path = homeDir + File.separator + savePath + File.separator + filename;
		
		return path;
	}
	
	/**
	 * Gets the directory where save files are stored
	 * @return directory
	 */
	private static String getFolder() {
		String homeDir = System.getProperty("user.home");
		String path = "";
		path = homeDir + File.separator + savePath;
		
		return path;
	}
	
	/**
	 * Saves game file
	 * @param i - Save slot number
	 * @param g - Game to save
	 */
	public static void saveGame(Integer i, Game g) {
		String filename = "";
		String path = "";
		File file = null;
		FileWriter writer = null;
		File folder = null;
		
		filename = getFilename(i);
		path = getFolder();
		
		try {
			folder = new File(path);
			
			if (!folder.exists()) {
				// mkdir creates only the last folder, so the user's home directory must already
				// exist.
				folder.mkdir();
			}
			
			// The game is written to a temporary file, which replaces the old save only once it is
			// complete, so a failed save keeps the old one.
			file = new File(filename + ".tmp");
			
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			
			writer = new FileWriter(file);
		
			// The section order matters for loading. INFO places party member 0 on the map, so the
			// CHARACTER sections must come before it.
			for (Integer c = 0; c < g.getParty().size(); c++) {
				saveCharacter(writer, g, c);
			}

			saveInventory(writer, g);
			
			saveGameInfo(writer, g);
			
			saveVariables(writer, g);
			
			writer.close();
			Files.move(file.toPath(), new File(filename).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			System.err.println("Cannot save file: " + path);
			System.err.println(e.getMessage());
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException ioe) {
				System.err.println(ioe.getMessage());
			}
			if (file != null) {
				file.delete();
			}
		}
	}
	
	/**
	 * Saves a character
	 * @param w - Writer
	 * @param g - Game information
	 * @param c - Character position in the game
	 * @throws IOException - write failed
	 */
	private static void saveCharacter(FileWriter w, Game g, Integer c) throws IOException {
		HumanPlayer p = null;
		Skill s = null;
		
		p = g.getParty().get(c);
		
		// Format: a header line, key:value lines, then -END-. Loading splits on ':' and takes only
		// the second column, so a name containing ':' is cut at its first colon.
		w.write("-CHARACTER-\n");
		
		// Meta Data
		w.write("HeroID:" + p.getHeroID() + "\n");
		w.write("Level:" + p.getLevel() + "\n");;
		w.write("Name:" + p.getName() + "\n");
		w.write("CurExp:" + p.getExperience() + "\n");
		w.write("ExpToNext:" + p.getExperienceToNextLevel() + "\n");
		
		// Equipment lines are written only for filled slots. Missing lines leave a slot as the
		// loaded hero had it.
		w.write("Position:" + p.getCharacterPosition() + "\n");
		
		// Items
		if (p.getWeapon() != null) { w.write("Weapon:" + p.getWeapon().getID() + "\n");	}
		if (p.getHelmet() != null) { w.write("Helmet:" + p.getHelmet().getID() + "\n");	}
		if (p.getArmor() != null) { w.write("Armor:" + p.getArmor().getID() + "\n"); }
		if (p.getAccessory() != null) { w.write("Accessory:" + p.getAccessory().getID() + "\n"); }
		
		// HP/MP
		w.write("MaxHP:" + p.getBaseMaxHP() + "\n");
		w.write("HP:" + p.getBaseHP() + "\n");
		w.write("MaxMP:" + p.getBaseMaxMP() + "\n");
		w.write("MP:" + p.getBaseMP() + "\n");
		
		// Stats
		w.write("Atk:" + p.getBaseAttack() + "\n");
		w.write("Def:" + p.getBaseDefense() + "\n");
		w.write("Mag:" + p.getBaseSkill() + "\n");
		w.write("Bar:" + p.getBaseBarrier()  + "\n");
		
		// Skills
		for (Integer i = 0; i < p.getSkills().size(); i++) {
			s = p.getSkills().get(i);
			w.write("Skill:" + s.getID() + "\n");
		}
		
		w.write("-END-\n");
	}
	
	/**
	 * Saves the party inventory
	 * @param w - Writer
	 * @param g - Game object
	 * @throws IOException - cannot write
	 */
	private static void saveInventory(FileWriter w, Game g) throws IOException {
		InventoryItem ii = null;
		Inventory inv = null;
		
		w.write("-INVENTORY-\n");
		inv = g.getInventory();
		for (Integer i = 0; i < inv.getItems().size(); i++) {
			ii = inv.getItems().get(i);
			// Written as itemID:quantity.
			w.write(ii.getItem().getID().toString() + ":" + ii.getQuantity().toString() + "\n");
		}
		w.write("-END-\n");
	}
	
	/**
	 * Saves game data
	 * @param w - file writer
	 * @param g - game data
	 * @throws IOException - if writer cannot process
	 */
	private static void saveGameInfo(FileWriter w, Game g) throws IOException {
		w.write("-INFO-\n");
		w.write("ActiveMap:" + g.getActiveMap().getID() + "\n");
		// Requires a non-empty party whose first member is on the active map.
		w.write("PosX:" + g.getActiveMap().findCharacter(g.getParty().get(0)).getX() + "\n");
		w.write("PosY:" + g.getActiveMap().findCharacter(g.getParty().get(0)).getY()+ "\n");
		w.write("Gold:" + g.getGold() + "\n");
		w.write("-END-\n");
	}
	
	/**
	 * Saves variables of the game
	 * @param w - file writer
	 * @param g - current game info
	 * @throws IOException - cannot write info
	 */
	private static void saveVariables(FileWriter w, Game g) throws IOException {
		w.write("-VARIABLES-\n");
		for (Integer i = 0; i < Game.VARIABLE_LIMIT; i++) {
			// Every index from 0 to VARIABLE_LIMIT-1 is written. On load, Boolean.valueOf reads
			// any text other than "true" (ignoring case) as false.
			w.write(i.toString() + ":" + g.getVariable(i).toString() + "\n");
		}
		w.write("-END-\n");
	}
	
	/**
	 * Loads a game from a file
	 * @param i - save slot
	 * @return loaded game, or a new game if the file cannot be read
	 */
	public static Game loadGame(Integer i) {
		Game g = new Game();
		String path = "";
		File file = null;
		BufferedReader reader = null;
		String line = "";
		
		path = getFilename(i);
		
		try {
			file = new File(path);
			reader = new BufferedReader(new FileReader(file));
			
			// ready() acts as the end-of-data test. Lines that match no section header are
			// skipped.
			while (reader.ready()) {
				line = reader.readLine();
				
				if (line.startsWith("-CHARACTER-")) {
					loadCharacter(reader, g);
				} else if (line.startsWith("-INVENTORY-")) {
					loadInventory(reader, g);
				} else if (line.startsWith("-INFO-")) {
					loadGameInfo(reader, g);
				} else if (line.startsWith("-VARIABLES-")) {
					loadVariables(reader, g);
				}
			}
			
			reader.close();
		} catch (Exception e) {
			System.err.println("Cannot load file: " + path);
			System.err.println(e.getMessage());
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException ioe) {
				System.err.println(ioe.getMessage());
			}
			// Any exception discards the partly filled game and starts a fresh one instead.
			return CreateNewGame();
		}
		
		// This runs outside the try, so a failure here is not turned into a new game. It needs an
		// ActiveMap line to have been loaded.
		MusicPlayer.getInstance().playSound(g.getActiveMap().getBackgroundMusic());
		return g;
	}

	/**
	 * Loads a character from a file
	 * @param r - Buffered reader
	 * @param g - Game
	 * @throws IOException - cannot process file
	 */
	private static void loadCharacter(BufferedReader r, Game g) throws IOException {
		// HeroID must come before every other key, because the others write to p, which stays null
		// until then. Saved values then override the hero's defaults.
		String line = "";
		String[] columns = null;
		Integer intVal = -1;
		HumanPlayer p = null;
		Skill s = null;
		Item item = null;
		
		// If the data ends before -END-, the method returns with whatever was read so far.
		while (r.ready()) {
			line = r.readLine();
			
			// End reading character and return
			if (line.equals("-END-")) {
				return;
			} 
			else if (line.startsWith("HeroID:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p = HeroPool.getInstance().getCopyOfItem(intVal);
				g.getParty().add(p);
			} else if (line.startsWith("MaxHP:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setMaxHP(intVal);
			} else if (line.startsWith("HP:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setHP(intVal);
			} else if (line.startsWith("MaxMP:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setMaxMP(intVal);
			} else if (line.startsWith("MP:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setMP(intVal);
			} else if (line.startsWith("Name")) {
				columns = line.split(":");
				p.setName(columns[1]);
			}else if (line.startsWith("Level:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setLevel(intVal);
			} else if (line.startsWith("CurExp:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setExperience(intVal);
			} else if (line.startsWith("ExpToNext:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setExperienceToNextLevel(intVal);
			} else if (line.startsWith("Position:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setCharacterPosition(intVal);
			} else if (line.startsWith("Skill:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				s = SkillPool.getInstance().getPoolItem(intVal);
				// Loaded skills are added to the hero's existing skill list, not set in place of
				// it.
				p.getSkills().add(s);
			} else if (line.startsWith("Atk:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setAttack(intVal);
			} else if (line.startsWith("Def:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setDefense(intVal);
			} else if (line.startsWith("Mag:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setSkill(intVal);
			} else if (line.startsWith("Bar:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				p.setBarrier(intVal);
			} else if (line.startsWith("Weapon:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				item = ItemPool.getInstance().getPoolItem(intVal);
				p.setWeapon(item);
			} else if (line.startsWith("Helmet:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				item = ItemPool.getInstance().getPoolItem(intVal);
				p.setHelmet(item);
			} else if (line.startsWith("Armor:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				item = ItemPool.getInstance().getPoolItem(intVal);
				p.setArmor(item);
			} else if (line.startsWith("Accessory:")) {
				columns = line.split(":");
				intVal = Integer.valueOf(columns[1]);
				item = ItemPool.getInstance().getPoolItem(intVal);
				p.setAccessory(item);
			}
		}
	}
	
	/**
	 * Loads inventory items
	 * @param r - file reader
	 * @param g - game
	 * @throws IOException - cannot read
	 */
	private static void loadInventory(BufferedReader r, Game g) throws IOException {
		Item item = null;
		Inventory inv = null;
		String line = "";
		Integer ID = -1;
		Integer qty = 0;
		String[] columns = null;
		
		inv = g.getInventory();
		
		while (r.ready()) {
			line = r.readLine();
			
			// Return when reading is complete
			if (line.equals("-END-")) {
				return;
			}
			
			columns = line.split(":");
			ID = Integer.valueOf(columns[0]);
			qty = Integer.valueOf(columns[1]);
			
			item = ItemPool.getInstance().getPoolItem(ID);
			// The item is added once per unit. A quantity of 0 or less adds nothing.
			for (Integer i = 0; i < qty; i++) {
				inv.addItemToInventory(item);
			}
		}
	}
	
	/**
	 * Loads game info
	 * @param r - file reader
	 * @param g - game
	 * @throws IOException - cannot read
	 */
	private static void loadGameInfo(BufferedReader r, Game g) throws IOException {
		String line = "";
		String[] columns = null;
		Map m = null;
		HumanPlayer p = null;
		
		Integer activeMapID = -1;
		Integer posX = -1;
		Integer posY = -1;
		Integer gold = 0;
		
		while (r.ready()) {
			line = r.readLine();

			if (line.equals("-END-")) {
				return;
			} else if (line.startsWith("ActiveMap:")) {
				columns = line.split(":");
				activeMapID = Integer.valueOf(columns[1]);
				g.setActiveMap(MapPool.getInstance().getPoolItem(activeMapID));
			} else if (line.startsWith("PosX:")) {
				columns = line.split(":");
				posX = Integer.valueOf(columns[1]);
			} else if (line.startsWith("PosY:")) {
				columns = line.split(":");
				posY = Integer.valueOf(columns[1]);
			} else if (line.startsWith("Gold:")) {
				columns = line.split(":");
				gold = Integer.valueOf(columns[1]);
				g.setGold(gold);
			}
			
			// process map via characters once info has loaded
			if (posX != -1 && posY != -1) {
				m = g.getActiveMap();
				p = g.getParty().get(0);
				m.getRows().get(posY).get(posX).setCharacter(p);
			}
		}	
	}
	
	/**
	 * Loads game variables
	 * @param r - file reader
	 * @param g - game
	 * @throws IOException - cannot read
	 */
	private static void loadVariables(BufferedReader r, Game g) throws IOException {
		String line = "";
		Integer ID = -1;
		Boolean value = false;
		String[] columns = null;
		
		while (r.ready()) {
			line = r.readLine();
			
			if (line.equals("-END-")) {
				return;
			}
			
			columns = line.split(":");
			ID = Integer.valueOf(columns[0]);
			value = Boolean.valueOf(columns[1]);
			// Read as index:boolean.
			g.setVariable(ID, value);
		}
	}
}
