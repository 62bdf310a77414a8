/*
 * Runs a turn-based battle screen as a state machine driven by key presses. ProcessKeyEvent routes
 * each key by battleStep (player turn, enemy turn, victory, finished) and by screenMode (main
 * menu, a chooser or a message). Confirming a choice calls an action method, which uses a
 * Logic.Game helper, stores its result text in dialogText, opens the dialog screen and advances
 * the turn with nextTurn. Dismissing a message goes through proceedFromDialog, which checks for
 * loss and victory and then runs the next enemy attack, reopens the player menu, pays out rewards
 * or leaves the battle. endBattle resets every field so the panel can be reused, and
 * paintComponent draws the image the BattleCamera builds.
 */
package ixraLix.UI;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ixraLix.Data.Abstract.Enemy.Enemy;
import ixraLix.Data.Abstract.Enemy.EnemyParty;
import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.Party.InventoryItem;
import ixraLix.Data.Abstract.Party.Skill;
import ixraLix.Logic.Camera.BattleCamera;
import ixraLix.Logic.Camera.GenericCamera;
import ixraLix.Logic.Game.EnemyFightUse;
import ixraLix.Logic.Game.PlayerAttackSkillUse;
import ixraLix.Logic.Game.PlayerExperienceGiver;
import ixraLix.Logic.Game.PlayerFightUse;
import ixraLix.Logic.Game.PlayerHealingSkillUse;
import ixraLix.Logic.Game.PlayerItemUse;

public class BattlePanel extends GenericPanel {
	
	private static final long serialVersionUID = 6538729434640140830L;
	
	/**
	 * Builds the frame that paintComponent draws; it is given this panel, whose public getters
	 * expose the battle state.
	 */
	private GenericCamera camera = new BattleCamera(this);
	
	/**
	 * Which input screen is active, one of the SCREEN_ values; it decides what the arrow, Enter
	 * and Escape keys do during the player's turn.
	 */
	private Integer screenMode;
	/**
	 * Highlighted entry of the main menu, one of the CURSOR_ values.
	 */
	private Integer cursorPosition;
	/**
	 * Index into the acting member's skill list or into the inventory, whichever chooser is open;
	 * both choosers share it, so it is reset to 0 each time one of them opens.
	 */
	private Integer sourceChoiceCursorPosition;
	/**
	 * Party index of the member targeted by an item or a single-target healing skill.
	 */
	private Integer playerChoiceCursorPosition;
	/**
	 * Index into the active enemy party of the target for a fight or a single-target attack skill.
	 */
	private Integer enemyChoiceCursorPosition;
	/**
	 * Party index of the member whose action is being chosen.
	 */
	private Integer currentPlayer;
	/**
	 * Index of the enemy whose attack runs next during the enemy phase.
	 */
	private Integer currentEnemy;
	/**
	 * Battle phase, one of the BATTLE_ values; nextTurn moves it from PLAYER to ENEMY and back,
	 * checkForVictory moves it to VICTORY, and victory moves it to FINISHED.
	 */
	private Integer battleStep;
	/**
	 * Message shown while screenMode is SCREEN_DIALOG.
	 */
	private String dialogText = "";
	
	/**
	 * Battle phases stored in battleStep.
	 */
	public static final Integer BATTLE_PLAYER = 0;
	public static final Integer BATTLE_ENEMY = 1;
	public static final Integer BATTLE_VICTORY = 2;
	public static final Integer BATTLE_FINISHED = 3;
	
	/**
	 * Screens stored in screenMode.
	 */
	public static final Integer SCREEN_NORMAL = 0;
	public static final Integer SCREEN_CHOOSE_SKILL = 1;
	public static final Integer SCREEN_CHOOSE_ITEM = 2;
	public static final Integer SCREEN_CHOOSE_ENEMY_FOR_FIGHT = 3;
	public static final Integer SCREEN_CHOOSE_PLAYER_FOR_ITEM = 4;
	public static final Integer SCREEN_DIALOG = 5;
	public static final Integer SCREEN_CHOOSE_PLAYER_FOR_SKILL = 6;
	public static final Integer SCREEN_CHOOSE_ENEMY_FOR_SKILL = 7;
	
	/**
	 * Main menu entries in left-to-right order, stored in cursorPosition.
	 */
	public static final Integer CURSOR_FIGHT = 0;
	public static final Integer CURSOR_SKILL = 1;
	public static final Integer CURSOR_ITEM = 2;
	public static final Integer CURSOR_DEFEND = 3;
	public static final Integer CURSOR_RUN = 4;
	
	/**
	 * Starts on the player phase with the first party member acting and FIGHT highlighted.
	 */
	public BattlePanel(Integer id, MainFrame p) {
		super(id, p);
		cursorPosition = CURSOR_FIGHT;
		enemyChoiceCursorPosition = 0;
		playerChoiceCursorPosition = 0;
		screenMode = SCREEN_NORMAL;
		sourceChoiceCursorPosition = 0;
		currentPlayer = 0;
		currentEnemy = 0;
		battleStep = BATTLE_PLAYER;
	}
	
