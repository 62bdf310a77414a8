package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import ixraLix.Logic.Game.GameFactory;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;
import ixraLix.UI.LoadGamePanel;

/**
* This class is used to build and draw the load game screen.
*/
public class LoadGameCamera extends GenericCamera {

    // Reference to LoadGamePanel. Used to get attributes in order
    // to draw the appropriate screen configuration
    private LoadGamePanel panel;

    public LoadGameCamera(LoadGamePanel p)
    {
        // Set the panel reference
        panel = p;
    }

    /**
     * Builds a new 800x600 frame on every call, so the panel's current cursor is always the one
     * drawn.
     */
    public BufferedImage getImage()
    {
        BufferedImage img = null;
        // The graphics context for this image
        Graphics2D g = null;

        Integer width = 800, height = 600;

        Integer cursorPos = 0;

        img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
        g = img.createGraphics();

        // Draw background
        g.setColor(Color.BLACK);
        g.fillRect(0,0,width,height);
        g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_SAVE_LOAD_GAME_BACKGROUND), 0, 0, width, height, null);

        // Back button
        g.setColor(Color.WHITE);
        g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 32.0f));
        g.drawString("Back",40,64);

        // Draw each game slot
        drawGameSlotAt(g,20,136,0);
        // Slots start 192 pixels apart, which is the 184-pixel slot width plus an 8-pixel gap: 20,
        // 212, 404 and 596.
        drawGameSlotAt(g,212,136,1);
        drawGameSlotAt(g,404,136,2);
        drawGameSlotAt(g,596,136,3);

        g.setColor(Color.WHITE);
        cursorPos = panel.getCursorPosition();
        // Each bar is inset 10 pixels into its slot box. For example, 20+10=30, 136+10=146, and
        // the width is 184-20=164. Any other cursor value draws no cursor.
        if (cursorPos == LoadGamePanel.CURSOR_CANCEL)
            g.fillRect(16,44,16,16);
        else if (cursorPos == LoadGamePanel.CURSOR_GAME1)
            g.fillRect(30,146,164,16);
        else if (cursorPos == LoadGamePanel.CURSOR_GAME2)
            g.fillRect(222,146,164,16);
        else if (cursorPos == LoadGamePanel.CURSOR_GAME3)
            g.fillRect(414,146,164,16);
        else if (cursorPos == LoadGamePanel.CURSOR_GAME4)
            g.fillRect(606,146,164,16);

        return img;
    }

    /**
    * This function draws a game slot.
    */
    private void drawGameSlotAt(Graphics2D g, int x, int y, int slot)
    {
        // Only slots holding a save get a box, so empty slots leave the background image showing.
        if (GameFactory.doesSaveGameExist(slot))
        {
            // Background
            g.setColor(new Color(0,0,41));
            g.fillRect(x,y,184,446);

            // Text
            g.setColor(Color.WHITE);
            g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 20.0f));

            g.drawString("Save " + (slot+1), x+8, y+60);
        }
    }

}
