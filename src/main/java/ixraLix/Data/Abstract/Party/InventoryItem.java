package ixraLix.Data.Abstract.Party;

import ixraLix.Data.Abstract.Item;

/**
 * A stack of one item in the party's {@link Inventory}.
 */
public class InventoryItem {
	private Item item;
	private Integer quantity;
	
	public InventoryItem(Item item, Integer quantity) {
		this.item = item;
		this.quantity = quantity;
	}
	
	public Item getItem() {
		return item;
	}
	
	public Integer getQuantity() {
		return quantity;
	}
	
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
}
