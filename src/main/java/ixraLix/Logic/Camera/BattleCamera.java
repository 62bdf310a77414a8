/*
 * Builds one 800x600 image of the battle screen for a BattlePanel on each getImage call. getImage
 * first copies the Game (taken from the panel's parent frame) and the panel's cursor, player,
 * step, mode and dialog values into fields. The private draw helpers read only those fields, so
 * they give correct output only after that copy has been made. The screen mode picks the
 * background and which helpers run: the command row, four player stat boxes, enemies, the
 * inventory list, the skill list, player-choice bars or the dialog box.
 */
package ixraLix.Logic.Camera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import ixraLix.Data.Abstract.Enemy.Enemy;
import ixraLix.Data.Abstract.Enemy.EnemyParty;
import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.Party.InventoryItem;
import ixraLix.Data.Abstract.Party.Skill;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.ImagePool;
import ixraLix.UI.BattlePanel;

/**
 * Class to display the graphic output of the Battle Panel. */
public class BattleCamera extends GenericCamera{

	/*
	 * The BattlePanel to create the images for
	 */
	private BattlePanel panel;
	/*
	 * The game, required for informations about the game elemenent
	 */
	private Game game;
	/*--------------------------------------*\
	 * 			Variables for
	 * 	cursor position detection
	\*-------------------------------------*/
	private Integer cursorPos; // available state: fight poition, item possition
	private Integer enemyChoiceCursorPos; // Enemy cursor position for attack
	private Integer sourceChoiceCursorPos; // item/Skill cursr position for attack
	private Integer playerChoiceCursorPos; //Player cursor position for itne/skill usage
	/**
	 * Index into the game's party of the player whose turn it is; used both to highlight that
	 * player's stat box and to read their skills.
	 */
	private Integer currentPlayer;
	/**
	 * Compared against panel.BATTLE_PLAYER to decide whether the command row and the
	 * current-player highlight are drawn.
	 */
	private Integer battleStep;
	private Integer screenMode;
	private String dialogText;
	
	/**
	 * Creates a new battle camera.
	 * @param panel The panel to create the images for
	 */
	public BattleCamera(BattlePanel panel){
		this.panel = panel;
		// Stays null until getImage fetches it, and every draw helper dereferences it, so no
		// helper may run before getImage has refreshed the fields.
		this.game=null;
	}

