/*
 * Lets the player pick one of four save slots or cancel. The arrow keys move a cursor between a
 * cancel entry and a row of slots. The action key writes the frame's current game to the chosen
 * slot through GameFactory and then returns to the main menu screen. Cancel, escape and a finished
 * save all switch the frame to PANEL_MENU_MAIN, and painting only shows the image the camera
 * produces.
 */
package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Camera.SaveGameCamera;
import ixraLix.Logic.Game.GameFactory;

/** The panel that handles input when the save game screen is active
 */
public class SaveGamePanel extends GenericPanel{

	private static final long serialVersionUID = 6538729434640140830L;
	
	private GenericCamera camera;
	/**
	 * Holds one of the CURSOR_ constants; the key handler only ever assigns values from 0 to 4.
	 */
	private Integer cursorPosition;
	
	/**  Possible cursor positions */
	public static final Integer CURSOR_CANCEL     = 0;
	/**
	 * Slot constants start at 1, one above the slot index passed to GameFactory.saveGame, so
	 * CURSOR_GAME1 saves to slot 0 and CURSOR_GAME4 to slot 3.
	 */
	public static final Integer CURSOR_GAME1      = 1;
	public static final Integer CURSOR_GAME2      = 2;
	public static final Integer CURSOR_GAME3      = 3;
	public static final Integer CURSOR_GAME4      = 4;

	public SaveGamePanel(Integer id, MainFrame p) {
        super(id, p);
        this.camera = new SaveGameCamera(this);
        // A new panel starts on cancel, so the action key alone does not save anything.
        this.cursorPosition = SaveGamePanel.CURSOR_CANCEL;
	}

	@Override
	public void ProcessKeyEvent(KeyEvent e) {

        // Down only leaves the cancel entry, landing on the first slot; from any slot it does
        // nothing.
        if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        	
        	if (this.cursorPosition == SaveGamePanel.CURSOR_CANCEL) {
        		this.cursorPosition = SaveGamePanel.CURSOR_GAME1;
        	}
        	
        } else if (e.getKeyCode() == KeyEvent.VK_UP) {
        	
        	// Up from any slot goes straight to cancel rather than to a neighbouring slot.
        	if (this.cursorPosition == SaveGamePanel.CURSOR_GAME1) {
        		this.cursorPosition = SaveGamePanel.CURSOR_CANCEL;
        	} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME2) {
        		this.cursorPosition = SaveGamePanel.CURSOR_CANCEL;
        	} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME3) {
        		this.cursorPosition = SaveGamePanel.CURSOR_CANCEL;
        	} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME4) {
        		this.cursorPosition = SaveGamePanel.CURSOR_CANCEL;
        	}
        	
        } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
        	
        	// Left steps back one slot, and from the first slot it reaches cancel instead of
        	// wrapping to the last slot.
        	if (this.cursorPosition == SaveGamePanel.CURSOR_GAME1) {
        		this.cursorPosition = SaveGamePanel.CURSOR_CANCEL;
        	} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME2) {
        		this.cursorPosition = SaveGamePanel.CURSOR_GAME1;
        	} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME3) {
        		this.cursorPosition = SaveGamePanel.CURSOR_GAME2;
        	} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME4) {
        		this.cursorPosition = SaveGamePanel.CURSOR_GAME3;
        	} 
        	
        } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {

        	// Right cycles through the slots and wraps from CURSOR_GAME4 to CURSOR_GAME1; on
        	// cancel it has no effect, so Down is the only way into the slot row.
        	if (this.cursorPosition == SaveGamePanel.CURSOR_GAME1) {
        		this.cursorPosition = SaveGamePanel.CURSOR_GAME2;
        	} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME2) {
        		this.cursorPosition = SaveGamePanel.CURSOR_GAME3;
        	} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME3) {
        		this.cursorPosition = SaveGamePanel.CURSOR_GAME4;
        	} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME4) {
        		this.cursorPosition = SaveGamePanel.CURSOR_GAME1;
        	}
        	
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        	processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        	processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        	processEscapeKey();
        }
	
	}
	
	private void processActionKey() {

		if (this.cursorPosition == SaveGamePanel.CURSOR_CANCEL) {
			getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME1) {
			// The save runs before the screen switch, and the cursor is left on the slot just
			// used.
			GameFactory.saveGame(0, getParentMainFrame().getGame());
			getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME2) {
			GameFactory.saveGame(1, getParentMainFrame().getGame());
			getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME3) {
			GameFactory.saveGame(2, getParentMainFrame().getGame());
			getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		} else if (this.cursorPosition == SaveGamePanel.CURSOR_GAME4) {
			GameFactory.saveGame(3, getParentMainFrame().getGame());
			getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
		}
    	
	}
	
	private void processEscapeKey() {
		// Escape leaves without saving and without moving the cursor.
		getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
	}
	
	public void paintComponent(Graphics g) {

        super.paintComponent(g);
        
        BufferedImage img = this.camera.getImage();
		// The camera image is stretched to fill the panel whatever its size.
		g.drawImage(img, 0, 0, this.getWidth(), this.getHeight(), null);
		
	}

	public Integer getCursorPosition() {
		return cursorPosition;
	}

	public void setCursorPosition(Integer cursorPosition) {
		this.cursorPosition = cursorPosition;
	}

}
