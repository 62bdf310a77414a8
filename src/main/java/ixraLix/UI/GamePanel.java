/*
 * Main in-game screen that turns key presses into world actions and paints the frame produced by a
 * GameCamera. Arrow keys move the player through a new PlayerMover per press. The action key
 * either activates a nearby NPC or advances the running script. Escape opens the main menu. While
 * the game has an active script, movement and Escape are ignored, so the script can only be
 * advanced with the action key. The panel keeps no game state of its own; each handler reads the
 * current Game from the parent frame.
 */
package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ixraLix.Data.Abstract.Game;
import ixraLix.Logic.Camera.GameCamera;
import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Game.PlayerMover;
import ixraLix.Logic.Game.PlayerNPCActivater;
import ixraLix.Logic.Game.ScriptEventConsumer;

public class GamePanel extends GenericPanel {
	
	//---- CONSTFIELDS -----------------------------------------------------------------------------------------------------------------------

	private static final long serialVersionUID = 6538729434640140830L;
	
	//---- FIELDS ----------------------------------------------------------------------------------------------------------------------------
	
	private GenericCamera camera = new GameCamera(this);

	//---- CONSTRUCTORS ----------------------------------------------------------------------------------------------------------------------
	
	public GamePanel(Integer id, MainFrame parent) {
		super(id, parent);
	}
	
	//---- PUBLIC EVENTS ---------------------------------------------------------------------------------------------------------------------
	
	//---- PUBLIC METHODS --------------------------------------------------------------------------------------------------------------------
	
	@Override
	public void ProcessKeyEvent(KeyEvent e) {		
		// The key code is passed on unchanged so PlayerMover decides the direction.
		if(e.getKeyCode() == KeyEvent.VK_DOWN) {
			processMoveKey(KeyEvent.VK_DOWN);
		}else if(e.getKeyCode() == KeyEvent.VK_UP) {
			processMoveKey(KeyEvent.VK_UP);
		}else if(e.getKeyCode() == KeyEvent.VK_LEFT) {
			processMoveKey(KeyEvent.VK_LEFT);
		}else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
			processMoveKey(KeyEvent.VK_RIGHT);
		}else if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			processActionKey();		
		}else if(e.getKeyCode() == KeyEvent.VK_SPACE) {
			processActionKey();
		}else if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			processEscapeKey();
		}
		
	}
	
	//---- PRIVATE METHODS -------------------------------------------------------------------------------------------------------------------
	
	private void processMoveKey(Integer keyCode) {		
		// Guards let key presses arrive before a frame or game exists without failing.
		if(getParentMainFrame() == null) return;
		if(getParentMainFrame().getGame() == null) return;
		// Movement is blocked while a script runs.
		if(getParentMainFrame().getGame().getActiveScript() != null) return;
		
		// A fresh mover is built per key press from the current game and frame, so nothing carries
		// over between presses.
		PlayerMover pm = new PlayerMover(getParentMainFrame().getGame(), getParentMainFrame());
		pm.movePlayer(keyCode);
	}
	
	private void processActionKey() {
		Game game = null;
		PlayerNPCActivater pna = null;
		ScriptEventConsumer sec = null;
		
		if(getParentMainFrame() == null) return;
		if(getParentMainFrame().getGame() == null) return;
		
		game = getParentMainFrame().getGame();
		
		// With no script running, the action key looks for an NPC and activates it. During a
		// script it consumes the next script item instead, so the same key both starts and steps
		// through dialogue.
		if(game.getActiveScript() == null) {
			pna = new PlayerNPCActivater(getParentMainFrame().getGame());
			pna.findNPC();
			pna.activateNPC(getParentMainFrame());
		}else {
			sec = new ScriptEventConsumer(game, getParentMainFrame());
			sec.consumeScriptItem();
		}		
	}
	
	private void processEscapeKey() {	
		if(getParentMainFrame() == null) return;
		if(getParentMainFrame().getGame() == null) return;
		// The menu cannot be opened in the middle of a script.
		if(getParentMainFrame().getGame().getActiveScript() != null) return;
		
		getParentMainFrame().showScreen(MainFrame.PANEL_MENU_MAIN);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		// The camera supplies the full frame, which is scaled to fill the panel.
		BufferedImage img = camera.getImage();		
		g.drawImage(img, 0, 0, getWidth(), getHeight(), null);
	}
	
	//---- GETTERS ---------------------------------------------------------------------------------------------------------------------------

	//---- SETTERS ---------------------------------------------------------------------------------------------------------------------------

}
