/*
 * Hosts every game screen in one window and routes keyboard input to whichever screen is active.
 * showScreen builds a panel on its first request and adds it to the frame. It then hides every
 * known panel, shows the requested one and asks the music player to switch tracks. Key presses
 * reach the active panel through a 90 ms throttle and are followed by a repaint. The current Game
 * is held here, so panels read and replace it through getGame and setGame.
 */
package ixraLix.UI;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;

import ixraLix.Data.Abstract.Game;
import ixraLix.Logic.Game.MusicPlayer;

public class MainFrame extends JFrame implements KeyListener {

	private static final long serialVersionUID = 3369363660409967640L;
	private Game game;
	/**
	 * Keyed by the PANEL_ ids; each panel is built once and reused on later visits, so its cursor
	 * state carries over between visits.
	 */
	private Dictionary<Integer, GenericPanel> panels = new Hashtable<Integer, GenericPanel>();
	/**
	 * Null until the first showScreen call; keyPressed ignores all input until then.
	 */
	private GenericPanel activePanel = null;
	/**
	 * Time of the last accepted key press; it starts at construction time, so the throttle also
	 * applies to the very first press.
	 */
	private Date lastKeyStrokeTime;
	
	public static final Integer PANEL_TITLE = 0;
	public static final Integer PANEL_GAME = 1;
	public static final Integer PANEL_MENU_MAIN = 2;
	public static final Integer PANEL_MENU_STATUS = 3;
	public static final Integer PANEL_MENU_ITEMS = 4;
	public static final Integer PANEL_MENU_SKILLS = 5;
	public static final Integer PANEL_MENU_EQUIP = 6;
	public static final Integer PANEL_SAVE_GAME = 7;
	public static final Integer PANEL_LOAD_GAME = 8;
	public static final Integer PANEL_SHOP = 9;
	public static final Integer PANEL_BATTLE = 10;
	
	public MainFrame()
	{
		game = null;
		lastKeyStrokeTime = new Date();
		
		this.setSize(800, 600);
		this.setTitle("RPG Game");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The frame listens to its own keys, so every press arrives at keyPressed whichever panel
		// is showing.
		this.addKeyListener(this);
	}
	
	public void showScreen(int panelId)
	{
		if (panels.get(panelId) == null)
		{
			// create the panel
			if (panelId == PANEL_TITLE)
				panels.put(panelId, new TitlePanel(PANEL_TITLE, this));
			else if (panelId == PANEL_GAME)
				panels.put(panelId,  new GamePanel(PANEL_GAME, this));
			else if (panelId == PANEL_MENU_MAIN)
				panels.put(panelId,  new MainMenuPanel(PANEL_MENU_MAIN, this));
			else if (panelId == PANEL_MENU_STATUS)
				panels.put(panelId,  new StatusMenuPanel(PANEL_MENU_STATUS, this));
			else if (panelId == PANEL_MENU_ITEMS)
				panels.put(panelId,  new ItemMenuPanel(PANEL_MENU_ITEMS, this));
			else if (panelId == PANEL_MENU_SKILLS)
				panels.put(panelId,  new SkillsMenuPanel(PANEL_MENU_SKILLS, this));
			else if (panelId == PANEL_MENU_EQUIP)
				panels.put(panelId,  new EquipmentMenuPanel(PANEL_MENU_EQUIP, this));
			else if (panelId == PANEL_SAVE_GAME)
				panels.put(panelId,  new SaveGamePanel(PANEL_SAVE_GAME, this));
			else if (panelId == PANEL_LOAD_GAME)
				panels.put(panelId, new LoadGamePanel(PANEL_LOAD_GAME, this));
			else if (panelId == PANEL_SHOP)
				panels.put(panelId, new ShopPanel(PANEL_SHOP, this));
			else if (panelId == PANEL_BATTLE)
				panels.put(panelId, new BattlePanel(PANEL_BATTLE, this));
			
			this.add(panels.get(panelId));
		}
		
		// Hiding every panel before showing the target leaves only the requested panel visible and
		// enabled.
		hideAllPanels();
		activePanel = panels.get(panelId);
		panels.get(panelId).setEnabled(true);
		panels.get(panelId).setVisible(true);
		
		// change music based on the new screen
		MusicPlayer.getInstance().changeMusicBasedOnScreen(this);
	}
	
	private void hideAllPanels()
	{
		GenericPanel panel = null;
		Enumeration<GenericPanel> panelElements = panels.elements();
		
		while (panelElements.hasMoreElements())
		{
			panel = panelElements.nextElement();
			panel.setEnabled(false);
			panel.setVisible(false);
		}
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		if (activePanel == null)
			return;
		
		Date now = new Date();
		// Only accepted presses move lastKeyStrokeTime. After an accepted press at 0 ms, a press
		// at 50 ms is dropped and one at 100 ms is accepted, because each is compared with 0 ms.
		Long dif = now.getTime() - lastKeyStrokeTime.getTime();
		
		// make sure that a key stroke was not just issued in the last 90 milliseconds
		if (dif > 90)
		{
			lastKeyStrokeTime = now;
			activePanel.ProcessKeyEvent(e);
			activePanel.repaint();
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	public GenericPanel getActivePanel() {
		return activePanel;
	}
	
}
