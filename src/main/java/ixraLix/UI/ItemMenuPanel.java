/*
 * Runs the inventory screen as a small cursor state machine: the cursor sits on the quit entry, in
 * the item list, or on the use/drop choice for the selected item. Arrow, Enter/Space and Escape
 * keys move between these states. Each key press reads the inventory size from the frame's current
 * game, so list bounds follow items added or removed elsewhere. While a party dialog is open,
 * every key goes to it instead, and its result picks the party member the selected item is used
 * on. Painting draws the camera image scaled to the panel, then overlays any open dialog.
 */
package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.InventoryItem;
import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Camera.ItemMenuCamera;
import ixraLix.Logic.Game.PlayerItemUse;

public class ItemMenuPanel extends GenericPanel {

	private static final long serialVersionUID = 6538729434652140830L;
	private GenericCamera camera;
	/**
	 * Holds one of the CURSOR_ constants and decides which branch each key takes.
	 */
	private Integer cursorPosition;
	/**
	 * Index of the selected entry in the inventory item list; it only has meaning while
	 * cursorPosition is not CURSOR_QUIT.
	 */
	private Integer cursorListPosition;
	
	/**
	 * Non-null only while the player is choosing a party member; while it is set, all key input
	 * goes to the dialog and paintComponent draws it as an overlay.
	 */
	private GenericDialog partyDialog = null;
	
	public static final Integer CURSOR_QUIT = 0;
	public static final Integer CURSOR_LIST = 1;
	public static final Integer CURSOR_ITEM_USE = 2;
	public static final Integer CURSOR_ITEM_DROP = 3;
	public static final Integer ITEM_LIST_MIN = 0;
	public static final Integer ITEM_LIST_MAX = 41;
	
	public ItemMenuPanel(Integer id, MainFrame mainFrame) {
		super(id, mainFrame);
		camera = new ItemMenuCamera(this);
		cursorPosition = CURSOR_QUIT;
		cursorListPosition = ITEM_LIST_MIN;
	}

