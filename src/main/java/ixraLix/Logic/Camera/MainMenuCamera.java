package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;
import ixraLix.UI.MainMenuPanel;

/**
* This class is responsible for drawing the Main Menu screen.
*/
public class MainMenuCamera extends GenericCamera {
	
	// A reference to the MainMenuPanel, which is used to extract attributes
	// that determine what should be drawn.
	private MainMenuPanel panel;
	
	public MainMenuCamera(MainMenuPanel p)
	{
		// Set the panel reference
		panel = p;
	}
	
	public BufferedImage getImage()
	{
		BufferedImage img = null;
		
		// The graphics context for this image
		Graphics2D g = null;
		
		// The width and height of the image
		Integer width = 800, height = 600;
		
		// The current cursor index
		Integer cursorPos = 0;
		
		img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		g = img.createGraphics();
		
		// Draw background
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, width, height);
		// The background is scaled to the full 800x600 whatever its own size.
		g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_MENU_MAIN_BACKGROUND),
					0,
					0,
					width,
					height,
					null);
		
		// ITEMS
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 32.0f));
		g.drawString("Items", 40, 64);
		
		// SKILLS
		g.drawString("Skills", 40, 128);
		
		// EQUIPMENT
		g.drawString("Equipment", 40, 192);
		
		// STATUS
		g.drawString("Status", 40, 256);
		
		// SAVE
		g.drawString("Save", 40, 320);
		
		// QUIT
		g.drawString("Quit Game", 40, 384);
		
		// Display amount of gold
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 24.0f));
		g.drawString("Gold: " + panel.getParentMainFrame().getGame().getGold(),25,550);
		
		// Draw menu cursor
		cursorPos = panel.getCursorPosition();
		// The square keeps the white set before the gold text. Each square sits about 20 pixels
		// above its label's baseline, so Items at 64 gets its square at 44. An unmatched cursor
		// value draws no square.
		if (cursorPos == MainMenuPanel.CURSOR_ITEMS)
			g.fillRect(16,44,16,16);
		else if (cursorPos == MainMenuPanel.CURSOR_SKILLS)
			g.fillRect(16,110,16,16);
		else if (cursorPos == MainMenuPanel.CURSOR_EQUIPMENT)
			g.fillRect(16,174,16,16);
		else if (cursorPos == MainMenuPanel.CURSOR_STATUS)
			g.fillRect(16,236,16,16);
		else if (cursorPos == MainMenuPanel.CURSOR_SAVE)
			g.fillRect(16,300,16,16);
		else if (cursorPos == MainMenuPanel.CURSOR_QUIT)
			g.fillRect(16,362,16,16);
		
		// Draw characters
		drawCharacterStatsAt(g, 280, 20, 0);
		// Panels are 120 pixels tall and start 130 apart, which leaves a 10-pixel gap: 20, 150,
		// 280, 410.
		drawCharacterStatsAt(g, 280, 150, 1);
		drawCharacterStatsAt(g, 280, 280, 2);
		drawCharacterStatsAt(g, 280, 410, 3);
		
		return img;
	}
	
	private void drawCharacterStatsAt(Graphics2D g, int x, int y, int partyIndex)
	{
		// The box is drawn before the player lookup, so an empty party slot still shows an empty
		// panel.
		g.setColor(new Color(0,0,41));
		g.fillRect(x,y,500,120);
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 24.0f));
		
		// Draw a character at this slot only if one exists in this slot
		HumanPlayer player = null;
		// Any exception here, such as an index past the party or a null game, is treated as
		// an empty slot instead of stopping the whole frame.
		try {
			player = panel.getParentMainFrame().getGame().getParty().get(partyIndex);
		}catch (Exception e) {
			player = null;
		}
		
		// Draw stats only if there is a valid player at this index
		if (player == null)
			return;

		// Player name
		g.drawString(player.getName(),x+8,y+30);
		
		// Player level
		g.drawString("Level " + player.getLevel(),x+360,y+30);
		
		// HP
		g.drawString("HP: " + player.getHP() + " / " + player.getMaxHP(),x+8,y+70);
		
		// MP
		g.drawString("MP: " + player.getMP() + " / " + player.getMaxMP(),x+8,y+100);
	}

}
