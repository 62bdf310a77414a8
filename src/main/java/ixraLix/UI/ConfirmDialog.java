/*
 * A two-option yes/no confirmation box drawn over another screen and driven by forwarded key
 * events. The owner calls drawDialogCenteredAt each frame, passes key presses to processKeyEvent,
 * and checks isProcessed. Once that returns true, getResult holds RESULT_YES or RESULT_NO. Every
 * arrow key flips the choice. Enter or Space accepts the current choice, and Escape forces
 * RESULT_NO.
 */
package ixraLix.UI;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;

public class ConfirmDialog extends GenericDialog {
	
	//---- CONSTFIELDS -----------------------------------------------------------------------------------------------------------------------
	
	public static final Integer RESULT_NO = 0;
	public static final Integer RESULT_YES = 1;
	
	//---- FIELDS ----------------------------------------------------------------------------------------------------------------------------

	private Boolean isDialogProcessed = false;
	
	/**
	 * Starts on RESULT_NO, so a dialog confirmed without moving defaults to "No". Comparisons
	 * below use == on Integer, so only assign one of the RESULT_ constants here.
	 */
	private Integer cursorPosition = RESULT_NO;	
		
	//---- CONSTRUCTORS ----------------------------------------------------------------------------------------------------------------------
	
	//---- PUBLIC EVENTS ---------------------------------------------------------------------------------------------------------------------
	
	//---- PUBLIC METHODS --------------------------------------------------------------------------------------------------------------------
	
	public void drawDialogCenteredAt(Graphics g, int x, int y) {
		// The box is a fixed 264x118 rectangle centred on (x, y); for a centre of (400, 300), x1 =
		// 268 and y1 = 241.
		int x1 = x - (264/2);
		int y1 = y - (118/2);
		
		g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_DIALOG_BACKGROUND), 
				x1, y1, 264, 118, null);
		
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD, 32));
		g.drawString("No", x1 + 60, y1 + 70);
		g.drawString("Yes", x1 + 160, y1 + 70);
		
		// The selection marker is a 16x16 square in the same white as the text, placed left of the
		// chosen label (x1+130 before "Yes", x1+30 before "No").
		if(cursorPosition == RESULT_YES) {			
			g.fillRect(x1 + 130, y1 + 50, 16, 16);
		}else if(cursorPosition == RESULT_NO) {
			g.fillRect(x1 + 30, y1 + 50, 16, 16);
		}
		
	}
	
	public Integer getResult() {
		return cursorPosition;
	}
	
	public Boolean isProcessed() {
		return isDialogProcessed;
	}
	
	public void processKeyEvent(KeyEvent e) {
		
		// Each arrow branch toggles between the only two values, so up/down/left/right all behave
		// the same.
		if(e.getKeyCode() == KeyEvent.VK_DOWN) {
			if(cursorPosition == RESULT_NO) cursorPosition = RESULT_YES;
			else cursorPosition = RESULT_NO;
		}else if(e.getKeyCode() == KeyEvent.VK_UP) {
			if(cursorPosition == RESULT_YES) cursorPosition = RESULT_NO;
			else cursorPosition = RESULT_YES;
		}else if(e.getKeyCode() == KeyEvent.VK_LEFT) {
			if(cursorPosition == RESULT_YES) cursorPosition = RESULT_NO;
			else cursorPosition = RESULT_YES;
		}else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
			if(cursorPosition == RESULT_NO) cursorPosition = RESULT_YES;
			else cursorPosition = RESULT_NO;
		}else if(e.getKeyCode() == KeyEvent.VK_ENTER) {
			processActionKey();		
		}else if(e.getKeyCode() == KeyEvent.VK_SPACE) {
			processActionKey();
		}else if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			processEscapeKey();
		}
	
	}
	
	//---- PRIVATE METHODS -------------------------------------------------------------------------------------------------------------------
	
	private void processActionKey() {		
		// The current cursorPosition is kept as the result; nothing in this class sets the flag
		// back to false.
		isDialogProcessed = true;
		
	}
	
	private void processEscapeKey() {
		// Escape always counts as "No", whatever was highlighted.
		cursorPosition = RESULT_NO;
		isDialogProcessed = true;
	}
	
	//---- GETTERS ---------------------------------------------------------------------------------------------------------------------------
	
	//---- SETTERS ---------------------------------------------------------------------------------------------------------------------------
	
}
