package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Camera.LoadGameCamera;
import ixraLix.Logic.Game.GameFactory;

/**
 * Load screen with a cancel entry and four save slots. A game cursor value n maps to save slot n -
 * 1 in GameFactory, so CURSOR_GAME1 loads slot 0.
 */
public class LoadGamePanel extends GenericPanel {

	private static final long serialVersionUID = 6538729434640140830L;
	private GenericCamera camera;
	private Integer cursorPosition;

	public static final Integer CURSOR_CANCEL = 0;
	public static final Integer CURSOR_GAME1 = 1;
	public static final Integer CURSOR_GAME2 = 2;
	public static final Integer CURSOR_GAME3 = 3;
	public static final Integer CURSOR_GAME4 = 4;
	
	public LoadGamePanel(Integer id, MainFrame mainFrame) {
		super(id, mainFrame);
		camera = new LoadGameCamera(this);
		cursorPosition = CURSOR_CANCEL;
	}

	@Override
	public void ProcessKeyEvent(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_DOWN)
		{
			// Down from cancel picks the lowest-numbered existing save. With no saves at all, the
			// cursor stays on cancel.
			if (cursorPosition == CURSOR_CANCEL)
			{
				// find a game to put the cursor on
				if (GameFactory.doesSaveGameExist(0))
					cursorPosition = CURSOR_GAME1;
				else if (GameFactory.doesSaveGameExist(1))
					cursorPosition = CURSOR_GAME2;
				else if (GameFactory.doesSaveGameExist(2))
					cursorPosition = CURSOR_GAME3;
				else if (GameFactory.doesSaveGameExist(3))
					cursorPosition = CURSOR_GAME4;
			} 
		} else if (e.getKeyCode() == KeyEvent.VK_UP)
		{
			// Up from any slot always returns to cancel.
			if (cursorPosition == CURSOR_GAME1)
				cursorPosition = CURSOR_CANCEL;
			else if (cursorPosition == CURSOR_GAME2)
				cursorPosition = CURSOR_CANCEL;
			else if (cursorPosition == CURSOR_GAME3)
				cursorPosition = CURSOR_CANCEL;
			else if (cursorPosition == CURSOR_GAME4)
				cursorPosition = CURSOR_CANCEL;
		} else if (e.getKeyCode() == KeyEvent.VK_LEFT)
		{
			// Left moves to the previous existing save, wrapping from the first slot to the
			// fourth. From CURSOR_GAME3 it checks slots 1, 0 and 3 in that order. If no other save
			// exists, the cursor stays where it is.
			if (cursorPosition == CURSOR_GAME1)
			{
				// look for the previous existing game to jump to, or stay put
				if (GameFactory.doesSaveGameExist(3))
					cursorPosition = CURSOR_GAME4;
				else if (GameFactory.doesSaveGameExist(2))
					cursorPosition = CURSOR_GAME3;
				else if (GameFactory.doesSaveGameExist(1))
					cursorPosition = CURSOR_GAME2;
				else
					cursorPosition = CURSOR_GAME1;
			} else if (cursorPosition == CURSOR_GAME2)
			{
				// look for the previous existing game to jump to, or stay put
				if (GameFactory.doesSaveGameExist(0))
					cursorPosition = CURSOR_GAME1;
				else if (GameFactory.doesSaveGameExist(3))
					cursorPosition = CURSOR_GAME4;
				else if (GameFactory.doesSaveGameExist(2))
					cursorPosition = CURSOR_GAME3;
				else
					cursorPosition = CURSOR_GAME2;
			} else if (cursorPosition == CURSOR_GAME3)
			{
				// look for the previous existing game to jump to, or stay put
				if (GameFactory.doesSaveGameExist(1))
					cursorPosition = CURSOR_GAME2;
				else if (GameFactory.doesSaveGameExist(0))
					cursorPosition = CURSOR_GAME1;
				else if (GameFactory.doesSaveGameExist(3))
					cursorPosition = CURSOR_GAME4;
				else
					cursorPosition = CURSOR_GAME3;
			} else if (cursorPosition == CURSOR_GAME4)
			{
				// look for the previous existing game to jump to, or stay put
				if (GameFactory.doesSaveGameExist(2))
					cursorPosition = CURSOR_GAME3;
				else if (GameFactory.doesSaveGameExist(1))
					cursorPosition = CURSOR_GAME2;
				else if (GameFactory.doesSaveGameExist(0))
					cursorPosition = CURSOR_GAME1;
				else
					cursorPosition = CURSOR_GAME4;
			}
		} else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
		{
			// Right mirrors left: it moves to the next existing save and wraps from the fourth
			// slot to the first. From CURSOR_GAME2 it checks slots 2, 3 and 0. If none exists, the
			// cursor stays.
			if (cursorPosition == CURSOR_GAME1)
			{
				// look for the next existing game to jump to, or stay put
				if (GameFactory.doesSaveGameExist(1))
					cursorPosition = CURSOR_GAME2;
				else if (GameFactory.doesSaveGameExist(2))
					cursorPosition = CURSOR_GAME3;
				else if (GameFactory.doesSaveGameExist(3))
					cursorPosition = CURSOR_GAME4;
				else
					cursorPosition = CURSOR_GAME1;
			} else if (cursorPosition == CURSOR_GAME2)
			{
				// look for the next existing game to jump to, or stay put
				if (GameFactory.doesSaveGameExist(2))
					cursorPosition = CURSOR_GAME3;
				else if (GameFactory.doesSaveGameExist(3))
					cursorPosition = CURSOR_GAME4;
				else if (GameFactory.doesSaveGameExist(0))
					cursorPosition = CURSOR_GAME1;
				else
					cursorPosition = CURSOR_GAME2;
			} else if (cursorPosition == CURSOR_GAME3)
			{
				// look for the next existing game to jump to, or stay put
				if (GameFactory.doesSaveGameExist(3))
					cursorPosition = CURSOR_GAME4;
				else if (GameFactory.doesSaveGameExist(0))
					cursorPosition = CURSOR_GAME1;
				else if (GameFactory.doesSaveGameExist(1))
					cursorPosition = CURSOR_GAME2;
				else
					cursorPosition = CURSOR_GAME3;
			} else if (cursorPosition == CURSOR_GAME4)
			{
				// look for the next existing game to jump to, or stay put
				if (GameFactory.doesSaveGameExist(0))
					cursorPosition = CURSOR_GAME1;
				else if (GameFactory.doesSaveGameExist(1))
					cursorPosition = CURSOR_GAME2;
				else if (GameFactory.doesSaveGameExist(2))
					cursorPosition = CURSOR_GAME3;
				else
					cursorPosition = CURSOR_GAME4;
			}
		} else if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			processActionKey();
		} else if (e.getKeyCode() == KeyEvent.VK_SPACE)
		{
			processActionKey();
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			processEscapeKey();
		}
	}
	
	/**
	 * Enter and space both come here.
	 */
	private void processActionKey()
	{
		if (cursorPosition == CURSOR_CANCEL)
		{
			// go back to the title screen
			this.getParentMainFrame().showScreen(MainFrame.PANEL_TITLE);
		} else if (cursorPosition == CURSOR_GAME1)
		{
			// The loaded game is set on the frame before the switch, so it is in place when the
			// game screen is shown.
			this.getParentMainFrame().setGame(GameFactory.loadGame(0));
			this.getParentMainFrame().showScreen(MainFrame.PANEL_GAME);
		} else if (cursorPosition == CURSOR_GAME2)
		{
			this.getParentMainFrame().setGame(GameFactory.loadGame(1));	
			this.getParentMainFrame().showScreen(MainFrame.PANEL_GAME);
		} else if (cursorPosition == CURSOR_GAME3)
		{
			this.getParentMainFrame().setGame(GameFactory.loadGame(2));
			this.getParentMainFrame().showScreen(MainFrame.PANEL_GAME);
		} else if (cursorPosition == CURSOR_GAME4)
		{
			this.getParentMainFrame().setGame(GameFactory.loadGame(3));
			this.getParentMainFrame().showScreen(MainFrame.PANEL_GAME);
		}
	}
	
	private void processEscapeKey()
	{
		// Escape returns to the title from any position. The cursor is not reset, and since the
		// frame keeps this panel, the cursor is where it was left on the next visit.
		this.getParentMainFrame().showScreen(MainFrame.PANEL_TITLE);
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);  // need this line so the frame will have everything painted over it
		
		BufferedImage img = camera.getImage();
		g.drawImage(img, 0, 0, this.getWidth(), this.getHeight(), null);
	}

	public Integer getCursorPosition() {
		return cursorPosition;
	}

	public void setCursorPosition(Integer cursorPosition) {
		this.cursorPosition = cursorPosition;
	}
}
