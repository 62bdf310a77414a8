/*
 * Renders the equipment menu as an 800x600 image from the state of an EquipmentMenuPanel and the
 * game reached through its parent frame. getImage reads the panel's four cursor values, draws the
 * back button and party names, then adds layers that depend on which cursor area is active: the
 * chosen member's four equipped slots, the inventory items that fit the chosen slot, and a line of
 * stat differences for the highlighted item. The inventory pass must run before the stat window,
 * because that pass is what sets the selected item. The marker for the main cursor is drawn last.
 */
package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.Party.InventoryItem;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;
import ixraLix.UI.EquipmentMenuPanel;

public class EquipmentMenuCamera extends GenericCamera
{
	/**
	 * Source of all cursor state and, through its parent frame, of the game; it is set only in the
	 * constructor.
	 */
	private EquipmentMenuPanel panel;
	
	public EquipmentMenuCamera(EquipmentMenuPanel equipmentMenuPanel) 
	{
		panel = equipmentMenuPanel;
	}

	@Override
	public BufferedImage getImage() 
	{
	Integer cursorPos = 0;
	Integer cursorPartyPos = 0;
	Integer cursorEquipPos = 0;
	Integer cursorInvPos = 0;
	HumanPlayer player = null;
	Inventory inv = null;
	InventoryItem invItem = null;
	Item item = null;
	Item equipItem = null;
	Item selItem = null;
	BufferedImage img = null;
	Graphics2D g = null;
	Integer width = 800;
	Integer height = 600;
	Game game = null;
	Integer count = 0;
	Integer x = 0;
	Integer y = 0;
	Boolean toShow = false;
	String str = "";
	
	//create the image to be drawn
	img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
	g = img.createGraphics();
	
	//clear the image, fill with black
	g.setColor(Color.BLACK);
	g.fillRect(0,0,width,height);
	
	//draw the background image
	g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_MENU_EQUIPMENT_BACKGROUND),0,0,width,height,null);
	
	//get the cursor locations
	cursorPos = panel.getCursorPosition();
	cursorPartyPos = panel.getCursorPartyPosition();
	cursorEquipPos = panel.getCursorEquipmentPosition();
	cursorInvPos = panel.getCursorInventoryPosition();
	
	//get the game to retrieve the party and inventory data
	game = panel.getParentMainFrame().getGame();
	// Without a game, only the black fill and background are returned, and the graphics context is
	// released first.
	if (game == null)
	{
		g.dispose();
		return img; //something gone wrong getting the game...
	}
	
	//The back and party buttons are always visible
	//The cursor gets sent along the buttons to choices off to the side
	
	//the back button...
	
	//default to white
	g.setColor(Color.WHITE);
	//bold font, size 32
	g.setFont((FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,32f)));
	g.drawString("Back", 40, 64);
	
	//the party buttons
	for (int i = 0; i < game.getParty().size(); i++)
	{
		// Names are stacked 60 pixels apart from baseline 130, so the third member (i=2) sits at
		// 250; the party marker at 110+60*pos falls 20 pixels above that baseline, beside the
		// text.
		g.drawString(game.getParty().get(i).getName(), 40, 130+(60*i));
	}
	
	//the equipment buttons
	if (cursorPos == EquipmentMenuPanel.CURSOR_PARTY || cursorPos == EquipmentMenuPanel.CURSOR_EQUIPMENT 
		|| cursorPos == EquipmentMenuPanel.CURSOR_INVENTORY)
	{
		// cursorPartyPos is used directly as the party index here; this block runs in the party,
		// equipment and inventory states alike.
		player = game.getParty().get(cursorPartyPos);
		g.setColor(Color.WHITE);
		// Slot lines sit 45 pixels apart from y=45 in the order weapon, helmet, armor, special,
		// matching the slot markers 20 pixels above each at 25, 70, 115 and 160.
		g.setFont((FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,24f)));
		//weapon
		item = player.getWeapon();
		if (item != null)
		{
			g.drawString("Weapon: " + item.getName(), 310, 45);
		}
		else
		{
			g.drawString("Weapon: ", 310, 45);
		}
		//helmet
		item = player.getHelmet();
		if (item != null)
		{
			g.drawString("Helmet: " + item.getName(), 310, 90);
		}
		else
		{
			g.drawString("Helmet: ", 310, 90);
		}
		//armor
		item = player.getArmor();
		if (item != null)
		{
			g.drawString("Armor: " + item.getName(), 310, 135);
		}
		else
		{
			g.drawString("Armor: ", 310, 135);
		}
		//accessory
		item = player.getAccessory();
		if (item != null)
		{
			g.drawString("Special: " + item.getName(), 310, 180);
		}
		else
		{
			g.drawString("Special: ", 310, 180);
		}
	}
	//the inventory...
	if ((cursorPos == EquipmentMenuPanel.CURSOR_EQUIPMENT || cursorPos == EquipmentMenuPanel.CURSOR_INVENTORY)
		&& (cursorPartyPos != -1) && (cursorEquipPos != -1))
	{
		inv = game.getInventory();
		x = 300;
		y = 320;
		g.setFont((FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.PLAIN,20f)));
		// count numbers only the items that are shown, so cursorInvPos indexes this filtered list,
		// not the inventory: with a sword, a helmet and an axe, the axe is entry 1 in weapon mode.
		count = 0;
		for (int i = 0; i < inv.getItems().size(); i++)
		{
			invItem = inv.getItems().get(i);
			item = invItem.getItem();
			//only show types that correspond with the equipment slot
			toShow = false;
			if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_WEAPON &&
				item.getType() == Item.TYPE_WEAPON)
			{
				toShow = true;
			}
			else if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_ARMOR &&
					item.getType() == Item.TYPE_ARMOR)
			{
				toShow = true;
			}
			else if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_ACCESSORY &&
					item.getType() == Item.TYPE_ACCESSORY)
			{
				toShow = true;
			}
			else if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_HELMET &&
					item.getType() == Item.TYPE_HELMET)
			{
				toShow = true;
			}
			
			if (toShow == true)
			{
				// Even entries go in the left column at x, odd ones at x+260, after which y moves
				// down 25, so each pair shares a row: entry 0 at (300,320), 1 at (560,320), then 2
				// at (300,345).
				if (count % 2 == 0) //number is even
				{
					g.drawString(item.getName() + " (" + invItem.getQuantity() + ")", x, y);
				}
				else
				{
					g.drawString(item.getName() + " (" + invItem.getQuantity() + ")", x+260, y);
					y += 25;
				}
				
				//if cursor is on this item...
				if (count == cursorInvPos)
				{
					//draw the cursor
					if (count % 2 == 0) //number is even
					{
						g.fillRect(x-20, y-16, 16, 16);
					}
					else
					{
						// For an odd entry y has already moved to the next row, so 25 is taken
						// back to keep the marker beside the name just drawn.
						g.fillRect((x+260)-20, (y-25)-16, 16, 16);
					}
					//set the selected item
					selItem = item;
				}
				
				// Only shown items advance count, keeping it in step with cursorInvPos.
				count += 1;
			}
		}
	}
	//the equipment stat changes window
	if ((cursorPos == EquipmentMenuPanel.CURSOR_INVENTORY) 
		&& (cursorPartyPos != -1 && cursorEquipPos != -1 && cursorInvPos != -1 && selItem != null))
	{
		// This runs only when the inventory cursor is active and the loop above found an entry at
		// cursorInvPos; otherwise selItem is still null.
		str = "";
		player = game.getParty().get(cursorPartyPos);
		//get the item you're replacing
		if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_WEAPON)
		{
			equipItem = player.getWeapon();
		}
		else if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_HELMET)
		{
			equipItem = player.getHelmet();
		}
		else if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_ARMOR)
		{
			equipItem = player.getArmor();
		}
		else if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_ACCESSORY)
		{
			equipItem = player.getAccessory();
		}
		//if there was nothing to compare, compare the item with no stats
		if (equipItem == null)
		{
			equipItem = new Item();
		}
		//compare item stats
		if (selItem.getStatChanges().getMaxHP() - equipItem.getStatChanges().getMaxHP() != 0)
		{
			str += "HP: " + (selItem.getStatChanges().getMaxHP() - equipItem.getStatChanges().getMaxHP()) + " ";
		}
		if (selItem.getStatChanges().getMaxMP() - equipItem.getStatChanges().getMaxMP() != 0)
		{
			str += "MP: " + (selItem.getStatChanges().getMaxMP() - equipItem.getStatChanges().getMaxMP()) + " ";
		}
		if (selItem.getStatChanges().getAttack() - equipItem.getStatChanges().getAttack() != 0)
		{
			str += "Atk: " + (selItem.getStatChanges().getAttack() - equipItem.getStatChanges().getAttack()) + " ";
		}
		if (selItem.getStatChanges().getDefense() - equipItem.getStatChanges().getDefense() != 0)
		{
			str += "Def: " + (selItem.getStatChanges().getDefense() - equipItem.getStatChanges().getDefense()) + " ";
		}
		if (selItem.getStatChanges().getSkill() - equipItem.getStatChanges().getSkill() != 0)
		{
			str += "Skl: " + (selItem.getStatChanges().getSkill() - equipItem.getStatChanges().getSkill()) + " ";
		}
		if (selItem.getStatChanges().getBarrier() - equipItem.getStatChanges().getBarrier() != 0)
		{
			str += "Bar: " + (selItem.getStatChanges().getBarrier() - equipItem.getStatChanges().getBarrier()) + " ";
		}
		
		//show the string
		g.drawString(str, 280, 250);
	}
	
	g.setColor(Color.WHITE);
	// Each main cursor state gets a 16x16 square to the left of its text: the back button, the
	// party row at cursorPartyPos, or the equipment slot.
	if (cursorPos == EquipmentMenuPanel.CURSOR_QUIT)
	{
		g.fillRect(16, 44, 16, 16);
	}
	else if (cursorPos == EquipmentMenuPanel.CURSOR_PARTY)
	{
		g.fillRect(16, 110+(60*cursorPartyPos), 16, 16);
	}
	else if (cursorPos == EquipmentMenuPanel.CURSOR_EQUIPMENT)
	{
		if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_WEAPON)
		{
			g.fillRect(285, 25, 16, 16);
		}
		else if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_HELMET)
		{
			g.fillRect(285, 70, 16, 16);
		}
		else if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_ARMOR)
		{
			g.fillRect(285, 115, 16, 16);
		}
		else if (cursorEquipPos == EquipmentMenuPanel.EQUIPMENT_CURSOR_ACCESSORY)
		{
			g.fillRect(285, 160, 16, 16);
		}
	}
	
	// Releases the graphics context; the returned image stays usable.
	g.dispose();
	return img;
	}
}
