/*
 * Equipment screen that walks the player through four cursor levels: quit entry, party member,
 * equipment slot, then inventory items of that slot's type. cursorPosition says which level is
 * active. Each level keeps its own index, with -1 meaning not in use. Keys move within a level or
 * step between levels. Choosing an inventory item equips it on the selected member through
 * PlayerItemEquip, then returns to the slot level. Drawing is delegated to an EquipmentMenuCamera
 * that reads these cursor fields through the public getters.
 */
package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.Party.InventoryItem;
import ixraLix.Logic.Camera.EquipmentMenuCamera;
import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Game.PlayerItemEquip;

public class EquipmentMenuPanel extends GenericPanel {
	
	//---- CONSTFIELDS -----------------------------------------------------------------------------------------------------------------------

	private static final long serialVersionUID = 1572223976607715452L;
	
	//---- FIELDS ----------------------------------------------------------------------------------------------------------------------------
	
	private GenericCamera camera = new EquipmentMenuCamera(this);
	
	/**
	 * Level indexes are compared with ==, so assign only the CURSOR_ and EQUIPMENT_CURSOR_
	 * constants or the -1 "unused" marker used throughout this class.
	 */
	private Integer cursorPosition = CURSOR_QUIT;
	private Integer cursorPartyPosition = -1;
	private Integer cursorEquipmentPosition = -1;
	private Integer cursorInventoryPosition = -1;
	
	/**
	 * Levels in navigation order; the action key moves one level deeper and Escape one level back.
	 */
	public static final Integer CURSOR_QUIT = 0;
	public static final Integer CURSOR_PARTY = 1;
	public static final Integer CURSOR_EQUIPMENT = 2;
	public static final Integer CURSOR_INVENTORY = 3;
	
	/**
	 * The slot index also picks which Item type the inventory level lists (weapon, helmet, armor,
	 * accessory).
	 */
	public static final Integer EQUIPMENT_CURSOR_WEAPON = 0;
	public static final Integer EQUIPMENT_CURSOR_HELMET = 1;
	public static final Integer EQUIPMENT_CURSOR_ARMOR = 2;
	public static final Integer EQUIPMENT_CURSOR_ACCESSORY = 3;
	
	//---- CONSTRUCTORS ----------------------------------------------------------------------------------------------------------------------
	
	public EquipmentMenuPanel(Integer id, MainFrame parent) {
		super(id, parent);
	}

	//---- PUBLIC EVENTS ---------------------------------------------------------------------------------------------------------------------
	
	//---- PUBLIC METHODS --------------------------------------------------------------------------------------------------------------------
	
