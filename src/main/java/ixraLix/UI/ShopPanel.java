/*
 * Drives the shop screen through a two-level cursor. The top row holds buy, sell and cancel, and
 * buy or sell opens an item list in which invCursorPosition picks an entry counted from 1. The
 * action key on a list sends a buy or sell request through a new ItemTrader for the frame's game
 * and stores a result line in message, which every key press clears first. Escape backs out one
 * level, from a list to its top-row entry and from the top row to the game screen, while the
 * camera does all drawing.
 */
package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Shop;
import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Camera.ShopCamera;
import ixraLix.Logic.Game.ItemTrader;

/** The IO and Graphics for the game's shop screen
 */
public class ShopPanel extends GenericPanel{

	private static final long serialVersionUID = 6538729434640140830L;
	
	private GenericCamera camera;
	private Integer cursorPosition;
	/**
	 * One-based position in the shop's item list or in the player's inventory, depending on
	 * cursorPosition; the item used is the list entry at this value minus one, so position 1 reads
	 * index 0.
	 */
	private Integer invCursorPosition;
	/**
	 * Cleared at the start of every key event, so a result stays visible only until the next key
	 * press.
	 */
	private String message;
	
	/**  Possible Cursor positions */
	public static final Integer CURSOR_CANCEL          = 0;
	public static final Integer CURSOR_BUY             = 1;
	public static final Integer CURSOR_SELL            = 2;
	/**
	 * The two inventory modes are entered only through the action key on BUY or SELL, never by the
	 * arrow keys.
	 */
	public static final Integer CURSOR_BUY_INVENTORY   = 3;
	public static final Integer CURSOR_SELL_INVENTORY  = 4;

	public ShopPanel(Integer id, MainFrame p) {
        super(id, p);
        this.camera = new ShopCamera(this);
        // Starts on buy rather than cancel.
        this.cursorPosition = ShopPanel.CURSOR_BUY;
        this.invCursorPosition = 0;
        this.message = "";
	}

	@Override
	public void ProcessKeyEvent(KeyEvent e) {
		
		// Reset message
		this.message = "";

        // Check for action, escape and directional keys
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        	processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        	processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        	processEscapeKey();
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        	
        	// Down moves two entries, as if the list were laid out two per row, and clamps to the
        	// last item: with 5 shop items, position 4 becomes 6 and is clamped to 5.
        	if (this.cursorPosition == ShopPanel.CURSOR_BUY_INVENTORY) {
        		this.invCursorPosition = this.invCursorPosition + 2;
        		if (this.invCursorPosition > getShopItemCount())  {
        			this.invCursorPosition = getShopItemCount();
        		}
        	} else if (this.cursorPosition == ShopPanel.CURSOR_SELL_INVENTORY) {
        		this.invCursorPosition = this.invCursorPosition + 2;
        		if (this.invCursorPosition > getPlayerItemCount())  {
        			this.invCursorPosition = getPlayerItemCount();
        		}
        	}
        	
        } else if (e.getKeyCode() == KeyEvent.VK_UP) {
        	
        	if (this.cursorPosition == ShopPanel.CURSOR_BUY_INVENTORY) {
        		// Up moves back two and clamps at 1, so position 2 becomes 0 and then 1.
        		this.invCursorPosition = this.invCursorPosition - 2;
        		if (this.invCursorPosition < 1)  {
        			this.invCursorPosition = 1;
        		}
        	} else if (this.cursorPosition == ShopPanel.CURSOR_SELL_INVENTORY) {
        		this.invCursorPosition = this.invCursorPosition - 2;
        		if (this.invCursorPosition < 1)  {
        			this.invCursorPosition = 1;
        		}
        	}
        	
        } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
        	
