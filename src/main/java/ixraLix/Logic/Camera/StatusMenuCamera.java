package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;
import ixraLix.UI.StatusMenuPanel;

/**
* This class is responsible for drawing the Status Menu screen.
*/
public class StatusMenuCamera extends GenericCamera {
	
	// A reference to the StatusMenuPanel, which is used to extract attributes
	// that determine what should be drawn.
	private StatusMenuPanel panel;
	
	/**
	* Constructor
	*/
	public StatusMenuCamera(StatusMenuPanel p)
	{
		// Set the panel reference
		panel = p;
	}
	
	/**
	* @return A reference to a BufferedImage that should be painted.
	*/
	public BufferedImage getImage()
	{
		BufferedImage img = null;
		
		// The graphics context of the returned image
		Graphics2D g = null;
		
		// Width and height of the image
		Integer width = 800, height = 600;
		
		// The menu cursor position
		Integer cursorPos = 0;
		
		img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		g = img.createGraphics();
		
		// Draw background
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, width, height);
		g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_MENU_STATUS_BACKGROUND),
					0,
					0,
					width,
					height,
					null);
		
		// Back option
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 32.0f));
		g.drawString("Back",40,64);
		
		// Draw menu cursor
		cursorPos = panel.getCursorPosition();
		// The square reuses the white set for the Back text. Other cursor values draw nothing on
		// this screen.
		if (cursorPos == StatusMenuPanel.CURSOR_QUIT)
			g.fillRect(16,44,16,16);
		
		// Draw player stats
		drawCharacterStatsAt(g, 20, 136, 0);
		// Columns match the save and load screens: 184 wide, starting 192 apart from x 20.
		drawCharacterStatsAt(g, 212, 136, 1);
		drawCharacterStatsAt(g, 404, 136, 2);
		drawCharacterStatsAt(g, 596, 136, 3);
		
		return img;
	}

	/**
	* Draws a stats UI element at a particular index.
	*/
	private void drawCharacterStatsAt(Graphics2D g, int x, int y, int partyIndex)
	{
		g.setColor(new Color(0,0,41));
		// The column box is drawn before the player lookup, so an empty party slot still shows a
		// blank column.
		g.fillRect(x,y,184,446);
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 20.0f));
		
		// Draw a character at this slot only if one exists in this slot
		HumanPlayer player = null;
		// Any exception here, such as an index past the party or a null game, is treated as
		// an empty slot instead of stopping the frame.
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
		g.drawString("Level " + player.getLevel(),x+8,y+70);
		
		// HP
		g.drawString("HP: " + player.getHP() + " / " + player.getMaxHP(),x+8,y+110);
		
		// MP
		g.drawString("MP: " + player.getMP() + " / " + player.getMaxMP(),x+8,y+140);
		
		// Attack
		g.drawString("Atk: " + player.getAttack(),x+8,y+180);
		
		// Defense
		g.drawString("Def: " + player.getDefense(),x+8,y+210);
		
		// Skill
		g.drawString("Skl: " + player.getSkill(),x+8,y+240);
		
		// Barrier
		g.drawString("Bar: " + player.getBarrier(),x+8,y+270);
		
		// Experience
		g.drawString("Exp: " + player.getExperience(),x+8,y+310);
		
		// Experience to Next Level
		g.drawString("Next: " + player.getExperienceToNextLevel(),x+8,y+340);
	}
}
