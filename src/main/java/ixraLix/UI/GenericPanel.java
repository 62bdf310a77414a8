/*
 * Base for full-screen panels hosted by MainFrame. Each panel carries an ID and a reference to its
 * frame. Subclasses implement ProcessKeyEvent to turn forwarded key presses into screen actions.
 * They reach the game and switch screens through getParentMainFrame.
 */
package ixraLix.UI;

import java.awt.event.KeyEvent;

import javax.swing.JPanel;

/**
 * Subclasses reach the Game only through the parent frame; GamePanel checks that reference for
 * null before use.
 */
public abstract class GenericPanel extends JPanel {

	//---- CONSTFIELDS -----------------------------------------------------------------------------------------------------------------------

	private static final long serialVersionUID = 7023239105023848898L;

	
	
	//---- FIELDS ----------------------------------------------------------------------------------------------------------------------------

	private MainFrame parent;

	/**
	 * Identifier passed in at construction, kept alongside the frame reference.
	 */
	private Integer ID;
	
	//---- CONSTRUCTORS ----------------------------------------------------------------------------------------------------------------------

	public GenericPanel(Integer id, MainFrame parentFrame){
		// The ID is set before the frame reference; both come straight from the constructor
		// arguments.
		setID(id);
		
		parent = parentFrame;
		
	}

	//---- PUBLIC EVENTS ---------------------------------------------------------------------------------------------------------------------

	//---- PUBLIC METHODS --------------------------------------------------------------------------------------------------------------------

	public abstract void ProcessKeyEvent(KeyEvent e);

	//---- PRIVATE METHODS -------------------------------------------------------------------------------------------------------------------

	//---- GETTERS ---------------------------------------------------------------------------------------------------------------------------

	public MainFrame getParentMainFrame() {
		// May be null if the panel was built without a frame or the frame was later cleared with
		// the setter.
		return parent;
	}

	//---- SETTERS ---------------------------------------------------------------------------------------------------------------------------

	public void setParentMainFrame(MainFrame parent) {
		// Replaces the frame that key handlers use for game access and screen switching.
		this.parent = parent;
	}

	public Integer getID() {
		return ID;
	}
	
	/**
	 * Any value is accepted, including null.
	 */
	public void setID(Integer iD) {
		ID = iD;
	}

}
