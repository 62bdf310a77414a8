package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Camera.StatusMenuCamera;

/**
 * Status screen with a single Quit entry. Every exit returns to the main menu.
 */
public class StatusMenuPanel extends GenericPanel {

    // TODO: Make it so that it cannot has issues
    //       with serialization...
    private static final long serialVersionUID = 6538729434652140830L;

    // The camera for the status menu panel...
    private GenericCamera camera = new StatusMenuCamera(this);

    // The current position of the cursor...
    private Integer cursorPosition = StatusMenuPanel.CURSOR_QUIT;
    
    // What the cursor position refers to...
    public static final Integer CURSOR_QUIT = 0;

    public StatusMenuPanel(Integer id, MainFrame p) 
    {
        super(id, p);
    }

    @Override
    public void ProcessKeyEvent(KeyEvent e) 
    {
        // Up and down decrease and increase values...
        if(e.getKeyCode() == KeyEvent.VK_DOWN) {
            // With Quit the only entry, Up and Down both leave the cursor on it.
            if(cursorPosition < StatusMenuPanel.CURSOR_QUIT) cursorPosition++;
            else cursorPosition = StatusMenuPanel.CURSOR_QUIT;
        } else if(e.getKeyCode() == KeyEvent.VK_UP) {
            if(cursorPosition > StatusMenuPanel.CURSOR_QUIT) cursorPosition--;
            else cursorPosition = StatusMenuPanel.CURSOR_QUIT;
        } else if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            this.processActionKey();
        } else if(e.getKeyCode() == KeyEvent.VK_SPACE) {
            this.processActionKey();
        } else if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            this.processEscapeKey();
        }
    }

    private void processActionKey() {
        if(this.cursorPosition == StatusMenuPanel.CURSOR_QUIT) {
            this.getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
        }
    }

    private void processEscapeKey() 
    {
        // Escape returns to the main menu whatever the cursor position.
        this.getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
    }

    @Override
    public void paintComponent(Graphics g) 
    {
        // Let's update the graphics..
        super.paintComponent(g);

        // Get the camera's image and draw it...
        BufferedImage img = this.camera.getImage();
        g.drawImage(img, 0, 0, getWidth(), getHeight(), null);
    }

    public Integer getCursorPosition() {
        return cursorPosition;
    }

    public void setCursorPosition(Integer cursorPosition) {
        this.cursorPosition = cursorPosition;
    }

}
