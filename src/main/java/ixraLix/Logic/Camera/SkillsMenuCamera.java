package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Skill;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;
import ixraLix.UI.SkillsMenuPanel;

/**
* This class is responsible for drawing the Skills Menu screen.
*/
public class SkillsMenuCamera extends GenericCamera {
	
	// A reference to the SkillsMenuPanel, which is used to extract attributes
	// that determine what should be drawn.
	private SkillsMenuPanel panel;
	
	public SkillsMenuCamera(SkillsMenuPanel p)
	{
		// Set the panel reference
		panel = p;
	}
	
	public BufferedImage getImage()
	{	
		BufferedImage img = null;
		
		// The current game state
		Game game = null;
		
		// The graphics context for this image
		Graphics2D g = null;
		
		// The width and height of the image
		Integer width = 800, height = 600;
		
		// The cursor positions
		Integer cursorPos = 0,
				cursorPartyPos = 0,
				cursorSkillPos = 0;
		
		// Skill index
		Double skillIndex = 0.0;
		
		// The current player
		HumanPlayer player = null;
		
		// Skill attribute
		Skill skill = null;
		
		// General variables
		Integer row = 0,x = 0,y = 0;
		
		// The cursor position 
		cursorPos = panel.getCursorPosition();
		cursorPartyPos = panel.getCursorPartyPosition();
		cursorSkillPos = panel.getCursorSkillPosition();
		
		img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		g = img.createGraphics();
		
		// Draw background
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, width, height);
		g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_MENU_SKILL_BACKGROUND),
					0,
					0,
					width,
					height,
					null);
		
		// If no game exists, then exit. This shouldn't happen. And when all is said and done, we should always be able to call
		// panel.getParentMainFrame().getGame() at this time.
		game = panel.getParentMainFrame().getGame();		
		// With no game there is no party to list, so only the background is returned.
		if (game == null)
			return img;

		// Draw back button
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 32.0f));
		g.drawString("Back",40,64);
		
		// Draw player names
		x = 40;
		y = 180;
		// Names start at y 180 and step 60 down. The party cursor uses 160 + 60*index, which puts
		// its square 20 above each name's baseline.
		for(int i=0;i<game.getParty().size();i++)
		{
			g.drawString(game.getParty().get(i).getName(),x,y);
			y += 60;
		}
		
		// Draw skills
		if (cursorPos == SkillsMenuPanel.CURSOR_SKILL ||
			cursorPos == SkillsMenuPanel.CURSOR_PARTY)
		{
			// A value of -1 means no party member is selected, so no skill list is drawn.
			if (cursorPartyPos != -1)
			{
				player = game.getParty().get(cursorPartyPos);
				g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.PLAIN,16.0f));
				// Skills form two columns at x 310 and 560, with y = 30 + 24*floor(i/2), so skill
				// 5 lands at (560, 78).
				for(Integer i=0;i<player.getSkills().size();i++)
				{
					skill = player.getSkills().get(i);
					
					// Skill index
					skillIndex = i.doubleValue();
					
					// X value
					if (i%2 == 0)
					{
						x = 310;
					} else {
						x = 560;
					}
					
					// Y value
					row = (int) Math.floor(skillIndex / 2.0);
					y = 30+(row*24);
					
					// Color (used to indicate if player has enough MP)
					// Only healing and revive skills are shown as usable here
					if (skill.getMpCost() <= player.getMP())
					{
						// This is reached only when the MP cost is at most the current MP,
						// including equal. Other skill types stay gray even when affordable.
						if (skill.getType() == Skill.TYPE_HEALING ||
							skill.getType() == Skill.TYPE_REVIVE)
						g.setColor(Color.WHITE);
						else
							g.setColor(Color.GRAY);
					}
					else
					{
						g.setColor(Color.GRAY);
					}
					
					// Draw skill name
					g.drawString(skill.getName(),x,y);
				}
			}
		}
		
		// Draw description
		if (cursorPos == SkillsMenuPanel.CURSOR_SKILL &&
			cursorPartyPos != -1 &&
			cursorSkillPos != -1)
		{
			// Both indices were checked against -1 above. The skill index is read from the
			// selected member's own skill list.
			player = game.getParty().get(cursorPartyPos);
			skill = player.getSkills().get(cursorSkillPos);
			g.setColor(Color.WHITE);
			g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.PLAIN,20.0f));
			g.drawString(skill.getDescription(),280,574);
		}
		
		// Draw menu cursor
		g.setColor(Color.WHITE);
		// The colour is reset to white beforehand because the skill loop may have left it gray.
		if (cursorPos == SkillsMenuPanel.CURSOR_QUIT)
			g.fillRect(16,44,16,16);
		else if (cursorPos == SkillsMenuPanel.CURSOR_PARTY)
		{
			
			if (cursorPartyPos != -1)
				g.fillRect(20,160+((cursorPartyPos)*60),16,16);
		}
		else if (cursorPos == SkillsMenuPanel.CURSOR_SKILL)
		{
			if (cursorSkillPos != -1)
			{
				// X value
				if (cursorSkillPos%2 == 0)
				{
					x = 310;
				} else {
					x = 560;
				}
				
				// Y value
				skillIndex = cursorSkillPos.doubleValue();
				// This mirrors the skill list layout so the cursor lines up with the name. The
				// 12-pixel square sits 18 left of and 12 above the baseline.
				row = (int) Math.floor(skillIndex / 2.0);
				y = 30+(row*24);
				
				// Finally, draw the cursor
				g.fillRect(x-18,y-12,12,12);
			}
		}
		
		return img;
	}

}