	/**
	 * Draws the complete battle screen
	 */
	public BufferedImage getImage(){
		
		BufferedImage img = null;
		Graphics2D g = null;
		Integer width = 800;
		Integer height = 600;
		
		//Retrieve the required game and panel values
		this.game = this.panel.getParentMainFrame().getGame();
		// The panel state is copied once per frame so that every helper draws from the same
		// values, even if the panel changes while drawing is under way.
		this.cursorPos = this.panel.getCursorPosition();
		this.enemyChoiceCursorPos = this.panel.getEnemyChoiceCursorPosition();
		this.sourceChoiceCursorPos = this.panel.getSourceChoiceCursorPosition();
		this.playerChoiceCursorPos = this.panel.getPlayerChoiceCursorPosition();
		this.currentPlayer = this.panel.getCurrentPlayer();
		this.battleStep = this.panel.getBattleStep();
		this.screenMode = this.panel.getScreenMode();
		this.dialogText = this.panel.getDialogText();
		//Prepare the new image 
		img = new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		g = img.createGraphics();
		
		/*
		 * Background
		 */
		g.setColor(Color.BLACK);
		// The black fill is the base for any screen mode that matches none of the background
		// branches below.
		g.fillRect(0,0, width,height);
		if (this.screenMode == panel.SCREEN_NORMAL){
			g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_BATTLE_BACKGROUND),0,0,width,height,null);
		}else if (this.screenMode == panel.SCREEN_CHOOSE_ENEMY_FOR_FIGHT){
			g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_BATTLE_BACKGROUND),0,0,width,height,null);
		}else if (this.screenMode == panel.SCREEN_CHOOSE_ENEMY_FOR_SKILL){
			g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_BATTLE_BACKGROUND),0,0,width,height,null);
		}else if (this.screenMode == panel.SCREEN_DIALOG){
			g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_BATTLE_BACKGROUND),0,0,width,height,null);
		}else if (this.screenMode == panel.SCREEN_CHOOSE_PLAYER_FOR_ITEM){
			g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_BATTLE_BACKGROUND),0,0,width,height,null);
		}else if (this.screenMode == panel.SCREEN_CHOOSE_PLAYER_FOR_SKILL){
			g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_BATTLE_BACKGROUND),0,0,width,height,null);
		}else if (this.screenMode == panel.SCREEN_CHOOSE_ITEM){
			// Only the two list modes use the background that has a choice area; all other listed
			// modes share the plain battle background.
			g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_BATTLE_BACKGROUND_WITH_CHOICE),0,0,width,height,null);
		}else if (this.screenMode == panel.SCREEN_CHOOSE_SKILL){
			g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_BATTLE_BACKGROUND_WITH_CHOICE),0,0,width,height,null);
		}
		/*-########################################################-*\
		 *-########################################################-*
		 *-## Drawing of the different elements of the battle     ##-*
		 *-########################################################-*
		 *-########################################################-*/
		if ((this.screenMode == panel.SCREEN_NORMAL) || 
			(this.screenMode == panel.SCREEN_CHOOSE_ENEMY_FOR_SKILL) || 
			(this.screenMode == panel.SCREEN_CHOOSE_ENEMY_FOR_FIGHT) ||
			(this.screenMode == panel.SCREEN_DIALOG)){
			// The command row appears only on the player's step, and never while a dialog is
			// shown.
			if((this.battleStep == panel.BATTLE_PLAYER) && (this.screenMode != panel.SCREEN_DIALOG)){
				drawCommandSelection(g);
			}
				// Four stat boxes sit 200 px apart on y 384; drawPlayerStatsAt returns without
				// drawing for an index the party lacks, so a smaller party leaves its slots empty.
				drawPlayerStatsAt(g,0,0,384);
				drawPlayerStatsAt(g,1,200,384);
				drawPlayerStatsAt(g,2,400,384);
				drawPlayerStatsAt(g,3,600,384);
			drawEnemies(g);
		}else if (this.screenMode == panel.SCREEN_CHOOSE_ITEM){
			drawInventory(g);	
		}else if (this.screenMode == panel.SCREEN_CHOOSE_SKILL){
			drawSkillList(g);
		}else if ((this.screenMode == panel.SCREEN_CHOOSE_PLAYER_FOR_ITEM) || 
				  (this.screenMode == panel.SCREEN_CHOOSE_PLAYER_FOR_SKILL)){
			drawPlayerStatsAt(g,0,0,384);
			drawPlayerStatsAt(g,1,200,384);
			drawPlayerStatsAt(g,2,400,384);
			drawPlayerStatsAt(g,3,600,384);
			drawEnemies(g);
			//choice cursor for player 
			g.setColor(Color.WHITE);
			// A white bar 32 px tall fills the strip directly above the chosen stat box (352 + 32
			// = 384); a cursor value outside 0 to 3 draws no bar.
			if (this.playerChoiceCursorPos == 0){
				g.fillRect(0,352,200,32);
			}else if (this.playerChoiceCursorPos == 1){
				g.fillRect(200,352,200,32);
			}else if (this.playerChoiceCursorPos == 2){
				g.fillRect(400,352,200,32);
			}else if (this.playerChoiceCursorPos == 3){
				g.fillRect(600,352,200,32);
			}
		}
		
		/*
		 * Dialog Box
		 */
		if (this.screenMode == panel.SCREEN_DIALOG){
			// The dialog text is drawn as a single line at a fixed spot inside the box and is not
			// wrapped.
			g.drawImage(ImagePool.getInstance().getPoolItem(ImagePool.ID_BATTLE_DIALOG),50,268,null);
			g.setColor(Color.WHITE);
			g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,20.0f));
			g.drawString(this.dialogText,65,310);
		}
		return img;
	}
	
	
	private void drawSkillList(Graphics2D g){
		// currentPlayer must be a valid party index, or get throws.
		HumanPlayer player = this.game.getParty().get(this.currentPlayer);
		Skill skill = null;
		List<Skill> skills = null;
		Double valD = 0.0;
		Integer valI =0;
		Integer x = 0;
		Integer y = 0;
		
		skills = player.getSkills();
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,16.0f));
		// Skills are laid out in two columns, even indexes at x 170 and odd ones at x 410, two per
		// row, 24 px apart. For i = 5: odd gives x = 410, floor(5/2) = 2, y = 2*24 + 70 = 118.
		for(Integer i=0; i < skills.size();i++){
			skill = skills.get(i);
			
			valD = Double.valueOf(i);
			if ((i % 2) == 0){
				x = 170;
			}else{
				x = 410;
			}
			valI = (int)Math.floor(valD/2.0);
			y = valI*24+ 70;
			// Skills the player cannot afford are grayed but still listed and can still be pointed
			// at by the cursor.
			if (player.getMP() >= skill.getMpCost()){
				g.setColor(Color.WHITE);
			} else {
				g.setColor(Color.GRAY);
			}
			g.drawString(skill.getName(), x,y);
			// The 12x12 marker sits 18 px left of the text and 12 px above its baseline; it uses
			// the colour just set for the entry, so it turns gray on an unaffordable skill.
			if (i== this.sourceChoiceCursorPos){
				g.fillRect(x-18,y-12,12,12);
			}
		}
		
		
	}
	
	private void drawCommandSelection(Graphics2D g){
			//---Command selction---//
			g.setColor(Color.WHITE);
			g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,32.0f));
			
			g.drawString("Fight",40,64);
			// Skill is grayed when the current player has no skills, and Item when the inventory
			// is empty; this only changes the colour, not the choices.
			if (this.game.getParty().get(this.currentPlayer).getSkills().size() != 0){
				g.setColor(Color.WHITE);
			}else{
				g.setColor(Color.GRAY);
			}
			g.drawString("Skill",190,64);
			if (this.game.getInventory().getItems().size()!=0){
				g.setColor(Color.WHITE);
			}else{
				g.setColor(Color.GRAY);		
			}
			g.drawString("Item",330,64);
			g.setColor(Color.WHITE);
			g.drawString("Defend",470,64);
			// Run is not drawn in a boss battle, yet its marker below is still drawn if cursorPos
			// equals CURSOR_RUN.
			if (!this.game.getActiveEnemyParty().isBossBattle()){
				g.setColor(Color.WHITE);
				g.drawString("Run",660,64);
			}
			//Marker for the choosen item
			if (this.cursorPos == panel.CURSOR_FIGHT){
				// Each marker is 16x16 and placed 24 px left of its label, for example Fight at x
				// 40 gives a marker at x 16.
				g.fillRect(16,44,16,16);
			}else if (this.cursorPos == panel.CURSOR_SKILL){
				g.fillRect(166,44,16,16);
			}else if (this.cursorPos == panel.CURSOR_ITEM){
				g.fillRect(306,44,16,16);
			}else if (this.cursorPos == panel.CURSOR_DEFEND){
				g.fillRect(446,44,16,16);
			}else if (this.cursorPos == panel.CURSOR_RUN){
				g.fillRect(636,44,16,16);
			}
	}
	
	private void drawInventory(Graphics2D g){
		Inventory inv = null;
		InventoryItem invItem = null;
		Double valD = 0.0;
		Integer valI =0;
		Integer x = 0;
		Integer y = 0;
		
		inv = this.game.getInventory();
		
		//Display the itmes
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,16.0f));
		// Uses the same two-column grid as the skill list, so item i and skill i occupy the same
		// spot.
		for(Integer i=0;i<inv.getItems().size();i++){
			invItem = inv.getItems().get(i);
			valD = Double.valueOf(i);
			if ((i % 2) == 0){
				x = 170;
			}else{
				x = 410;
			}
			valI = (int)Math.floor((valD/2.0));
			y = valI*24+ 70;
			// Only healing, MP-healing and revive items are drawn white; every other item type is
			// grayed.
			if (invItem.getItem().getType() == Item.TYPE_HEALING || invItem.getItem().getType() == Item.TYPE_MP_HEALING ||
					invItem.getItem().getType() == Item.TYPE_REVIVE){
				g.setColor(Color.WHITE);
			} else {
				g.setColor(Color.GRAY);
			}
			// The entry shows the item name followed by its count in brackets, for example a count
			// of 3 appends " (3)".
			g.drawString(invItem.getItem().getName()+" ("+ invItem.getQuantity()+")",x,y );
			if (i == this.sourceChoiceCursorPos){
				g.setColor(Color.WHITE);
				// The colour is reset to white here so the marker stays white even next to a
				// grayed item.
				g.fillRect(x-18,y-12,12,12);
			}
		}
	}
	private void drawEnemies(Graphics2D g){
		EnemyParty party = this.game.getActiveEnemyParty();
		Enemy enemy = null;
		Integer numEnemies = party.getEnemies().size();
		Integer x=0;
		Integer y=150;
		Integer xStep= 200;
		
		//Draw the enemy images
		x = (800 - (xStep*numEnemies))/2;
		for(Integer i=0;i< numEnemies;i++){
			enemy = party.getEnemies().get(i);
			
			//hide the enemy when dead
			if (enemy.getHP()>0){
				//draw the frame around the enemy when in select mode
				if (((this.screenMode == panel.SCREEN_CHOOSE_ENEMY_FOR_FIGHT) ||
					(this.screenMode == panel.SCREEN_CHOOSE_ENEMY_FOR_SKILL)) &&
					(i == this.enemyChoiceCursorPos)){
						//draw enemy frame
						g.setColor(Color.DARK_GRAY);
						// Enemies with HP of zero or less are skipped but keep their slot, so
						// living enemies never shift position; the selected one gets a 200x150
						// dark frame, and its image is drawn 50 px in from the slot's left edge.
						g.fillRect(x + (xStep*i), y,200,150);
				}
				g.drawImage(enemy.getEnemySet().getImage(), x + (xStep*i)+50, y,null);
			}

		}
	}
	
	private void drawPlayerStatsAt(Graphics2D g,Integer playerIndex, Integer x, Integer y){
		HumanPlayer player = null;
		
		// A failed lookup, such as an index past the party's end, is turned into null so that the
		// slot is left blank instead of stopping the whole frame.
		try{
			player = this.game.getParty().get(playerIndex);
		}catch(Exception ar){
			player = null;
		}
		if (player == null){return;}
		
		if ((this.battleStep == panel.BATTLE_PLAYER) && (this.screenMode != panel.SCREEN_DIALOG)){
			// The current player's box is filled with blue, inset by 12 px, under the same step
			// and mode conditions as the command row.
			if (this.currentPlayer == playerIndex){
				g.setColor(new Color(0,0, 214));
				g.fillRect(x+12,y+12,176,192);
			}
		}
		
		//Display name
		g.setColor(Color.WHITE);
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,30.0f));
		// Name, HP and MP lines are drawn at 60, 120 and 150 px below the slot's top edge, each 16
		// px in from its left edge.
		g.drawString(player.getName(),x+16,y+60);
		//Display health stats
		g.setFont(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT).deriveFont(Font.BOLD,20.0f));
		g.drawString("HP: "+ player.getHP() + " / "+ player.getMaxHP(),x+16,y+120);
		g.drawString("MP: "+player.getMP() +" / "+ player.getMaxMP(),x+16,y+150);
	}
}