        	// On the top row Left and Right cycle through Buy, Sell and Cancel in that order,
        	// which differs from the numeric order of the constants.
        	if (this.cursorPosition == ShopPanel.CURSOR_BUY) {
        		this.cursorPosition = ShopPanel.CURSOR_CANCEL;
        	} else if (this.cursorPosition == ShopPanel.CURSOR_SELL) {
        		this.cursorPosition = ShopPanel.CURSOR_BUY;
        	} else if (this.cursorPosition == ShopPanel.CURSOR_CANCEL) {
        		this.cursorPosition = ShopPanel.CURSOR_SELL;
        	} else if (this.cursorPosition == ShopPanel.CURSOR_BUY_INVENTORY) {
        		this.invCursorPosition = this.invCursorPosition - 1;
        		if (this.invCursorPosition < 1)  {
        			this.invCursorPosition = 1;
        		}
        	} else if (this.cursorPosition == ShopPanel.CURSOR_SELL_INVENTORY) {
        		this.invCursorPosition = this.invCursorPosition - 1;
        		if (this.invCursorPosition < 1)  {
        			this.invCursorPosition = 1;
        		}
        	}
        	
        } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {

        	if (this.cursorPosition == ShopPanel.CURSOR_BUY) {
        		this.cursorPosition = ShopPanel.CURSOR_SELL;
        	} else if (this.cursorPosition == ShopPanel.CURSOR_SELL) {
        		this.cursorPosition = ShopPanel.CURSOR_CANCEL;
        	} else if (this.cursorPosition == ShopPanel.CURSOR_CANCEL) {
        		this.cursorPosition = ShopPanel.CURSOR_BUY;
        	} else if (this.cursorPosition == ShopPanel.CURSOR_BUY_INVENTORY) {
        		// Right moves one item forward and stops on the last one without wrapping.
        		this.invCursorPosition = this.invCursorPosition + 1;
        		if (this.invCursorPosition > getShopItemCount())  {
        			this.invCursorPosition = getShopItemCount();
        		}
        	} else if (this.cursorPosition == ShopPanel.CURSOR_SELL_INVENTORY) {
        		this.invCursorPosition = this.invCursorPosition + 1;
        		if (this.invCursorPosition > getPlayerItemCount())  {
        			this.invCursorPosition = getPlayerItemCount();
        		}
        	} 
        }
	}
	
	/** Process Input when user hits the action key in the shop
     */
	private void processActionKey() {
		if (this.cursorPosition == CURSOR_CANCEL) {
			getParentMainFrame().showScreen(MainFrame.PANEL_GAME);
		} else if (this.cursorPosition == CURSOR_BUY) {
			// A list is entered only when it has at least one item, so an index of 1 is valid when
			// the list opens.
			if (shopHasInventory()) {
				this.cursorPosition = ShopPanel.CURSOR_BUY_INVENTORY;
				this.invCursorPosition = 1;
			} else {
				this.message = "Shop has nothing to sell";
			}
		} else if (this.cursorPosition == CURSOR_SELL) {
			if (playerHasInventory()) {
				this.cursorPosition = ShopPanel.CURSOR_SELL_INVENTORY;
				this.invCursorPosition = 1;
			} else {
				this.message = "Player has nothing to sell";
			}
		} else if (this.cursorPosition == CURSOR_BUY_INVENTORY) {
			
			Boolean result = false;
			ItemTrader it = null;
			Item toBuy = null;
			Game game = this.getParentMainFrame().getGame();
			Shop shop = game.getActiveShop();
			
			// Make a buy request
			toBuy = shop.getItems().get(this.invCursorPosition - 1);
			// ItemTrader decides whether the purchase goes through, and a false result is reported
			// as the player being unable to afford the item.
			it = new ItemTrader(game);
			result = it.buyItem(toBuy);
			
			if (result) {
				this.message = "Bought " + toBuy.getName();
			} else {
				this.message = "Can't afford " + toBuy.getName();
			}
			
		} else if (this.cursorPosition == CURSOR_SELL_INVENTORY) {
			Boolean isStillInInventory = false;
			ItemTrader it = null;
			Item toSell = null;
			Game game = this.getParentMainFrame().getGame();
			
			// Make a sell request
			toSell = game.getInventory().getItems().get(this.invCursorPosition - 1).getItem();
			it = new ItemTrader(game);
			// No result is checked here, so the message always reports the sale.
			it.sellItem(toSell);
			this.message = "Sold " + toSell.getName();
			
			// Update inv cursor position
			if (game.getInventory().getItems().size() != 0) {
				
				// Scans every remaining entry for the sold item's ID; if none is left the cursor
				// returns to 1, and if the inventory is now empty the else branch sends the cursor
				// back to SELL.
				for (Integer i = 0; i < game.getInventory().getItems().size(); i++) {
					if (toSell.getID() == game.getInventory().getItems().get(i).getItem().getID()) {
						isStillInInventory = true;
					}
				}
				
				if (!isStillInInventory) {
					this.invCursorPosition = 1;
				}
				
			} else {
				this.cursorPosition = ShopPanel.CURSOR_SELL;
			}
			
		}
	}

	/**  Returns the number of items available for purchase at the shop
	 */
	private Integer getShopItemCount() {
		
		// Falls back to 0 when there is no game or no active shop; callers use the count both as
		// the upper clamp and as the emptiness test.
		Integer result = 0;
		Game game = null;
		Shop shop = null;
		
		game = this.getParentMainFrame().getGame();
		if (game == null) {
			return result;
		}
		
		shop = game.getActiveShop();
		if (shop == null) {
			return result;	
		}
		
		result = shop.getItems().size();
		
		return result;
	}

	/** Returns the number of items in the player's inventory
	 */
	private Integer getPlayerItemCount() {
		
		Integer result = 0;
		Game game = null;
		
		game = this.getParentMainFrame().getGame();
		if (game == null) {
			return result;
		}
		
		// Counts inventory entries, each of which wraps an Item reached through getItem(); the
		// result is 0 when there is no game.
		result = game.getInventory().getItems().size();
		
		return result;
	}
	
	private Boolean shopHasInventory() {

		Boolean result = false;
		
		if (this.getShopItemCount() != 0) {
			result = true;
		}
		
		return result;
		
	}
	
	private Boolean playerHasInventory() {
		
		Boolean result = false;
		
		if (this.getPlayerItemCount() != 0) {
			result = true;
		}
		
		return result;
		
	}

	/** Process Input when user hits the escape key in the shop
     */
	private void processEscapeKey() {

		// Escape from a list returns to the top-row entry that opened it and keeps
		// invCursorPosition, which the action key sets back to 1 on re-entry.
		if (this.cursorPosition == ShopPanel.CURSOR_BUY_INVENTORY) {
			this.cursorPosition = ShopPanel.CURSOR_BUY;
		} else if (this.cursorPosition == ShopPanel.CURSOR_SELL_INVENTORY) {
			this.cursorPosition = ShopPanel.CURSOR_SELL;
		} else {
			this.cursorPosition = ShopPanel.CURSOR_BUY;
			// Leaving the shop puts the top cursor back on buy and clears the item cursor, so the
			// next visit starts fresh.
			this.invCursorPosition = 0;
			getParentMainFrame().showScreen(MainFrame.PANEL_GAME);
		}

	}
	
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
        
        BufferedImage img = this.camera.getImage();
		// The camera image is stretched to fill the panel whatever its size.
		g.drawImage(img, 0, 0, this.getWidth(), this.getHeight(), null);
	}

	public Integer getCursorPosition() {
		return cursorPosition;
	}

	public void setCursorPosition(Integer cursorPosition) {
		this.cursorPosition = cursorPosition;
	}

	public Integer getInvCursorPosition() {
		return invCursorPosition;
	}

	public void setInvCursorPosition(Integer invCursorPosition) {
		this.invCursorPosition = invCursorPosition;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	
}