	@Override
	public void ProcessKeyEvent(KeyEvent e) {
		Integer numItems = 0;
		Game game = null;
		
		game = this.getParentMainFrame().getGame();
		// Highest valid list index, so an empty inventory gives -1; the right-arrow check for
		// entering the list relies on that value.
		numItems = game.getInventory().getItems().size()-1;
		
		if (partyDialog != null)
		{
			// party dialog is active, send input to it.
			partyDialog.processKeyEvent(e);
			
			// Until the dialog reports it is processed, keys keep going to it and the panel's own
			// cursor does not move.
			if (partyDialog.isProcessed() == true)
			{
				if (partyDialog.getResult() == PartyDialog.RESULT_CANCEL)
				{
					// Clearing the dialog on either outcome hands key input back to the panel's
					// cursor handling.
					this.partyDialog = null;
				} else
				{
					// use the item on the party member
					useItem(partyDialog.getResult());
					
					// kill the dialog
					this.partyDialog = null;
				}
			}
		} else
		{
			if (e.getKeyCode() == KeyEvent.VK_DOWN)
			{
				if (cursorPosition == CURSOR_LIST)
				{	// down arrow in list, increase pos by 2
					
					// Down steps by two while right steps by one; e.g. with five items (numItems
					// 4) and the cursor at index 3, down gives 5, which clamps to 4.
					cursorListPosition = cursorListPosition + 2;
					
					if (cursorListPosition > numItems)
						cursorListPosition = numItems;
				} else if (cursorPosition == CURSOR_ITEM_USE)
				{
					// With only two options, up and down both just toggle between use and drop.
					cursorPosition = CURSOR_ITEM_DROP;
				} else if (cursorPosition == CURSOR_ITEM_DROP)
				{
					cursorPosition = CURSOR_ITEM_USE;
				}
			} else if (e.getKeyCode() == KeyEvent.VK_UP)
			{
				if (cursorPosition == CURSOR_LIST)
				{	// up arrow in list, if at top go to 'quit' else decrease by 2
					// Only at index 0 does up leave the list for quit; from index 1, up gives -1,
					// which clamps to 0 and stays in the list.
					if (cursorListPosition == ITEM_LIST_MIN)
						cursorPosition = CURSOR_QUIT;
					else
					{
						cursorListPosition = cursorListPosition - 2;
					
						if (cursorListPosition < ITEM_LIST_MIN)
							cursorListPosition = ITEM_LIST_MIN;
					}
				} else if (cursorPosition == CURSOR_ITEM_DROP)
				{
					cursorPosition = CURSOR_ITEM_USE;
				} else if (cursorPosition == CURSOR_ITEM_USE)
				{
					cursorPosition = CURSOR_ITEM_DROP;
				}
			} else if (e.getKeyCode() == KeyEvent.VK_LEFT)
			{
				if (cursorPosition == CURSOR_LIST)
				{	// left  arrow in list, if at top go to 'quit' else decrease by 1
					if (cursorListPosition == ITEM_LIST_MIN)
						cursorPosition = CURSOR_QUIT;
					else
					{
						cursorListPosition = cursorListPosition - 1;
					
						if (cursorListPosition < ITEM_LIST_MIN)
							cursorListPosition = ITEM_LIST_MIN;
					}
				}
			} else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
			{
				if (cursorPosition == CURSOR_QUIT)
				{ 	// right arrow, not in list, check if there is a list to go into.
					// Entering the list is refused when the inventory is empty (numItems is -1),
					// so later get(index) calls only run on a non-empty list.
					if (numItems >= 0)
					{	// go into list
						cursorPosition = CURSOR_LIST;
						cursorListPosition = ITEM_LIST_MIN;
					}
				} else if (cursorPosition == CURSOR_LIST)
				{	// right arrow in list, increase pos by 1
					cursorListPosition = cursorListPosition + 1;
					
					if (cursorListPosition > numItems)
						cursorListPosition = numItems;
				}
			} else if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				processActionKey();
			} else if (e.getKeyCode() == KeyEvent.VK_SPACE)
			{
				processActionKey();
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				processEscapeKey();
			}
		}
	}
	
	/**
	 * Shared by Enter and Space. Quit resets the cursor so the next visit starts at the top, then
	 * returns to the main menu. A list selection moves to the use/drop choice, use opens the party
	 * picker, and drop discards the selected item.
	 */
	private void processActionKey()
	{
		if (cursorPosition == CURSOR_QUIT)
		{
			// go back to the main menu
			this.cursorPosition = CURSOR_QUIT;
			this.cursorListPosition = ITEM_LIST_MIN;
			
			this.getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		} else if (cursorPosition == CURSOR_LIST)
		{
			// go into use item mode
			cursorPosition = CURSOR_ITEM_USE;
		} else if (cursorPosition == CURSOR_ITEM_USE)
		{
			// let the player pick the party member to use the item on
			showUseItemDialog();
		} else if (cursorPosition == CURSOR_ITEM_DROP)
		{
			// drop the item
			dropItem();
		}
	}
	
	/**
	 * Opens the party picker only for healing, MP healing, revive and tome items; for any other
	 * type nothing happens and the cursor stays on use.
	 */
	private void showUseItemDialog() {
		int itemToUse = this.cursorListPosition;
		InventoryItem invItem = null;
		Game game = null;
		Item item = null;
		
		game = this.getParentMainFrame().getGame();
		if (game == null)
			return;
		
		invItem = game.getInventory().getItems().get(itemToUse);
		item = invItem.getItem();
		if ((item.getType() == Item.TYPE_HEALING) || (item.getType() == Item.TYPE_MP_HEALING) ||
			(item.getType() == Item.TYPE_REVIVE) || (item.getType() == Item.TYPE_TOME))
		{
			partyDialog = new PartyDialog(game);
		}
	}
	
	/**
	 * playerNum is the dialog result, used as an index into the party list; the item at
	 * cursorListPosition is handed to PlayerItemUse for that member.
	 */
	private void useItem(int playerNum) {
		int itemToUse;
		itemToUse = this.cursorListPosition;
		InventoryItem invItem = null;
		Game game = null;
		HumanPlayer player = null;
		
		game = this.getParentMainFrame().getGame();
		if (game == null)
			return;
		
		player = game.getParty().get(playerNum);
		invItem = game.getInventory().getItems().get(itemToUse);
		
		PlayerItemUse piu = new PlayerItemUse(game.getInventory(), invItem);
		piu.useItem(player);
		
		// Checking whether the same InventoryItem object is still in the list tells whether it was
		// used up. If it was, the cursor steps back one entry (not below 0) and returns to the
		// list, or to quit if the inventory is now empty; otherwise the cursor stays on use.
		if (game.getInventory().getItems().contains(invItem) == false)
		{	// item was used up
			cursorListPosition = cursorListPosition -1;
			if (cursorListPosition < ITEM_LIST_MIN)
				cursorListPosition = ITEM_LIST_MIN;
			if (game.getInventory().getItems().size() != 0)
				cursorPosition = CURSOR_LIST;
			else
				cursorPosition = CURSOR_QUIT;
		}
	}
	
	/**
	 * Unlike useItem, this always moves the cursor back one entry after the drop, e.g. dropping
	 * index 3 leaves the cursor on 2. The cursor returns to the list, or to quit when nothing is
	 * left.
	 */
	private void dropItem()
	{
		int itemToDrop;
		itemToDrop = this.cursorListPosition;
		Game game = null;
		
		game = this.getParentMainFrame().getGame();
		if (game == null)
			return;
		
		PlayerItemUse piu = new PlayerItemUse(game.getInventory(), game.getInventory().getItems().get(itemToDrop));
		piu.dropItem();
		
		cursorListPosition = cursorListPosition -1;
		if (cursorListPosition < ITEM_LIST_MIN)
			cursorListPosition = ITEM_LIST_MIN;
		if (game.getInventory().getItems().size() != 0)
			cursorPosition = CURSOR_LIST;
		else
			cursorPosition = CURSOR_QUIT;
	}
	
	/**
	 * From quit or the list, Escape resets the cursor and leaves for the main menu; from use or
	 * drop it only backs out to the list.
	 */
	private void processEscapeKey()
	{
		if (cursorPosition == CURSOR_QUIT)
		{
			// go back to the main menu
			this.cursorPosition = CURSOR_QUIT;
			this.cursorListPosition = ITEM_LIST_MIN;
			
			this.getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		} else if (cursorPosition == CURSOR_LIST)
		{
			// reset the cursor and go back to the main menu
			this.cursorPosition = CURSOR_QUIT;
			this.cursorListPosition = ITEM_LIST_MIN;
			
			this.getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		} else if (cursorPosition == CURSOR_ITEM_USE)
		{
			// go back to the list
			cursorPosition = CURSOR_LIST;
		} else if (cursorPosition == CURSOR_ITEM_DROP)
		{
			// go back to the list
			cursorPosition = CURSOR_LIST;
		}
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);  // need this line so the frame will have everything painted over it
		
		BufferedImage img = camera.getImage();
		// Stretches the camera image to the panel's current size.
		g.drawImage(img, 0, 0, this.getWidth(), this.getHeight(), null);
		
		if (partyDialog != null)
		{
			// Drawn after the background image so the dialog sits on top, centred in the panel.
			partyDialog.drawDialogCenteredAt(g, this.getWidth() / 2, this.getHeight() / 2);
		}
	}

	public Integer getCursorPosition() {
		return cursorPosition;
	}

	public void setCursorPosition(Integer cursorPosition) {
		this.cursorPosition = cursorPosition;
	}

	public Integer getCursorListPosition() {
		return cursorListPosition;
	}

	public void setCursorListPosition(Integer cursorListPosition) {
		this.cursorListPosition = cursorListPosition;
	}
	
}
