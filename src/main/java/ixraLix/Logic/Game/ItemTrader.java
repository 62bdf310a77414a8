package ixraLix.Logic.Game;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;

/**
 * Handles making purchases of items within shops
 */
public class ItemTrader {
	/**
	 * Game session that will make the trade
	 */
	private Game game;
	
	/**
	 * Constructor
	 * @param g - game session
	 */
	public ItemTrader(Game g) {
		this.game = g;
	}
	
	/**
	 * Handles buying an item
	 * @param i - item to buy
	 * @return true/false for success
	 */
	public Boolean buyItem(Item i) {
		Boolean result = false;
		
		// A price exactly equal to the gold held is allowed and leaves 0 gold.
		if (this.game.getGold() >= i.getGoldCost()) {
			this.game.setGold(this.game.getGold() - i.getGoldCost());
			this.game.getInventory().addItemToInventory(i);
			
			result = true;
		} else {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Handles selling an item
	 * @param i - item to sell
	 * @return true/false for success
	 */
	public Boolean sellItem(Item i) {
		Boolean result = true;
		
		// Integer division, so an item costing 15 returns 7 gold. The method always reports
		// success.
		this.game.setGold(this.game.getGold() + i.getGoldCost() / 2); // Half gold cost returns
		this.game.getInventory().removeItemFromInventory(i);
		
		return result;
	}
	

}