	@Override
	public void ProcessKeyEvent(KeyEvent e) {		
		Game game = null;
		Integer maxInvPos = 0;
		
		game = getParentMainFrame().getGame();
		
		if(cursorPosition == CURSOR_INVENTORY) {
			// Upper bound for the inventory index is the number of items matching the current slot
			// minus one; with 5 matches it is 4. It is only needed in inventory mode, which is
			// entered only when at least one item matches.
			maxInvPos = getNumberItemsAvailableToEquip() - 1;
		}
		
		if(e.getKeyCode() == KeyEvent.VK_DOWN) {
			if(cursorPosition == CURSOR_QUIT) {
				cursorPosition = CURSOR_PARTY;
				cursorPartyPosition = 0;
			}else if(cursorPosition == CURSOR_PARTY) {
				// Moving down past the last party member wraps to the quit entry; with 3 members,
				// index 2 goes to QUIT and the party index is cleared to -1.
				if(cursorPartyPosition == game.getParty().size() - 1) {
					cursorPosition = CURSOR_QUIT;
					cursorPartyPosition = -1;
				}else {
					cursorPartyPosition++;
				}
			}else if(cursorPosition == CURSOR_EQUIPMENT) {
				// Slots cycle weapon, helmet, armor, accessory and back to weapon.
				if(cursorEquipmentPosition == EQUIPMENT_CURSOR_WEAPON) {
					cursorEquipmentPosition = EQUIPMENT_CURSOR_HELMET;					
				}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_HELMET) {
					cursorEquipmentPosition = EQUIPMENT_CURSOR_ARMOR;
				}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ARMOR) {
					cursorEquipmentPosition = EQUIPMENT_CURSOR_ACCESSORY;
				}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ACCESSORY) {
					cursorEquipmentPosition = EQUIPMENT_CURSOR_WEAPON;
				}
			}else if(cursorPosition == CURSOR_INVENTORY) {
				// Up/down step by two and left/right by one, so the filtered item list is
				// navigated as rows of two. From index 3 with max 4, down gives 5 and is clamped
				// to 4.
				cursorInventoryPosition += 2;
				if(cursorInventoryPosition > maxInvPos) cursorInventoryPosition = maxInvPos;
			}
		}else if(e.getKeyCode() == KeyEvent.VK_UP) {
			if(cursorPosition == CURSOR_QUIT) {
				cursorPosition = CURSOR_PARTY;
				// Moving up from the quit entry lands on the last party member, mirroring the wrap
				// on the way down.
				cursorPartyPosition = game.getParty().size() - 1;
			}else if(cursorPosition == CURSOR_PARTY) {
				if(cursorPartyPosition == 0) {
					cursorPartyPosition = -1;
					cursorPosition = CURSOR_QUIT;
				}else {
					cursorPartyPosition--;
				}				
			}else if(cursorPosition == CURSOR_EQUIPMENT) {
				if(cursorEquipmentPosition == EQUIPMENT_CURSOR_WEAPON) {
					cursorEquipmentPosition = EQUIPMENT_CURSOR_ACCESSORY;
				}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_HELMET) {
					cursorEquipmentPosition = EQUIPMENT_CURSOR_WEAPON;
				}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ARMOR) {
					cursorEquipmentPosition = EQUIPMENT_CURSOR_HELMET;
				}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ACCESSORY) {
					cursorEquipmentPosition = EQUIPMENT_CURSOR_ARMOR;
				}
			}else if(cursorPosition == CURSOR_INVENTORY) {
				cursorInventoryPosition -= 2;
				if(cursorInventoryPosition < 0) cursorInventoryPosition = 0;
			}
		}else if(e.getKeyCode() == KeyEvent.VK_LEFT) {
			// Left leaves the slot column back to the party list; the party index is kept, so the
			// same member stays highlighted.
			if(cursorPosition == CURSOR_EQUIPMENT) {
				cursorEquipmentPosition = EQUIPMENT_CURSOR_WEAPON;
				cursorPosition = CURSOR_PARTY;
			}else if(cursorPosition == CURSOR_INVENTORY) {
				cursorInventoryPosition -= 1;
				if(cursorInventoryPosition < 0) cursorInventoryPosition = 0;
			}
		}else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
			// Right only acts on a party member; on the quit entry it does nothing.
			if(cursorPosition == CURSOR_PARTY) {
				cursorPosition = CURSOR_EQUIPMENT;
				cursorEquipmentPosition = EQUIPMENT_CURSOR_WEAPON;
			}else if(cursorPosition == CURSOR_INVENTORY) {
				cursorInventoryPosition += 1;
				if(cursorInventoryPosition > maxInvPos) cursorInventoryPosition = maxInvPos;
			}
		}else if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			processActionKey();		
		}else if(e.getKeyCode() == KeyEvent.VK_SPACE) {
			processActionKey();
		}else if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			processEscapeKey();
		}
		
	}
	
	//---- PRIVATE METHODS -------------------------------------------------------------------------------------------------------------------
	
	private void processActionKey() {
		// Leaving the screen clears every index so the next visit starts fresh on the quit entry.
		if(cursorPosition == CURSOR_QUIT) {
			cursorPosition = CURSOR_QUIT;
			cursorPartyPosition = -1;
			cursorEquipmentPosition = -1;
			cursorInventoryPosition = -1;
			getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		}else if(cursorPosition == CURSOR_PARTY) {
			cursorPosition = CURSOR_EQUIPMENT;
			cursorEquipmentPosition = EQUIPMENT_CURSOR_WEAPON;
		}else if(cursorPosition == CURSOR_EQUIPMENT) {
			// If the inventory holds nothing of the slot's type, the action key does nothing and
			// the cursor stays on the slot.
			Boolean itemsAvailable = false;
			itemsAvailable = areItemsAvailableToEquip();
			
			if(itemsAvailable) {
				cursorPosition = CURSOR_INVENTORY;
				cursorInventoryPosition = 0;
			}			
		}else if(cursorPosition == CURSOR_INVENTORY) {
			Game game = getParentMainFrame().getGame();
			HumanPlayer player = null;
			Item item = null;
			PlayerItemEquip pie = null;
			
			// cursorPartyPosition is still the member chosen before entering equipment.
			player = game.getParty().get(cursorPartyPosition);
			// The inventory index is resolved to the nth item of the current slot's type, using
			// the same filter that bounded the cursor.
			item = getSelectedItem();
			pie = new PlayerItemEquip(game, player, item);
			pie.equipItem();
			
			// After equipping, control returns to the slot level with the same slot highlighted;
			// the inventory index is cleared because the filtered list is rebuilt on the next
			// visit.
			cursorPosition = CURSOR_EQUIPMENT;			
			cursorInventoryPosition = -1;
		}
	}
	
	private void processEscapeKey() {
		// On both the quit entry and a party member, Escape leaves the screen with all indexes
		// reset, like the quit action.
		if(cursorPosition == CURSOR_QUIT) {
			cursorPosition = CURSOR_QUIT;
			cursorPartyPosition = -1;
			cursorEquipmentPosition = -1;
			cursorInventoryPosition = -1;
			getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		}else if(cursorPosition == CURSOR_PARTY) {
			cursorPosition = CURSOR_QUIT;
			cursorPartyPosition = -1;
			cursorEquipmentPosition = -1;
			cursorInventoryPosition = -1;
			getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		}else if(cursorPosition == CURSOR_EQUIPMENT) {
			cursorEquipmentPosition = EQUIPMENT_CURSOR_WEAPON;
			cursorPosition = CURSOR_PARTY;
		}else if(cursorPosition == CURSOR_INVENTORY) {
			cursorPosition = CURSOR_EQUIPMENT;		
			cursorInventoryPosition = -1;
		}
	}
	
	/**
	 * Walks the inventory in order, counting only items whose type matches the current slot. It
	 * returns the item whose rank among those matches equals the inventory index. For [sword,
	 * helm, axe] with the weapon slot and index 1, the helm is skipped and the axe is returned. It
	 * gives null if no match has that rank.
	 */
	private Item getSelectedItem() {
		Integer count = 0;
		Game game = null;
		Inventory inv = null;
		InventoryItem invItem = null;
		Item item = null;
		Boolean inGroup = false;
				
		game = getParentMainFrame().getGame();
		inv = game.getInventory();
		
		for(int i = 0; i < inv.getItems().size(); i++) {
			invItem = inv.getItems().get(i);
			item = invItem.getItem();
			
			inGroup = false;
			
			if(cursorEquipmentPosition == EQUIPMENT_CURSOR_WEAPON && 
					item.getType() == Item.TYPE_WEAPON) {
				inGroup = true;
			}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_HELMET && 
					item.getType() == Item.TYPE_HELMET) {
				inGroup = true;
			}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ARMOR && 
					item.getType() == Item.TYPE_ARMOR) {
				inGroup = true;
			}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ACCESSORY && 
					item.getType() == Item.TYPE_ACCESSORY) {
				inGroup = true;
			}
			
			if(inGroup) {
				if(cursorInventoryPosition == count) {
					return item;
				}
				count++;
			}
		}
		
		return null;
	}
	
	/**
	 * Same type filter as getSelectedItem; the count sets the inventory cursor's upper bound, so
	 * the two filters must stay in step.
	 */
	private Integer getNumberItemsAvailableToEquip() {
		Integer count = 0;
		Game game = null;
		Inventory inv = null;
		InventoryItem invItem = null;
		Item item = null;
				
		game = getParentMainFrame().getGame();
		inv = game.getInventory();
		
		for(int i = 0; i < inv.getItems().size(); i++) {
			invItem = inv.getItems().get(i);
			item = invItem.getItem();
			
			if(cursorEquipmentPosition == EQUIPMENT_CURSOR_WEAPON && 
					item.getType() == Item.TYPE_WEAPON) {
				count++;
			}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_HELMET && 
					item.getType() == Item.TYPE_HELMET) {
				count++;
			}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ARMOR && 
					item.getType() == Item.TYPE_ARMOR) {
				count++;
			}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ACCESSORY && 
					item.getType() == Item.TYPE_ACCESSORY) {
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * Counts with the same filter and reports whether it is above zero; this gates entry into the
	 * inventory level.
	 */
	private Boolean areItemsAvailableToEquip() {
		Boolean itemsAvailable = false;
		Integer count = 0;
		Game game = null;
		Inventory inv = null;
		InventoryItem invItem = null;
		Item item = null;
				
		game = getParentMainFrame().getGame();
		inv = game.getInventory();
		
		for(int i = 0; i < inv.getItems().size(); i++) {
			invItem = inv.getItems().get(i);
			item = invItem.getItem();
			
			if(cursorEquipmentPosition == EQUIPMENT_CURSOR_WEAPON && 
					item.getType() == Item.TYPE_WEAPON) {
				count++;
			}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_HELMET && 
					item.getType() == Item.TYPE_HELMET) {
				count++;
			}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ARMOR && 
					item.getType() == Item.TYPE_ARMOR) {
				count++;
			}else if(cursorEquipmentPosition == EQUIPMENT_CURSOR_ACCESSORY && 
					item.getType() == Item.TYPE_ACCESSORY) {
				count++;
			}			
		}
		
		if(count > 0) itemsAvailable = true;
		
		return itemsAvailable;
	}
	
	/**
	 * The camera renders the whole screen into an image, which is stretched to the panel's current
	 * size.
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		BufferedImage img = camera.getImage();		
		g.drawImage(img, 0, 0, getWidth(), getHeight(), null);
	}
	
	//---- GETTERS ---------------------------------------------------------------------------------------------------------------------------
	
	public Integer getCursorPosition() {
		return cursorPosition;
	}

	/**
	 * Setters store the value as given, with no range check; callers must keep the level/index
	 * pairing used above.
	 */
	public void setCursorPosition(Integer cursorPosition) {
		this.cursorPosition = cursorPosition;
	}

	public Integer getCursorPartyPosition() {
		return cursorPartyPosition;
	}

	public void setCursorPartyPosition(Integer cursorPartyPosition) {
		this.cursorPartyPosition = cursorPartyPosition;
	}

	public Integer getCursorEquipmentPosition() {
		return cursorEquipmentPosition;
	}

	public void setCursorEquipmentPosition(Integer cursorEquipmentPosition) {
		this.cursorEquipmentPosition = cursorEquipmentPosition;
	}

	public Integer getCursorInventoryPosition() {
		return cursorInventoryPosition;
	}

	public void setCursorInventoryPosition(Integer cursorInventoryPosition) {
		this.cursorInventoryPosition = cursorInventoryPosition;
	}
	
}
