package ixraLix.Logic.Game;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.HumanPlayer;

/*
 * Class for when the player team equips an item on an individual player
 *
 */
public class PlayerItemEquip 
{
	// PlayerItemEquip : constructor
	// - HumanPlayer		:	the player who is equipping an item
	// - Item 				:	the item to be equipped to the player
	// - Game				:	the game information structure
    private HumanPlayer player;
    private Item itemToEquip;
    private Game game;

    public PlayerItemEquip(Game game, HumanPlayer player, Item item)
    {
        this.player = player;
        this.itemToEquip = item;
        this.game = game;
    }

    // equipItem : equip an item to a player
    public void equipItem()
    {
        Integer type = itemToEquip.getType();
        Item oldEquipItem = null;

        // Get the current equipped item to place in inventory when new item is unequipped
        if(type == Item.TYPE_WEAPON)
        {
        	// Each slot is emptied before the inventory changes. The old item goes back to the
        	// inventory before the new one is taken out.
        	oldEquipItem = player.getWeapon();
            // Now remove the current item
        	player.setWeapon(null);
        }
        else if(type == Item.TYPE_HELMET)
        {
        	oldEquipItem = player.getHelmet();
            // Now remove the current item
        	player.setHelmet(null);
        }
        else if(type == Item.TYPE_ARMOR)
        {
        	oldEquipItem = player.getArmor();
            // Now remove the current item
        	player.setArmor(null);
        }
        else if(type == Item.TYPE_ACCESSORY)
        {
        	oldEquipItem = player.getAccessory();
            // Now remove the current item
        	player.setAccessory(null);
        }
        // An empty slot yields null, so nothing is returned to the inventory.
        if (oldEquipItem != null)
        	game.getInventory().addItemToInventory(oldEquipItem);

        // Take the new item from the inventory
        game.getInventory().removeItemFromInventory(itemToEquip);

        // Now equip the player with the new item
        if(type == Item.TYPE_WEAPON)
        	player.setWeapon(itemToEquip);
        else if(type == Item.TYPE_HELMET)
        	player.setHelmet(itemToEquip);
        else if(type == Item.TYPE_ARMOR)
        	player.setArmor(itemToEquip);
        else if(type == Item.TYPE_ACCESSORY)
        	player.setAccessory(itemToEquip);
    }
}
