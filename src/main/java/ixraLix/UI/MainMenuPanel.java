/*
 * Handles keyboard input and painting for a six-entry menu. A cursor from 0 to 5 moves with the
 * arrow keys and wraps at both ends. The action key either switches the parent frame to another
 * screen or opens a quit confirmation dialog. While that dialog exists it takes every key event
 * and is drawn over the camera image, and a yes answer ends the process.
 */
package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Camera.MainMenuCamera;

/** The main menu the user sees when paused during the game.
 */
public class MainMenuPanel extends GenericPanel {

	private static final long serialVersionUID = 6538729434652140830L;
    
    private GenericCamera camera;
    private Integer cursorPosition;
    /**
     * Non-null only while the quit confirmation is open; its presence both redirects input and
     * adds the overlay in paintComponent.
     */
    private GenericDialog confirmQuitDialog = null;
    
    /**
     * The values run in menu order from 0, and the wrap logic depends on CURSOR_ITEMS being the
     * lowest and CURSOR_QUIT the highest.
     */
    public static final Integer CURSOR_ITEMS     = 0;
    public static final Integer CURSOR_SKILLS    = 1;
    public static final Integer CURSOR_EQUIPMENT = 2;
    public static final Integer CURSOR_STATUS    = 3;
    public static final Integer CURSOR_SAVE      = 4;
    public static final Integer CURSOR_QUIT      = 5;
    
    /** Constructor.
     * 
     */
    public MainMenuPanel(Integer id, MainFrame p) {
        super(id, p);
        this.camera = new MainMenuCamera(this);
        this.cursorPosition = MainMenuPanel.CURSOR_ITEMS;
    }
    
    @Override
    public void ProcessKeyEvent(KeyEvent e) {
    	
    	// If main menu is showing a dialog, send input to the dialog instead
    	if (confirmQuitDialog != null) {
    		confirmQuitDialog.processKeyEvent(e);
    		
    		// An unfinished dialog swallows the key, so the menu cursor does not move under it.
    		if (!confirmQuitDialog.isProcessed()) {
    			return;
    		} else {
    			if (confirmQuitDialog.getResult() == ConfirmDialog.RESULT_YES) {
    				// Exit application
    				System.exit(0);
    			} else {
    				// Close dialog
    				confirmQuitDialog = null;
    				// Returning here keeps the key that closed the dialog from also being applied
    				// to the menu.
    				return;
    			}
    		}
    	}
    	
        if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        	
        	// Down past the last entry wraps to the first, so from CURSOR_QUIT (5) it goes back to
        	// CURSOR_ITEMS (0); Up wraps the other way.
        	if (this.cursorPosition < MainMenuPanel.CURSOR_QUIT) {
        		this.cursorPosition++;
        	} else {
        		this.cursorPosition = MainMenuPanel.CURSOR_ITEMS;
        	}
        	
        } else if (e.getKeyCode() == KeyEvent.VK_UP) {
        	
        	if (this.cursorPosition > MainMenuPanel.CURSOR_ITEMS) {
        		this.cursorPosition--;
        	} else {
        		this.cursorPosition = MainMenuPanel.CURSOR_QUIT;
        	}
        	
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        	processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        	processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        	processEscapeKey();
        }
    }
    
    /** Process input when the user hits the action key in the main menu
     */
    private void processActionKey() {
    	
    	// Each entry except quit maps to one MainFrame screen id; quit only creates the dialog,
    	// and later keys reach it through ProcessKeyEvent.
    	if (this.cursorPosition == MainMenuPanel.CURSOR_ITEMS) {
    		getParentMainFrame().showScreen(MainFrame.PANEL_MENU_ITEMS);
    	} else if (this.cursorPosition == MainMenuPanel.CURSOR_SKILLS) {
    		getParentMainFrame().showScreen(MainFrame.PANEL_MENU_SKILLS);
    	} else if (this.cursorPosition == MainMenuPanel.CURSOR_EQUIPMENT) {
    		getParentMainFrame().showScreen(MainFrame.PANEL_MENU_EQUIP);
    	} else if (this.cursorPosition == MainMenuPanel.CURSOR_STATUS) {
    		getParentMainFrame().showScreen(MainFrame.PANEL_MENU_STATUS);
    	} else if (this.cursorPosition == MainMenuPanel.CURSOR_SAVE) {
    		getParentMainFrame().showScreen(MainFrame.PANEL_SAVE_GAME);
    	} else if (this.cursorPosition == MainMenuPanel.CURSOR_QUIT) {
    		
    		// Confirm quit
    		confirmQuitDialog = new ConfirmDialog();

    	}
    	
    }
    
    /** Process Input when user hits the escape
     */
    private void processEscapeKey() {
    	// Escape always returns to the game screen and leaves the cursor where it was.
    	getParentMainFrame().showScreen(MainFrame.PANEL_GAME);
    }
    
    public void paintComponent(Graphics g) {

        super.paintComponent(g);
    	
        BufferedImage img = this.camera.getImage();
		// The camera image is stretched to the panel's current size, so its own dimensions need
		// not match the window.
		g.drawImage(img, 0, 0, this.getWidth(), this.getHeight(), null);
		
		if (confirmQuitDialog != null) {
			// The dialog is painted after the background so it appears on top, centered on the
			// panel's midpoint.
			confirmQuitDialog.drawDialogCenteredAt(g, this.getWidth() / 2, this.getHeight() / 2);
		}
		
	}

	public Integer getCursorPosition() {
		return cursorPosition;
	}

	public void setCursorPosition(Integer cursorPosition) {
		this.cursorPosition = cursorPosition;
	}

}