	/**
	 * Enter or Space confirms and Escape backs out. The arrow keys act only during the player's
	 * phase, and up and down matter only in the skill and item choosers, where entries sit two per
	 * row.
	 */
	public void ProcessKeyEvent(KeyEvent e) {
		Game game = this.getParentMainFrame().getGame();
		if(e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
			processActionKey();
		}else if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			processEscapeKey();
		}else if(e.getKeyCode() == KeyEvent.VK_LEFT) {
			
			// Left walks the main menu backwards and wraps from FIGHT to the last entry; a boss
			// battle has no RUN entry, so there FIGHT wraps to DEFEND.
			if(this.battleStep == BATTLE_PLAYER) {
				if(this.screenMode == SCREEN_NORMAL) {
					if(this.cursorPosition == CURSOR_FIGHT) {
						if(game.getActiveEnemyParty().isBossBattle()) {
							this.cursorPosition = CURSOR_DEFEND;
						}else {
							this.cursorPosition = CURSOR_RUN;
						}
					}else if(this.cursorPosition == CURSOR_SKILL) {
						this.cursorPosition = CURSOR_FIGHT;
					}else if(this.cursorPosition == CURSOR_ITEM) {
						this.cursorPosition = CURSOR_SKILL;
					}else if(this.cursorPosition == CURSOR_DEFEND) {
						this.cursorPosition = CURSOR_ITEM;
					}else if(this.cursorPosition == CURSOR_RUN) {
						this.cursorPosition = CURSOR_DEFEND;
					}
				}else if(this.screenMode == SCREEN_CHOOSE_ENEMY_FOR_FIGHT) {
					this.chooseEnemyMove("LEFT");
				}else if(this.screenMode == SCREEN_CHOOSE_ENEMY_FOR_SKILL) {
					this.chooseEnemyMove("LEFT");
				}else if(this.screenMode == SCREEN_CHOOSE_ITEM) {
					this.moveItemPosition("LEFT");
				}else if(this.screenMode == SCREEN_CHOOSE_PLAYER_FOR_ITEM) {
					this.choosePlayerMove("LEFT");
				}else if(this.screenMode == SCREEN_CHOOSE_PLAYER_FOR_SKILL) {
					this.choosePlayerMove("LEFT");
				}else if(this.screenMode == SCREEN_CHOOSE_SKILL) {
					this.moveSkillPosition("LEFT");
				}
			}
		}else if(e.getKeyCode() == KeyEvent.VK_RIGHT) {
			
			if(this.battleStep == BATTLE_PLAYER) {
				if(this.screenMode == SCREEN_NORMAL) {
					if(this.cursorPosition == CURSOR_FIGHT) {
						this.cursorPosition = CURSOR_SKILL;
					}else if(this.cursorPosition == CURSOR_SKILL) {
						this.cursorPosition = CURSOR_ITEM;
					}else if(this.cursorPosition == CURSOR_ITEM) {
						this.cursorPosition = CURSOR_DEFEND;
					}else if(this.cursorPosition == CURSOR_DEFEND) {
						// Boss battles have no RUN entry, so DEFEND wraps straight to FIGHT.
						if(game.getActiveEnemyParty().isBossBattle()) {
							this.cursorPosition = CURSOR_FIGHT;
						}else {
							this.cursorPosition = CURSOR_RUN;
						}
					}else if(this.cursorPosition == CURSOR_RUN) {
						this.cursorPosition = CURSOR_FIGHT;
					}
				}else if(this.screenMode == SCREEN_CHOOSE_ENEMY_FOR_FIGHT) {
					this.chooseEnemyMove("RIGHT");
				}else if(this.screenMode == SCREEN_CHOOSE_ENEMY_FOR_SKILL) {
					this.chooseEnemyMove("RIGHT");
				}else if(this.screenMode == SCREEN_CHOOSE_ITEM) {
					this.moveItemPosition("RIGHT");
				}else if(this.screenMode == SCREEN_CHOOSE_PLAYER_FOR_ITEM) {
					this.choosePlayerMove("RIGHT");
				}else if(this.screenMode == SCREEN_CHOOSE_PLAYER_FOR_SKILL) {
					this.choosePlayerMove("RIGHT");
				}else if(this.screenMode == SCREEN_CHOOSE_SKILL) {
					this.moveSkillPosition("RIGHT");
				}
			}
		}else if(e.getKeyCode() == KeyEvent.VK_UP) {
			if(this.battleStep == BATTLE_PLAYER) {
				if(this.screenMode == SCREEN_CHOOSE_ITEM) {
					this.moveItemPosition("UP");
				}else if(this.screenMode == SCREEN_CHOOSE_SKILL) {
					this.moveSkillPosition("UP");
				}
			}
		}else if(e.getKeyCode() == KeyEvent.VK_DOWN) {
			if(this.battleStep == BATTLE_PLAYER) {
				if(this.screenMode == SCREEN_CHOOSE_ITEM) {
					this.moveItemPosition("DOWN");
				}else if(this.screenMode == SCREEN_CHOOSE_SKILL) {
					this.moveSkillPosition("DOWN");
				}
			}
		}
	}
	
	/**
	 * Confirms the highlighted choice. From the main menu it either acts at once (run, defend) or
	 * opens a chooser, and each chooser either opens a further chooser for a target or performs
	 * the action. In any phase other than the player's, the key only advances a shown message.
	 */
	private void processActionKey() {
		Game game = this.getParentMainFrame().getGame();
		HumanPlayer player = null;
		Skill skill = null;
		
		if(this.battleStep == BATTLE_PLAYER) { // if it's the player's turn
			if(this.screenMode == SCREEN_NORMAL) { // if in the normal choice
				if(this.cursorPosition == CURSOR_RUN) { // if running
					this.runAway();
				}else if(this.cursorPosition == CURSOR_ITEM) { // if item use
					// An empty inventory leaves the menu unchanged, so the item chooser never
					// opens with nothing to index.
					if(game.getInventory().getItems().size() != 0) {
						// Resets the shared source index and aims both target cursors at the first
						// living member and enemy, so a choice from an earlier turn cannot point
						// at a fallen one.
						this.sourceChoiceCursorPosition = 0;
						this.playerChoiceCursorPosition = this.getPositionOfFirstAlivePlayer();
						this.enemyChoiceCursorPosition = this.getPositionOfFirstAliveEnemy();
						this.screenMode = SCREEN_CHOOSE_ITEM;						
					}
				}else if(this.cursorPosition == CURSOR_SKILL) { // if skill use
					// The skill chooser opens only if the acting member has at least one skill.
					if(game.getParty().get(this.currentPlayer).getSkills().size() != 0) {
						this.sourceChoiceCursorPosition = 0;
						this.playerChoiceCursorPosition = this.getPositionOfFirstAlivePlayer();
						this.enemyChoiceCursorPosition = this.getPositionOfFirstAliveEnemy();
						this.screenMode = SCREEN_CHOOSE_SKILL;						
					}
				}else if(this.cursorPosition == CURSOR_FIGHT) { // if fighting
					this.enemyChoiceCursorPosition = this.getPositionOfFirstAliveEnemy();
					this.screenMode = SCREEN_CHOOSE_ENEMY_FOR_FIGHT;
				}else if(this.cursorPosition == CURSOR_DEFEND) {
					this.defend();
				}
			}else if(this.screenMode == SCREEN_DIALOG) { // if in the dialog screen
				this.proceedFromDialog();
			}else if(this.screenMode == SCREEN_CHOOSE_ITEM) { // if in choose item screen
				Item item = null;
				item = game.getInventory().getItems().get(this.sourceChoiceCursorPosition).getItem();
				// Only healing, MP healing and revive items move on to picking a party member; any
				// other item type leaves the chooser open and nothing happens.
				if((item.getType() == Item.TYPE_HEALING) || (item.getType() == Item.TYPE_MP_HEALING) || (item.getType() == Item.TYPE_REVIVE)) {
					this.playerChoiceCursorPosition = this.getPositionOfFirstAlivePlayer();
					this.screenMode = SCREEN_CHOOSE_PLAYER_FOR_ITEM;
				}
			}else if(this.screenMode == SCREEN_CHOOSE_SKILL) {
				player = game.getParty().get(this.currentPlayer);
				skill = player.getSkills().get(this.sourceChoiceCursorPosition);
				// Without enough MP for the skill the key is ignored and the chooser stays open.
				// An attack skill targets enemies and any other skill targets the party; a
				// TARGET_ALL skill acts at once, otherwise a target chooser opens.
				if(player.getMP() >= skill.getMpCost()) {
					if(skill.getType() == Skill.TYPE_ATTACK) {
						if(skill.getTarget() == Skill.TARGET_ALL) {
							this.useAttackSkillOnAllEnemies();
						}else {
							// A single-target attack skill starts the enemy chooser on the first
							// living enemy.
							this.enemyChoiceCursorPosition = this.getPositionOfFirstAliveEnemy();
							this.screenMode = SCREEN_CHOOSE_ENEMY_FOR_SKILL;
						}
					}else {
						if(skill.getTarget() == Skill.TARGET_ALL) {
							this.useHealingSkillOnParty();
						}else {
							this.playerChoiceCursorPosition = this.getPositionOfFirstAlivePlayer();
							this.screenMode = SCREEN_CHOOSE_PLAYER_FOR_SKILL;
						}
					}
				}
			}else if(this.screenMode == SCREEN_CHOOSE_ENEMY_FOR_FIGHT) {
				this.fight();
			}else if(this.screenMode == SCREEN_CHOOSE_PLAYER_FOR_ITEM) {
				this.useItemOnPlayer();
			}else if(this.screenMode == SCREEN_CHOOSE_ENEMY_FOR_SKILL) {
				player = game.getParty().get(this.currentPlayer);
				skill = player.getSkills().get(this.sourceChoiceCursorPosition);
				// MP is checked again when the target is confirmed.
				if(player.getMP() >= skill.getMpCost()) {
					this.useAttackSkillOnEnemy();
				}
			}else if(this.screenMode == SCREEN_CHOOSE_PLAYER_FOR_SKILL) {
				player = game.getParty().get(this.currentPlayer);
				skill = player.getSkills().get(this.sourceChoiceCursorPosition);
				if(player.getMP() >= skill.getMpCost()) {
					this.useHealingSkillOnPlayer();
				}
			}
		}else if(this.battleStep == BATTLE_ENEMY) { // if it's the enemy's turn
			if(this.screenMode == SCREEN_DIALOG) {
				this.proceedFromDialog();
			}
		}else if(this.battleStep == BATTLE_VICTORY) {
			if(this.screenMode == SCREEN_DIALOG) {
				this.proceedFromDialog();
			}
		}else if(this.battleStep == BATTLE_FINISHED) {
			if(this.screenMode == SCREEN_DIALOG) {
				this.proceedFromDialog();
			}
		}
	}
	
	/**
	 * Escape from any chooser goes straight back to the main menu, even from a target chooser
	 * opened from the skill or item list. It does nothing on the main menu, on a message or
	 * outside the player's phase.
	 */
	private void processEscapeKey() {
		if(this.battleStep == BATTLE_PLAYER) {
			if(this.screenMode == SCREEN_CHOOSE_ENEMY_FOR_FIGHT) {
				this.screenMode = SCREEN_NORMAL;
			}else if(this.screenMode == SCREEN_CHOOSE_ITEM) {
				this.screenMode = SCREEN_NORMAL;
			}else if(this.screenMode == SCREEN_CHOOSE_SKILL) {
				this.screenMode = SCREEN_NORMAL;
			}else if(this.screenMode == SCREEN_CHOOSE_PLAYER_FOR_ITEM) {
				this.screenMode = SCREEN_NORMAL;
			}else if(this.screenMode == SCREEN_CHOOSE_PLAYER_FOR_SKILL) {
				this.screenMode = SCREEN_NORMAL;
			}else if(this.screenMode == SCREEN_CHOOSE_ENEMY_FOR_SKILL) {
				this.screenMode = SCREEN_NORMAL;
			}
		}
	}
	
	/**
	 * Scales the camera's image to fill the whole panel, whatever its size.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		BufferedImage img = this.camera.getImage();
		g.drawImage(img,0,0,this.getWidth(),this.getHeight(),null);
	}
	
	public Integer getCursorPosition() {
		return cursorPosition;
	}
	public void setCursorPosition(Integer cursorPosition) {
		this.cursorPosition = cursorPosition;
	}
	public Integer getEnemyChoiceCursorPosition() {
		return enemyChoiceCursorPosition;
	}
	public void setEnemyChoiceCursorPosition(Integer choiceCursorPosition) {
		this.enemyChoiceCursorPosition = choiceCursorPosition;
	}
	public Integer getScreenMode() {
		return screenMode;
	}
	public void setScreenMode(Integer screenMode) {
		this.screenMode = screenMode;
	}
	public Integer getCurrentPlayer() {
		return currentPlayer;
	}
	public void setCurrentPlayer(Integer currentPlayer) {
		this.currentPlayer = currentPlayer;
	}
	public Integer getCurrentEnemy() {
		return currentEnemy;
	}
	public void setCurrentEnemy(Integer currentEnemy) {
		this.currentEnemy = currentEnemy;
	}
	public Integer getBattleStep() {
		return battleStep;
	}
	public void setBattleStep(Integer battleStep) {
		this.battleStep = battleStep;
	}
	public String getDialogText() {
		return dialogText;
	}
	public void setDialogText(String dialogText) {
		this.dialogText = dialogText;
	}
	public Integer getPlayerChoiceCursorPosition() {
		return playerChoiceCursorPosition;
	}
	public void setPlayerChoiceCursorPosition(Integer playerChoiceCursorPosition) {
		this.playerChoiceCursorPosition = playerChoiceCursorPosition;
	}
	public Integer getSourceChoiceCursorPosition() {
		return sourceChoiceCursorPosition;
	}
	public void setSourceChoiceCursorPosition(Integer sourceChoiceCursorPosition) {
		this.sourceChoiceCursorPosition = sourceChoiceCursorPosition;
	}
	
	/**
	 * Moves within the skill list laid out two per row: up and down step by 2, left and right by
	 * 1, clamped to the first and last skill. For example, with 5 skills (last index 4), DOWN from
	 * index 3 gives 5 and is clamped to 4, and UP from index 1 gives -1 and is clamped to 0.
	 */
	private void moveSkillPosition(String dir) {
		Game game = this.getParentMainFrame().getGame();
		HumanPlayer player = game.getParty().get(this.currentPlayer);
		Integer numSkills = player.getSkills().size() - 1;
		
		if(dir.equals("UP")) {
			this.sourceChoiceCursorPosition -= 2;
			if(this.sourceChoiceCursorPosition < 0) {
				this.sourceChoiceCursorPosition = 0;
			}
		}else if(dir.equals("DOWN")) {
			this.sourceChoiceCursorPosition += 2;
			if(this.sourceChoiceCursorPosition > numSkills) {
				this.sourceChoiceCursorPosition = numSkills;
			}
		}else if(dir.equals("LEFT")) {
			this.sourceChoiceCursorPosition -= 1;
			if(this.sourceChoiceCursorPosition < 0) {
				this.sourceChoiceCursorPosition = 0;
			}
		}else if(dir.equals("RIGHT")) {
			this.sourceChoiceCursorPosition += 1;
			if(this.sourceChoiceCursorPosition > numSkills) {
				this.sourceChoiceCursorPosition = numSkills;
			}
		}		
	}
	
	/**
	 * Same two-per-row movement as moveSkillPosition, clamped to the entries of the inventory.
	 */
	private void moveItemPosition(String dir) {
		Game game = this.getParentMainFrame().getGame();
		Integer numItems = game.getInventory().getItems().size() - 1;
		
		if(dir.equals("UP")) {
			this.sourceChoiceCursorPosition -= 2;
			if(this.sourceChoiceCursorPosition < 0) {
				this.sourceChoiceCursorPosition = 0;
			}
		}else if(dir.equals("DOWN")) {
			this.sourceChoiceCursorPosition += 2;
			if(this.sourceChoiceCursorPosition > numItems) {
				this.sourceChoiceCursorPosition = numItems;
			}
		}else if(dir.equals("LEFT")) {
			this.sourceChoiceCursorPosition -= 1;
			if(this.sourceChoiceCursorPosition < 0) {
				this.sourceChoiceCursorPosition = 0;
			}
		}else if(dir.equals("RIGHT")) {
			this.sourceChoiceCursorPosition += 1;
			if(this.sourceChoiceCursorPosition > numItems) {
				this.sourceChoiceCursorPosition = numItems;
			}
		}
	}
	
	/**
	 * Escapes when nextDouble exceeds 0.5, about half the time, returning to the map with the
	 * panel reset. On failure the member's turn is spent and a message is shown.
	 */
	private void runAway() {
		Random random = new Random();
		if(random.nextDouble() > 0.5) {
			this.endBattle(MainFrame.PANEL_GAME);
		}else {
			this.dialogText = "Run Failed";
			this.screenMode = SCREEN_DIALOG;
			this.nextTurn();			
		}
	}
	
	/**
	 * Returns the party index of the first member with HP above 0, or -1 if none is alive.
	 */
	private Integer getPositionOfFirstAlivePlayer() {
		Game game = this.getParentMainFrame().getGame();
		HumanPlayer player = null;
		for(Integer i = 0; i < game.getParty().size(); i ++) {
			player = game.getParty().get(i);
			if(player.getHP() > 0) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns the index of the first enemy with HP above 0, or -1 if every enemy is defeated.
	 */
	private Integer getPositionOfFirstAliveEnemy() {
		Game game = this.getParentMainFrame().getGame();
		EnemyParty enemyParty = game.getActiveEnemyParty();
		Enemy enemy = null;
		for(Integer i = 0; i < enemyParty.getEnemies().size(); i ++	) {
			enemy = enemyParty.getEnemies().get(i);
			if(enemy.getHP() > 0) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Steps the party cursor one place right or left, wrapping between the first and last member.
	 * It does not skip members at 0 HP, so fallen members can be chosen as targets. Example: with
	 * 3 members, LEFT from 0 gives -1, which wraps to 2.
	 */
	private void choosePlayerMove(String dir) {
		Game game = this.getParentMainFrame().getGame();
		Integer currentPos = this.playerChoiceCursorPosition;
		Integer newPos = currentPos;
		Integer checkCounter = 0;
		Integer numPlayers = game.getParty().size();
		
		if(checkCounter < numPlayers) {
			if(dir.equals("RIGHT")) {
				currentPos ++;
			}else {
				currentPos --;
			}
			if(currentPos < 0) {
				currentPos = numPlayers - 1;
			}else if(currentPos >= numPlayers) {
				currentPos = 0;
			}
			newPos = currentPos;
		}
		this.playerChoiceCursorPosition = newPos;
		
	}

	/**
	 * Moves the enemy cursor right or left, wrapping at either end and passing over enemies at 0
	 * HP; it stops at the first living enemy it reaches. Example: with 4 enemies and index 2
	 * defeated, RIGHT from 1 tries 2, skips it and lands on 3.
	 */
	private void chooseEnemyMove(String dir) {
		Game game = this.getParentMainFrame().getGame();
		EnemyParty enemyParty = game.getActiveEnemyParty();
		Enemy enemy = null;
		Integer currentPos = this.enemyChoiceCursorPosition;
		Integer newPos = currentPos;
		Integer checkCounter = 0;
		Integer numEnemies = enemyParty.getEnemies().size();
	
		while(checkCounter < numEnemies) {
			if(dir.equals("RIGHT")) {
				currentPos ++;
			}else {
				currentPos --;
			}
			if(currentPos < 0) {
				currentPos = numEnemies - 1;
			}else if(currentPos >= numEnemies) {
				currentPos = 0;
			}
			
			enemy = enemyParty.getEnemies().get(currentPos);
			if(enemy.getHP() > 0) {
				newPos = currentPos;
				break;
			}
		}
		this.enemyChoiceCursorPosition = newPos;
		
	}
	
	/**
	 * Advances to the next actor. In the player phase it moves currentPlayer past members at 0 HP;
	 * once it runs off the end of the party, the enemy phase begins. The enemy phase walks
	 * currentEnemy the same way and then hands back to the player phase.
	 */
	private void nextTurn() {
		Game game = this.getParentMainFrame().getGame();
				
		HumanPlayer player = null;
		Enemy enemy = null;
		
		if(this.battleStep == BATTLE_PLAYER) {
			// Example with 3 members where member 1 has 0 HP: from 0 the index goes to 1, is
			// skipped, then goes to 2 and stops; from 2 it goes to 3, the lookup fails, and the
			// phase switches.
			while(this.currentPlayer < game.getParty().size()) {
				this.currentPlayer++;
				// An index past the end fails the lookup and is treated as null, which ends the
				// loop.
				try {
					player = game.getParty().get(this.currentPlayer);
				}catch(Exception e) {
					player = null;
				}
				if(player == null || player.getHP() > 0) {
					break;
				}
			}
			// Both indices are reset when the phase changes, so the enemy phase starts with the
			// first living enemy and the following player phase with the first living member.
			if(this.currentPlayer >= game.getParty().size()) {
				this.battleStep = BATTLE_ENEMY;
				this.currentPlayer = this.getPositionOfFirstAlivePlayer();
				this.currentEnemy = this.getPositionOfFirstAliveEnemy();
			}
		}else if(this.battleStep == BATTLE_ENEMY) {
			while(this.currentEnemy < game.getActiveEnemyParty().getEnemies().size()) {
				this.currentEnemy++;
				try {
					enemy = game.getActiveEnemyParty().getEnemies().get(this.currentEnemy);
				}catch(Exception e) {
					enemy = null;
				}
				if(enemy == null || enemy.getHP() > 0) {
					break;
				}
			}
			// After the last living enemy acts, the player phase returns with both indices set to
			// the first living member and enemy.
			if(this.currentEnemy >= game.getActiveEnemyParty().getEnemies().size()) {
				this.battleStep = BATTLE_PLAYER;
				this.currentPlayer = this.getPositionOfFirstAlivePlayer();
				this.currentEnemy = this.getPositionOfFirstAliveEnemy();
			}
		}
	}
	
	/**
	 * Clears every cursor, index and phase so the next battle starts with the first living member
	 * (member 0 if none) on FIGHT, then shows the given screen.
	 */
	private void endBattle(Integer screen) {
		//resets everything and returns to overworld map, or to the title after a loss
		this.cursorPosition = CURSOR_FIGHT;
		this.enemyChoiceCursorPosition = 0;
		this.playerChoiceCursorPosition = 0;
		this.screenMode = SCREEN_NORMAL;
		this.currentPlayer = Math.max(0, this.getPositionOfFirstAlivePlayer());
		this.currentEnemy = 0;
		this.battleStep = BATTLE_PLAYER;
		this.dialogText = "";
		this.sourceChoiceCursorPosition = 0;
		this.getParentMainFrame().showScreen(screen);
	}
	
	/**
	 * Runs the attack of the enemy at currentEnemy against the party, shows the resulting text and
	 * moves on to the next enemy. Only proceedFromDialog calls it, so each enemy's attack waits
	 * until the previous message is dismissed.
	 */
	private void enemyTurn() {
		Game game = this.getParentMainFrame().getGame();
		
		Enemy enemy = null;
		EnemyFightUse efu = null;		
		
		enemy = game.getActiveEnemyParty().getEnemies().get(this.currentEnemy);
		efu = new EnemyFightUse(enemy,game.getParty());
		this.dialogText = efu.fight();
		this.screenMode = SCREEN_DIALOG;
		this.nextTurn();
	}
	
	/**
	 * Applies the chosen inventory entry to the chosen party member through PlayerItemUse, then
	 * passes the turn. The message is built before the use, so it reads from the entry as it was
	 * chosen.
	 */
	private void useItemOnPlayer() {
		Game game = this.getParentMainFrame().getGame();
		
		HumanPlayer player = null;
		Inventory inv = null;
		InventoryItem invItem = null;
		Integer targetPlayer = this.playerChoiceCursorPosition;
		Integer itemIndex = this.sourceChoiceCursorPosition;
		PlayerItemUse piu = null;
		
		player = game.getParty().get(targetPlayer);
		inv = game.getInventory();
		invItem = inv.getItems().get(itemIndex);
		this.dialogText = invItem.getItem().getName() + " used on " + player.getName();
		piu = new PlayerItemUse(inv,invItem);
		piu.useItem(player);
		this.screenMode = SCREEN_DIALOG;
		this.nextTurn();
	}
	
	/**
	 * Pays out the rewards of the whole enemy party. Gold and experience are summed over every
	 * enemy, and each enemy that carries an item drops it when nextDouble falls below its item
	 * chance. Example: enemies worth 5 exp and 3 g, and 7 exp and 4 g, give "Got 12 exp & 7 g!".
	 * The dialog screen stays open and the phase moves to FINISHED, so the next confirm leaves the
	 * battle.
	 */
	private void victory() {
		Game game = this.getParentMainFrame().getGame();
		EnemyParty enemyParty = game.getActiveEnemyParty();
		Enemy enemy = null;
		Integer gold = 0;
		Integer experience = 0;
		Boolean receivedItem = false;
		Item item = null;
		Random random = new Random();
		
		List<Item> itemsToGive = new ArrayList<Item>();
		//check what the total experience and gold is
		//as well as if the player has gotten any items
		for(Integer i = 0; i < enemyParty.getEnemies().size(); i ++) {
			enemy = enemyParty.getEnemies().get(i);
			gold += enemy.getGold();
			experience += enemy.getExperience();
			if(enemy.getItem() != null) {
				item = enemy.getItem();
				// An item chance of 0.25 drops the item about one time in four.
				if(random.nextDouble() < enemy.getItemChance()) {
					itemsToGive.add(item);					
				}
			}
		}
		game.setGold(game.getGold() + gold);
		
		// Experience goes to PlayerExperienceGiver as one total for the whole team.
		PlayerExperienceGiver peg = new PlayerExperienceGiver(game);
		
		//go through all the party members and give the experience
		peg.giveExperienceToTeam(experience);
		
		for(Integer i = 0; i < itemsToGive.size(); i ++) {
			item = itemsToGive.get(i);
			game.getInventory().addItemToInventory(item);
			receivedItem = true;
		}
		
		this.dialogText = "Got " + experience + " exp & " + gold + " g!";
		if(receivedItem) {
			this.dialogText += " Also got some loot!";
		}		
		this.battleStep = BATTLE_FINISHED;		
	}
	
	/**
	 * Spends the current member's turn and shows a message; nothing else is changed here.
	 */
	private void defend() {
		Game game = this.getParentMainFrame().getGame();
		HumanPlayer player = null;
		
		player = game.getParty().get(this.currentPlayer);
		this.dialogText = player.getName() + " defended";
		this.screenMode = SCREEN_DIALOG;
		this.nextTurn();
	}
	
	/**
	 * Attacks the enemy under the enemy cursor through PlayerFightUse, shows the result and passes
	 * the turn.
	 */
	private void fight() {
		Game game = this.getParentMainFrame().getGame();
		
		HumanPlayer player = null;
		Enemy enemy = null;
		PlayerFightUse pfu = null;	
		
		player = game.getParty().get(this.currentPlayer);
		enemy = game.getActiveEnemyParty().getEnemies().get(this.enemyChoiceCursorPosition);
		pfu = new PlayerFightUse(player,enemy);
		this.dialogText = pfu.fight();
		this.screenMode = SCREEN_DIALOG;
		this.nextTurn();
	}
	
	/**
	 * Passes the whole enemy list, defeated enemies included, to PlayerAttackSkillUse for the
	 * chosen skill, shows the result and passes the turn.
	 */
	private void useAttackSkillOnAllEnemies() {
		Game game = this.getParentMainFrame().getGame();
		HumanPlayer player = null;
		Skill skill = null;
		PlayerAttackSkillUse pasu = null;
		List<Enemy> enemyParty = null;
		
		player = game.getParty().get(this.currentPlayer);
		enemyParty = game.getActiveEnemyParty().getEnemies();
		skill = player.getSkills().get(this.sourceChoiceCursorPosition);
		pasu = new PlayerAttackSkillUse(player,skill);
		this.dialogText = pasu.useSkillOnAllEnemies(enemyParty);
		this.screenMode = SCREEN_DIALOG;
		this.nextTurn();
	}
	
	/**
	 * Applies the chosen attack skill to the enemy under the enemy cursor, shows the result and
	 * passes the turn.
	 */
	private void useAttackSkillOnEnemy() {
		Game game = this.getParentMainFrame().getGame();
		HumanPlayer player = null;
		Skill skill = null;
		Enemy target = null;
		PlayerAttackSkillUse pasu = null;
		
		player = game.getParty().get(this.currentPlayer);
		target = game.getActiveEnemyParty().getEnemies().get(this.enemyChoiceCursorPosition);
		skill = player.getSkills().get(this.sourceChoiceCursorPosition);
		pasu = new PlayerAttackSkillUse(player,skill);
		this.dialogText = pasu.useSkillOnEnemy(target);
		this.screenMode = SCREEN_DIALOG;
		this.nextTurn();
	}
	
	/**
	 * When PlayerHealingSkillUse refuses the skill, the panel falls back to the main menu and the
	 * turn is not spent; otherwise the target is healed and the turn passes.
	 */
	private void useHealingSkillOnPlayer() {
		Game game = this.getParentMainFrame().getGame();
		HumanPlayer player = null;
		HumanPlayer target = null;
		Skill skill = null;
		PlayerHealingSkillUse phsu = null;
		
		player = game.getParty().get(this.currentPlayer);
		target = game.getParty().get(this.playerChoiceCursorPosition);
		skill = player.getSkills().get(this.sourceChoiceCursorPosition);
		phsu = new PlayerHealingSkillUse(player,skill);
		if(phsu.canUseSkill()) {
			phsu.useSkillOnPlayer(target);
			this.dialogText = "Used " + skill.getName() + " on " + target.getName();
			this.screenMode = SCREEN_DIALOG;
			this.nextTurn();
		}else {
			this.screenMode = SCREEN_NORMAL;
		}
	}
	
	/**
	 * Party-wide version of useHealingSkillOnPlayer, with the same fallback to the main menu when
	 * the skill cannot be used.
	 */
	private void useHealingSkillOnParty() {
		Game game = this.getParentMainFrame().getGame();
		HumanPlayer player = null;
		Skill skill = null;
		PlayerHealingSkillUse phsu = null;
		
		player = game.getParty().get(this.currentPlayer);
		skill = player.getSkills().get(this.sourceChoiceCursorPosition);
		phsu = new PlayerHealingSkillUse(player,skill);
		if(phsu.canUseSkill()) {
			phsu.useSkillOnParty(game.getParty());
			this.dialogText = "Used " + skill.getName() + " on party";
			this.screenMode = SCREEN_DIALOG;
			this.nextTurn();
		}else {
			this.screenMode = SCREEN_NORMAL;
		}
	}
	
	/**
	 * Switches to the victory phase when no enemy has HP above 0; proceedFromDialog calls victory
	 * right after this check.
	 */
	private void checkForVictory() {
		Boolean allDead = true;
		Game game = this.getParentMainFrame().getGame();
		EnemyParty enemyParty = game.getActiveEnemyParty();
		Enemy enemy = null;
		for(Integer i = 0; i < enemyParty.getEnemies().size(); i ++) {
			enemy = enemyParty.getEnemies().get(i);
			if(enemy.getHP() > 0) {
				allDead = false;
			}
		}
		if(allDead) {
			this.battleStep = BATTLE_VICTORY;						
		}
	}
	
	/**
	 * The battle is lost when every member is at 0 HP.
	 */
	private void checkForLoss() {
		Boolean allDead = true;
		Game game = this.getParentMainFrame().getGame();
		HumanPlayer player = null;
		for(Integer i = 0; i < game.getParty().size(); i ++) {
			player = game.getParty().get(i);
			if(player.getHP() > 0) {
				allDead = false;
			}
		}
		if(allDead) {
			// The fallen leader leaves the shared map, and the battle ends on the title with the
			// panel reset, so nothing more of it runs and the next battle starts fresh.
			game.getActiveMap().findCharacter(game.getParty().get(0)).setCharacter(null);
			this.endBattle(MainFrame.PANEL_TITLE);
		}
	}
	
	/**
	 * Runs when a message is dismissed and decides what happens next. The phase left by the loss
	 * and victory checks, and by the earlier nextTurn, picks the step: the next enemy attack, a
	 * fresh main menu with FIGHT highlighted, the reward message, or the return to the map.
	 */
	private void proceedFromDialog() {
		// The checks are skipped once rewards are under way. Otherwise checkForVictory would set
		// BATTLE_VICTORY again, and the rewards would be paid a second time instead of the battle
		// ending.
		if(this.battleStep != BATTLE_VICTORY && this.battleStep != BATTLE_FINISHED) {
			this.checkForLoss();
			this.checkForVictory();
		}
		if(this.battleStep == BATTLE_ENEMY) {
			this.enemyTurn();
		}else if(this.battleStep == BATTLE_PLAYER) {
			this.screenMode = SCREEN_NORMAL;	
			this.cursorPosition = CURSOR_FIGHT;
			this.enemyChoiceCursorPosition = 0;
		}else if(this.battleStep == BATTLE_VICTORY) {
			this.victory();
		}else if(this.battleStep == BATTLE_FINISHED) {
			this.endBattle(MainFrame.PANEL_GAME);
		}
	}
}
