package ixraLix.Logic.Game;

import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.Party.InventoryItem;
import ixraLix.Data.Abstract.Party.Skill;
import ixraLix.Resources.SkillPool;

/*
 * Class for when the player team uses an item and either heals their own team
 * or gives a tome to the team to teach a skill to an individual player
 *
 */
public class PlayerItemUse 
{
	// PlayerItemUse : constructor
	// - Inventory 			:	the player's team inventory
	// - InventoryItem		:	the item in the inventory being used
    private Inventory inventory;
    private InventoryItem invItem;

    public PlayerItemUse(Inventory inventory, InventoryItem inventoryItem)
    {
        this.invItem = inventoryItem;
        this.inventory = inventory;
    }

    // useItem : use an item on a player
    // - HumanPlayer		:	the player who is receiving the effect of the item
    public void useItem(HumanPlayer player)
    {
        Item item = null;
        // Set to false whenever the item would have no effect, so that the item is not consumed.
        Boolean decreaseItem = true;

        // Get the item being used
        item = invItem.getItem();

        // Determine which type of item we are using
        if (item.getType() == Item.TYPE_HEALING)
        {
            // Make sure player is alive and is not at full health
            if ((player.getHP() != 0) && (player.getHP().intValue() != player.getMaxHP().intValue()))
            {
            	// The HP checks above use intValue() because == on two Integer objects compares
            	// references. Healing is capped at max HP.
            	player.setHP(player.getHP() + item.getStatChanges().getHP());
                if (player.getHP() > player.getMaxHP())
                	player.setHP(player.getMaxHP());
            }
            else
                decreaseItem = false;
        }
        else if(item.getType() == Item.TYPE_REVIVE)
        {
            // If the player is at 0 HP, revive them to their determined HP amount
            if (player.getHP() == 0)
            {
            	// Revive works only at exactly 0 HP, and the HP gained is capped at max HP.
            	player.setHP(player.getHP() + item.getStatChanges().getHP());
                if (player.getHP() > player.getMaxHP())
                	player.setHP(player.getMaxHP());
            }
            else
                decreaseItem = false;
        }
        else if(item.getType() == Item.TYPE_MP_HEALING)
        {
            // Only use the item if the player is not at full MP
            if ((player.getMP().intValue() != player.getMaxMP().intValue()))
            {
            	// MP items have no living check, so they also apply at 0 HP.
            	player.setMP(player.getMP() + item.getStatChanges().getMP());
                if (player.getMP() > player.getMaxMP())
                	player.setMP(player.getMaxMP());
            }
            else
                decreaseItem = false;
        }
        else if (item.getType() == Item.TYPE_TOME)
        {
            // A tome is consumed only when the skill is not already in the player's list, as
            // judged by contains.
            Skill skill = SkillPool.getInstance().getPoolItem(item.getSkillID());
            // Add skill to the player if they don't know it
            if (!player.getSkills().contains(skill))
            	player.getSkills().add(skill);
            else
                decreaseItem = false;
        }
        // Using the last item removes the whole entry instead of leaving a quantity of 0.
        if (decreaseItem) 
        {
            // Now that item is used, decrease the item's quantity
            if (invItem.getQuantity() == 1)
            	dropItem();
            else
            	invItem.setQuantity(invItem.getQuantity() - 1);
        }
    }

    // dropItem : drop a single item from the inventory
    public void dropItem()
    {
        // Removes the whole entry, whatever its quantity.
        inventory.getItems().remove(invItem);
    }
}
