package ixraLix.Data.Abstract;

import java.util.ArrayList;
import java.util.List;

import ixraLix.Data.Abstract.Enemy.EnemyParty;
import ixraLix.Data.Abstract.NPC.ScriptPlayer;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.World.Map;

/**
 * Container class holding variables and information about the game
 */
public class Game {
	/**
	 * Maximum allowable variables in the engine
	 */
	public static final Integer VARIABLE_LIMIT = 10000;
	
	private List<HumanPlayer> party;
	private Inventory inventory;
	private Integer gold;
	private List<Boolean> variables;
	private Map activeMap;
	private ScriptPlayer activeScript;
	private Shop activeShop;
	private EnemyParty activeEnemyParty;
	
	/**
	 * A new game starts with an empty party and inventory, zero gold, no active map, script, shop
	 * or enemy party, and every variable false.
	 */
	public Game() {
		party = new ArrayList<HumanPlayer>();
		activeMap = null;
		activeScript = null;
		activeShop = null;
		setActiveEnemyParty(null);
		inventory = new Inventory();
		gold = 0;
		
		// Variables are filled up front because set only replaces an existing index. With
		// VARIABLE_LIMIT 10000, valid indices are 0 to 9999 and the list never grows past that.
		variables = new ArrayList<Boolean>();
		for(Integer i = 0; i < Game.VARIABLE_LIMIT; i++) {
			variables.add(false);
		}
	}
	
	/**
	 * Returns the value of the given variable
	 * @param i the variable number
	 * @return whether the variable is flipped
	 */
	public Boolean getVariable(Integer i) {
		// A null index or one outside 0 to VARIABLE_LIMIT - 1 reads as false instead of throwing.
		try {
			return variables.get(i);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Sets the value of the given variable
	 * @param index the variable number
	 * @param value whether the variable is flipped
	 */
	public void setVariable(Integer index, Boolean value) {
		// A null index or one out of range is ignored. A null value is stored as given, so a later
		// getVariable returns null rather than false.
		try {
			variables.set(index, value);
		} catch (Exception e) {
			//Do nothing
		}
	}
	
	/**
	 * Gets the current active party
	 * @return the list of {@link HumanPlayer}s in the active party
	 */
	public List<HumanPlayer> getParty() {
		// The live list is returned, so callers add and remove party members through it.
		return party;
	}
	
	/**
	 * Gets the current active map
	 * @return the current {@link Map}
	 */
	public Map getActiveMap() {
		return activeMap;
	}
	
	/**
	 * Sets the current active map
	 * @param activeMap the new active {@link Map}
	 */
	public void setActiveMap(Map activeMap) {
		this.activeMap = activeMap;
	}
	
	/**
	 * Gets the current amount of gold
	 * @return the current amount of gold
	 */
	public Integer getGold() {
		return gold;
	}
	
	/**
	 * Sets the current amount of gold
	 * @param gold the current amount of gold
	 */
	public void setGold(Integer gold) {
		this.gold = gold;
	}
	
	/**
	 * Gets the current inventory
	 * @return the current {@link Inventory}
	 */
	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Sets the current active script
	 * @param script the new {@link ScriptPlayer}
	 */
	public void setActiveScript(ScriptPlayer script) {
		this.activeScript = script;
	}
	
	/**
	 * Gets the current active script
	 * @return the current {@link ScriptPlayer}
	 */
	public ScriptPlayer getActiveScript() {
		return activeScript;
	}
	
	/**
	 * Gets the current active shop
	 * @return the current {@link Shop}
	 */
	public Shop getActiveShop() {
		return activeShop;
	}
	
	/**
	 * Sets the current active shop
	 * @param activeShop {@link Shop} to set as active
	 */
	public void setActiveShop(Shop activeShop) {
		this.activeShop = activeShop;
	}

	/**
	 * Gets the current active enemy party
	 * @return the current {@link EnemyParty}
	 */
	public EnemyParty getActiveEnemyParty() {
		return activeEnemyParty;
	}
	
	/**
	 * Sets the current active enemy party
	 * @param enemyPartyBattle new {@link EnemyParty}
	 */
	public void setActiveEnemyParty(EnemyParty enemyPartyBattle) {
		this.activeEnemyParty = enemyPartyBattle;
	}
}
