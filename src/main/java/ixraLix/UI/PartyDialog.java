package ixraLix.UI;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Resources.ImagePool;

/** A dialog that allows the player to select a party member.<br>
 * 
 * getResult() will return an Integer with these possible values:<br>
 * RESULT_CANCEL<br>
 * RESULT_PARTY_MEMBER_NUMBER_1<br>
 * RESULT_PARTY_MEMBER_NUMBER_2<br>
 * RESULT_PARTY_MEMBER_NUMBER_3<br>
 * RESULT_PARTY_MEMBER_NUMBER_4<br>
 */
public class PartyDialog extends GenericDialog {
	
	/**
	 * The member results double as zero-based party indices, since getResult returns the cursor
	 * position unchanged.
	 */
	public static final Integer RESULT_CANCEL = -1;
	public static final Integer RESULT_PARTY_MEMBER_NUMBER_1 = 0;
	public static final Integer RESULT_PARTY_MEMBER_NUMBER_2 = 1;
	public static final Integer RESULT_PARTY_MEMBER_NUMBER_3 = 2;
	public static final Integer RESULT_PARTY_MEMBER_NUMBER_4 = 3;
	
	private Boolean isDialogProcessed;
	private Integer cursorPosition;
	private Game game;

	/** Constructor
	 */
	public PartyDialog(Game g) {
		super();
		this.game = g;
		this.isDialogProcessed = false;
		this.cursorPosition = PartyDialog.RESULT_PARTY_MEMBER_NUMBER_1;
	}
	
	@Override
	public void drawDialogCenteredAt(Graphics g, int x, int y) {
		
		// The dialog is a 264x264 box, so subtracting 132 centres it on (x, y).
		int x1 = x - 132;
		int y1 = y - 132;
		HumanPlayer player = null;
		
		// Draw the dialog background
		g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_DIALOG_LONG_BACKGROUND), 
								x1, 
								y1, 
								264, 
								264, 
								null);
		
		// Set text color
		g.setColor(Color.WHITE);
		
		// Set text size
		g.setFont(new Font("Sans Serif", Font.BOLD, 24));
		
		// Write out each party member's name, HP and MP
		for (int i = 0; i < this.game.getParty().size(); i++) {
			
			// Each member row sits 40 pixels below the previous one. For i = 2 the name baseline
			// is y1 + 130, HP is at y1 + 115 and MP is at y1 + 130.
			player = this.game.getParty().get(i);
			
			// Set name text size and position
			g.setFont(new Font("Sans Serif", Font.BOLD, 24));
			g.drawString(player.getName(), x1 + 50, y1 + 50 + (i * 40));
			
			// Set text size and position for HP and MP
			g.setFont(new Font("Sans Serif", Font.BOLD, 12));
			g.drawString("HP " + player.getHP() + "/" + player.getMaxHP(), x1 + 150, y1 + 35 + (i * 40));
			g.drawString("MP " + player.getMP() + "/" + player.getMaxMP(), x1 + 150, y1 + 50 + (i * 40));
		}
		
		// Draw Cancel button
		g.setFont(new Font("Sans Serif", Font.BOLD, 30));
		g.drawString("Cancel", x1 + 50, y1 + 240);
		
		// Draw the cursor
		if (this.cursorPosition == PartyDialog.RESULT_CANCEL) {
			g.fillRect ( x1 + 26, y1 + 220, 16, 16);
		} else {
			// The cursor square starts 20 pixels above the selected name's baseline. Member 1
			// gives y1 + 70.
			g.fillRect ( x1 + 26, y1 + 30 + (this.cursorPosition * 40), 16, 16);
		}
	}

	@Override
	public Integer getResult() {
		return this.cursorPosition;
	}

	@Override
	public Boolean isProcessed() {
		return this.isDialogProcessed;
	}

	@Override
	public void processKeyEvent(KeyEvent e) {
		
		int numPlayers = this.game.getParty().size();
		
		if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			
			// Down from the last member reaches Cancel (-1), and down from Cancel adds 1 to return
			// to member 0. With an empty party the cursor stays on Cancel.
			this.cursorPosition += 1;
			if (this.cursorPosition > numPlayers - 1) {
				this.cursorPosition = PartyDialog.RESULT_CANCEL;
			}
			
		} else if (e.getKeyCode() == KeyEvent.VK_UP) {
			
			// Up from member 0 reaches Cancel, and up from Cancel wraps to the last member. With
			// an empty party this also yields -1, i.e. Cancel.
			this.cursorPosition -= 1;
			if (this.cursorPosition < PartyDialog.RESULT_CANCEL) {
				this.cursorPosition = numPlayers - 1;
			}
			
		} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
			// Do nothing
		} else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			// Do nothing
		} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        	processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        	processActionKey();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        	processEscapeKey();
        }
	}
	
	/** Handle enter key or space bar
	 */
	private void processActionKey() {
		// The result is whatever the cursor points at, which may be Cancel.
		this.isDialogProcessed = true;
	}
	
	/** Handle escape key
	 */
	private void processEscapeKey() {
		
		// Escape forces the Cancel result whatever the cursor position.
		this.cursorPosition = PartyDialog.RESULT_CANCEL;
		this.isDialogProcessed = true;
	}
}
