package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.Party.InventoryItem;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;
import ixraLix.UI.ItemMenuPanel;

/**
 * Renders the item menu: the back button, use and drop buttons while an item is chosen, the chosen
 * item's description and the whole inventory in two columns.
 */
public class ItemMenuCamera extends GenericCamera
{
	private ItemMenuPanel panel;
	
	public ItemMenuCamera(ItemMenuPanel itemMenuPanel) 
	{
		panel = itemMenuPanel;
	}

	@Override
	public BufferedImage getImage() 
	{
	BufferedImage img = null;
	Graphics2D g = null;
	Integer width = 800;
	Integer height = 600;
	Integer cursorPos = 0;
	Integer cursorListPos = ItemMenuPanel.ITEM_LIST_MIN;
	Game game = null;
	Inventory inv = null;
	InventoryItem invItem = null;
	Double valD = 0.0;
	Integer valI = 0;
	Integer x = 0;
	Integer y = 0;
	
	//Get the cursor positions
	cursorPos = panel.getCursorPosition();
	cursorListPos = panel.getCursorListPosition();
	
	//create the image to be drawn
	img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
	g = img.createGraphics();
	
	//clear the image, fill with black
	g.setColor(Color.BLACK);
	g.fillRect(0,0,width,height);
	
	//draw the background image
	g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_MENU_ITEM_BACKGROUND),0,0,width,height,null);
	
	//back button
	//default to white
	g.setColor(Color.WHITE);
	//bold font, size 32
	g.setFont((FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,32f)));
	g.drawString("Back", 40, 64);
	
	//use/drop buttons
	if (cursorPos == ItemMenuPanel.CURSOR_ITEM_USE || cursorPos == ItemMenuPanel.CURSOR_ITEM_DROP)
	{
		g.drawString("Use", 40, 170);
		g.drawString("Drop", 40, 220);
	}
	
	//draw the cursors
	if (cursorPos == ItemMenuPanel.CURSOR_ITEM_USE)
	{
		//draw cursor to the use button
		g.fillRect(16, 150, 16, 16);
	}
	else if (cursorPos == ItemMenuPanel.CURSOR_ITEM_DROP)
	{
		//draw cursor to the drop button
		g.fillRect(16, 200, 16, 16);
	}
	else if (cursorPos == ItemMenuPanel.CURSOR_QUIT)
	{
		//draw cursor to the back button
		g.fillRect(16, 44, 16, 16);
	}
	
	//get the game to pull inventory...
	game = panel.getParentMainFrame().getGame();
	// The cursors above are drawn before this check, so they still show when there is no game.
	if (game == null)
		return img; //something gone wrong getting the game...

	inv = game.getInventory();
	
	if (cursorPos == ItemMenuPanel.CURSOR_LIST || cursorPos == ItemMenuPanel.CURSOR_ITEM_DROP
		|| cursorPos == ItemMenuPanel.CURSOR_ITEM_USE)
	{
		// In the use and drop states the list position still names the chosen item, so its
		// description stays visible.
		invItem = inv.getItems().get(cursorListPos);
		//draw the description, if any, for the given item
		if (invItem != null)
		{
			//default to white
			g.setColor(Color.WHITE);
			//non-bold font, size 20
			g.setFont((FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.PLAIN,20f)));
			//the string
			g.drawString(invItem.getItem().getDescription(), 280, 574);
		}
	}
	
	//show the inventory, in two columns. Use the item index to determine y position,
	//and the index modulus 2 to determine column.
	
	//bold font, size 16
	g.setFont((FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,16f)));
	for (Integer i = 0; i < inv.getItems().size(); i++)
	{
		invItem = inv.getItems().get(i);
		// Example: index 5 goes to the right column at x=560, row 2, y=30+24*2=78.
		valD = (double)i;
		
		//determine column
		if ((i % 2) == 0) //index is even
		{
			x = 310;
		}
		else //index is odd
		{
			x = 560;
		}
		
		//determine y position
		valI = (int)Math.floor(valD/2);
		//2 columns per row
		y = 30 + (24 * valI);
		
		//set the color
		if (invItem.getItem().getType() == Item.TYPE_HEALING
			|| invItem.getItem().getType() == Item.TYPE_MP_HEALING
			|| invItem.getItem().getType() == Item.TYPE_REVIVE
			|| invItem.getItem().getType() == Item.TYPE_TOME)
		{
			// Only healing, MP healing, revive and tome items are drawn white; every other type is
			// gray.
			g.setColor(Color.WHITE);
		}
		else
		{
			g.setColor(Color.GRAY);
		}
		//draw the item
		g.drawString(invItem.getItem().getName() + " (" + invItem.getQuantity() + ")", x, y); 
			
		if (cursorPos == ItemMenuPanel.CURSOR_LIST && i == cursorListPos)
		{
			// The colour is reset to white because the item text may have left it gray.
			g.setColor(Color.WHITE);
			g.fillRect(x-18, y-12, 12, 12);
		}
	}
	
	return img;
	}
}
