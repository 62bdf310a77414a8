/*
 * Renders the title screen as a new 800x600 image on each call: a black fill, the title background
 * stretched over it, three white menu labels, and a filled 16-pixel square beside the label that
 * matches the panel's current cursor position.
 */
package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;
import ixraLix.UI.TitlePanel;

/**
 * Generates the title screen
 */
public class TitleCamera extends GenericCamera {
	/**
	 * Panel reference
	 */
	private TitlePanel panel;
	
	/**
	 * Constructor
	 * @param p - panel reference
	 */
	public TitleCamera(TitlePanel p) {
		panel = p;
	}
	
	/**
	 * Gets the image for the title screen
	 * @return drawn graphic
	 */
	@Override
	public BufferedImage getImage() {
		BufferedImage img = null;
		Graphics2D g = null;
				
		Integer width = 800;
		Integer height = 600;
		Integer cursorPos = 0;
		
		img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		g = img.createGraphics();
		
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, width, height);
		
		// Draw the background
		g.drawImage(
				ImagePool.getInstance().getPoolItem(ImagePool.ID_TITLE_BACKGROUND), 
				0, 
				0, 
				width, 
				height, 
				null);			
		
		// Draw text
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 24.0f));		
		
		// Label baselines start at y = 600/3+100 = 300 and step down 30 pixels per entry; the x
		// offsets roughly center each label.
		g.drawString("New Game", width/2-64, height/3+100);
		g.drawString("Load Game", width/2-64-3, height/3+100+30);
		g.drawString("Quit", width/2-28, height/3+100+60);		
		
		// Draw the cursor
		cursorPos = this.panel.getCursorPosition();
		// A cursor value matching none of the three constants draws no cursor.
		if (cursorPos == TitlePanel.CURSOR_NEWGAME) {
			// The square spans y 284 to 300 so it sits on the label's baseline; x = 310 leaves 10
			// pixels before the label at 336.
			g.fillRect(width/2-64-26, height/3+100-16, 16, 16);
		} else  if (cursorPos == TitlePanel.CURSOR_LOADGAME) {
			g.fillRect(width/2-64-26, height/3+100-16+30, 16, 16);
		} else  if (cursorPos == TitlePanel.CURSOR_QUIT) {
			g.fillRect(width/2-64-26, height/3+100-16+60, 16, 16);
		}
		
		return img;
	}
}
