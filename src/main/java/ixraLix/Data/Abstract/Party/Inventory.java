package ixraLix.Data.Abstract.Party;

import java.util.ArrayList;
import java.util.List;

import ixraLix.Data.Abstract.Item;

public class Inventory {

	private List<InventoryItem> items;

	
	
	public Inventory(){
		items = new ArrayList<InventoryItem>();
	}
	
	public List<InventoryItem> getItems(){
		return this.items;
	}
	
	/**
	 * Items match by reference, so two equal but separate Item objects become separate stacks.
	 */
	public void addItemToInventory(Item item){
		InventoryItem invItem = null;
		Boolean isInInventory = false;
		
		//See if the item is already in the player's inventory
		for(int i = 0; i < this.items.size(); i++){
			invItem = this.items.get(i);
			
			if(invItem.getItem() == item){
				isInInventory = true;
				invItem.setQuantity(invItem.getQuantity() + 1);
			}
		}
		
		//if the item wasnt inthere, we gotta add it
		if(isInInventory == false){
			// A new entry always starts with a quantity of 1.
			invItem = new InventoryItem(item, 1);
			this.items.add(invItem);
		}
	}
	
	public void removeItemFromInventory(Item item){
		InventoryItem invItem = null;
		
		//Find the item in the player's inventory
		for(int i = 0; i < this.items.size(); i++){
			invItem = this.items.get(i);
			
			if(invItem.getItem() == item){
				invItem.setQuantity(invItem.getQuantity() - 1);
				
				// An entry is dropped once its quantity reaches zero. Removing an item that is not
				// held changes nothing.
				if(invItem.getQuantity() <= 0){
					this.items.remove(invItem);
				}
			}
		}
	}
	
	
}
