/*
 * Contract for modal dialogs drawn inside a panel rather than in their own window. The owner draws
 * the dialog at a centre point and forwards key events. It reads the choice once the dialog
 * reports it is processed. ConfirmDialog is the shown implementation.
 */
package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;

public abstract class GenericDialog {
	
	//---- CONSTFIELDS -----------------------------------------------------------------------------------------------------------------------

	//---- FIELDS ----------------------------------------------------------------------------------------------------------------------------
	
	//---- CONSTRUCTORS ----------------------------------------------------------------------------------------------------------------------
	
	//---- PUBLIC EVENTS ---------------------------------------------------------------------------------------------------------------------
	
	//---- PUBLIC METHODS --------------------------------------------------------------------------------------------------------------------
	
	public abstract void drawDialogCenteredAt(Graphics g, int x, int y); 
	
	/**
	 * Receives raw key presses; the dialog alone decides which keys change the choice or finish
	 * it.
	 */
	public abstract void processKeyEvent(KeyEvent e);
	
	/**
	 * Returns the current choice; in ConfirmDialog it is final only after isProcessed is true.
	 */
	public abstract Integer getResult();
	
	/**
	 * True once the user has confirmed or cancelled; the owner uses it to stop forwarding keys and
	 * read the result.
	 */
	public abstract Boolean isProcessed();
	
	//---- PRIVATE METHODS -------------------------------------------------------------------------------------------------------------------
	
	//---- GETTERS ---------------------------------------------------------------------------------------------------------------------------
	
	//---- SETTERS ---------------------------------------------------------------------------------------------------------------------------
	
}
