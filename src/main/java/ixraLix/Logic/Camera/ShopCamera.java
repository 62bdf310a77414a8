package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.Shop;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;
import ixraLix.UI.ShopPanel;

/**
* This class is responsible for drawing the Shop screen.
*/
public class ShopCamera extends GenericCamera {
	
	// A reference to the ShopPanel, which is used to extract attributes
	// that determine what should be drawn.
	private ShopPanel panel;
	
	public ShopCamera(ShopPanel p)
	{
		// Set the panel reference
		panel = p;
	}
	
	public BufferedImage getImage()
	{
		BufferedImage img = null;
		
		// The graphics context for this image
		Graphics2D g = null;
		
		// Shop
		Shop shop = null;
		
		// Inventory
		Inventory inv = null;
		
		// The width and height of the image
		Integer width = 800, height = 600;
		
		// The current cursor index
		Integer cursorPos = 0;
		Integer invCursorPos = 0;
		
		// General coordinates
		Integer x = 0,y = 0;
		
		cursorPos = panel.getCursorPosition();
		// The panel's inventory cursor is shifted down by one so it indexes the item lists from
		// zero.
		invCursorPos = panel.getInvCursorPosition() - 1;
		
		img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		g = img.createGraphics();
		
		// Draw background
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, width, height);
		g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_SHOP_BACKGROUND),
					0,
					0,
					width,
					height,
					null);
		
		// BUY
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 32.0f));
		g.drawString("Buy", 40, 64);
		
		// SELL
		g.drawString("Sell", 200, 64);
		
		// LEAVE
		g.drawString("Leave", 350, 64);
		
		// GOLD
		g.drawString("G: " + panel.getParentMainFrame().getGame().getGold(), 560, 64);
		
		// Draw shop inventory (or player inventory, if applicable)
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 24.0f));
		// A list is shown only in the two inventory cursor states. On Buy, Sell and Leave this
		// area stays empty.
		if (cursorPos == ShopPanel.CURSOR_BUY_INVENTORY)
		{
			// The cost line after the loop reads the item at invCursorPos, so this state expects
			// that index to exist in the shop's list.
			shop = panel.getParentMainFrame().getGame().getActiveShop();
			// Items fill two columns left to right. Index i goes to row floor(i/2), with y = 136 +
			// 40*row, and x is 80 for even i and 400 for odd. Index 3 lands at (400, 176).
			for(Integer i=0;i<shop.getItems().size();i++)
			{
				// y value
				y = (((int)Math.floor(i/2.0))*40)+136;
				
				// x value
				if (i%2 == 0)
				{
					x = 80;
				} else {
					x = 400;
				}
				
				// Draw text
				g.drawString(shop.getItems().get(i).getName(),x,y);
			}
			
			// Item cost
			g.drawString("Cost: " + shop.getItems().get(invCursorPos).getGoldCost(),20,575);
		}
		else if (cursorPos == ShopPanel.CURSOR_SELL_INVENTORY)
		{
			// Same grid as the shop list, with the quantity added in parentheses. The sell price
			// shown is half the gold cost by integer division, so a cost of 15 shows 7.
			inv = panel.getParentMainFrame().getGame().getInventory();
			for(Integer i=0;i<inv.getItems().size();i++)
			{
				// y value
				y = (((int)Math.floor(i/2.0))*40)+136;
				
				// x value
				if (i%2 == 0)
				{
					x = 80;
				} else {
					x = 400;
				}
				
				// Draw text
				g.drawString(inv.getItems().get(i).getItem().getName() + " (" + inv.getItems().get(i).getQuantity() + ")",x,y);
			}
			
			// Item value
			g.drawString("Sell: " + (inv.getItems().get(invCursorPos).getItem().getGoldCost()/2),20,575);
		}
		
		// Draw cursor
		g.setColor(Color.WHITE);
		// Each top-option square sits 24 pixels left of its label's x (40, 200, 350), at y 44.
		if (cursorPos == ShopPanel.CURSOR_BUY)
		{
			g.fillRect(16,44,16,16);
		} else if (cursorPos == ShopPanel.CURSOR_SELL)
		{
			g.fillRect(176,44,16,16);
		} else if (cursorPos == ShopPanel.CURSOR_CANCEL)
		{
			g.fillRect(326,44,16,16);
		} else if (cursorPos == ShopPanel.CURSOR_BUY_INVENTORY || cursorPos == ShopPanel.CURSOR_SELL_INVENTORY)
		{
			// y value
			y = (((int)Math.floor(invCursorPos/2.0))*40)+136;
			
			// x value
			if (invCursorPos%2 == 0)
			{
				x = 80;
			} else {
				x = 400;
			}
			
			// Uses the same grid as the lists, offset 24 left and 20 up from the text baseline, so
			// index 0 gets its square at (56, 116).
			g.fillRect(x-24,y-20,16,16);
		}
		
		// Draw description or message
		if (!panel.getMessage().equals(""))
		{
			// A non-empty panel message takes the bottom line in place of the item description.
			g.setColor(Color.WHITE);
			g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 28.0f));
			g.drawString(panel.getMessage(),255,575);
		}
		else if (cursorPos == ShopPanel.CURSOR_SELL_INVENTORY)
		{
			// Descriptions reuse invCursorPos and start at x 255, to the right of the cost or sell
			// price at x 20.
			inv = panel.getParentMainFrame().getGame().getInventory();
			g.setColor(Color.WHITE);
			g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 28.0f));
			g.drawString(inv.getItems().get(invCursorPos).getItem().getDescription(),255,575);
		} else if (cursorPos == ShopPanel.CURSOR_BUY_INVENTORY)
		{
			shop = panel.getParentMainFrame().getGame().getActiveShop();
			g.setColor(Color.WHITE);
			g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 28.0f));
			g.drawString(shop.getItems().get(invCursorPos).getDescription(),255,575);
		}
		
		return img;
	}

}
