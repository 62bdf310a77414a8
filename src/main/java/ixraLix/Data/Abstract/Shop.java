package ixraLix.Data.Abstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Blueprint for shops that the player can purchase items from
 */
public class Shop {
	private Integer ID;
	private List<Item> items;
	
	public Shop() {
		items = new ArrayList<Item>();
		// The ID stays -1 until setID is called, and the item list starts empty.
		ID = -1;
	}
	
	/**
	 * Gets the list of items that this shop sells
	 * @return the list of items that this shop sells
	 */
	public List<Item> getItems() {
		// Returns the live list, so stock is changed through it.
		return items;
	}

	/**
	 * Gets the shop's ID
	 * @return the shop's ID
	 */
	public Integer getID() {
		return ID;
	}

	/**
	 * Sets the shop's ID
	 * @param iD the shop's ID
	 */
	public void setID(Integer iD) {
		ID = iD;
	}
}
