package ixraLix.Logic.Game;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Random;

import ixraLix.Data.Abstract.Enemy.EnemyParty;
import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.NPC.NPC;
import ixraLix.Data.Abstract.World.CharacterAvatar;
import ixraLix.Data.Abstract.World.Door;
import ixraLix.Data.Abstract.World.Map;
import ixraLix.Data.Abstract.World.MapCell;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Resources.MapPool;
import ixraLix.UI.MainFrame;

/*
 * Class used to move the player team through a map
 *
 */
public class PlayerMover 
{
	// PlayerMover : constructor
	// - game			:	the information structure for the game
	// - mainFrame		:	the form the game is being played on
    private MainFrame mainFrame;
    private Game game;
    private MapCell currentCell;
    private MapCell destCell;

    public PlayerMover(Game game, MainFrame mainFrame)
    {
        this.game = game;
        this.currentCell = null;
        this.destCell = null;
        this.mainFrame = mainFrame;
    }

    // movePlayer : make an attempt to move the player to a new location
    // - keyCode		:	the key code pressed to make the move
    public void movePlayer(Integer keyCode)
    {
        // Order: find the cells, handle any NPC, move, then either use a door or roll for an
        // encounter. The step image changes even when an NPC or terrain blocks the move, so the
        // leader still turns toward the key's direction.
        Boolean destCellHasDoor = false;
        NPC npc = null;
        PlayerNPCActivater activater = null;
        Boolean varValue = false;
        Boolean varReq = false;
        Integer varID = -1;
        Boolean noNPC = true;

        // Game should be loaded before any movement can be made
        if (game == null)
            return;

        // Determine the current cell the player should be in and the destination cell
        determineCells(keyCode);

        // Can't make a move if we can't find a destination cell
        if (destCell == null)
            return;

        // Determine whether the destination cell has a door
        if (destCell.getDoor() != null)
            destCellHasDoor = true;
        else
            destCellHasDoor = false;
        // Check if destination cell contains an NPC
        if (destCell.getNPC() != null)
        {
            // A visible NPC is activated and also blocks the move. An NPC whose show variable does
            // not match its required value is treated as absent, and the cell is judged by terrain
            // alone.
            npc = (NPC)destCell.getNPC();
            noNPC = false;
            // If the NPC has a variable active, determine if variable is the activation value
            if (npc.getHasOnlyShowCriteria() == true)
            {
                varID = npc.getOnlyShowVariable();
                varReq = npc.getOnlyShowVariableValue();
                varValue = game.getVariable(varID);
                if (varValue != varReq)
                {
                    npc = null;
                    noNPC = true;
                }
            }
            // Activate the NPC if we are supposed to
            if (npc != null)
            {
                activater = new PlayerNPCActivater(game, npc);
                activater.activateNPC(this.mainFrame);
            }
        }
        // If there isn't an NPC blocking the cell and the player can move through the terrain in the direction wanted,
        // make the move
        if ((noNPC == true) && isAbleToMakeMove())
        {
            // destCellHasDoor was read before the move. A move onto a door skips the encounter
            // roll.
            makeMove();
            if (destCellHasDoor)
            {
                // If destination cell has a door, transport to the cell pointed to by the door
                useDoor();
            }
            else
            {
                // Check if a random enemy encounter should occur
                if (testForMonsterFight())
                {
                    // Enemy activated, so enter into battle
                    fightMonsters();
                }
            }
        }

        // Now that location has been changed, change the image of the player
        changePlayerStep(keyCode);
    }

    // fightMonsters : start a battle against a party of enemies
    private void fightMonsters()
    {
        // The map must have at least one enemy party; testForMonsterFight checks this before
        // fightMonsters is called.
        List<EnemyParty> parties = game.getActiveMap().getEnemyParties();
        EnemyParty party = null;
        Random random = new Random();
        Integer partyIndex = 0;

        // Choose a random enemy party
        partyIndex = random.nextInt(parties.size());
        // A copy is used so that battle damage does not change the map's stored party.
        party = parties.get(partyIndex).createCopy();

        // Put the party into the active enemy party and open the battle form
        game.setActiveEnemyParty(party);
        mainFrame.showScreen(MainFrame.PANEL_BATTLE);
    }

    // testForMonsterFight : test if a monster should be fought by the player
    private Boolean testForMonsterFight()
    {
        Boolean result = false;
        Double random = 0.0;

        // If no parties, the player cannot fight a party
        if (game.getActiveMap().getEnemyParties().size() == 0)
            return result;

        // Randomly determine if a party should be fought
        random = Math.random();

        // Roughly a 3% chance per step.
        if ((random) > 0.97)
            result = true;

        return result;
    }

    // useDoor : walk through a door on a map to another cell
    private void useDoor()
    {
        Map newMap = null;
        Door door = null;
        CharacterAvatar avatar = null;

        // Get the character from the current cell destCell
        avatar = destCell.getCharacter();
        // makeMove has just placed the avatar here. It is lifted out and dropped at the door's
        // target cell on another map, or stays here if that map is not in the pool.
        door = destCell.getDoor();

        // Get the new map from the map pool
        newMap = MapPool.getInstance().getPoolItem(door.getMapID());
        if (newMap == null)
            return;
        destCell.setCharacter(null);

        // Get the destination cell
        destCell = newMap.getRows().get(door.getY()).get(door.getX());

        // Put the character into the new map cell
        destCell.setCharacter(avatar);

        // Switch active map
        game.setActiveMap(newMap);

        // Change the active music based on changed map/screen
        MusicPlayer.getInstance().changeMusicBasedOnScreen(this.mainFrame);
    }

    // determineCells : determine the current cell and the destination cell for the player based on
    // the keyCode read by the main form
    private void determineCells(Integer keyCode)
    {
        int sx = 0, sy = 0, dx = 0, dy = 0;

        // Reset the current and destination cells
        this.currentCell = null;
        this.destCell = null;

        // First, get the current cell of the party leader in the game's active map
        this.currentCell = game.getActiveMap().findCharacter(game.getParty().get(0));
        // The party leader at index 0 must be on the active map, or currentCell is null and this
        // throws.
        sx = this.currentCell.getX();
        sy = this.currentCell.getY();

        // Next, determine the destination cell based on the keyCode
        if(keyCode == KeyEvent.VK_UP) // move up
        {
            dx = sx;
            dy = sy - 1;
        }
        else if(keyCode == KeyEvent.VK_DOWN) // move down
        {
            dx = sx;
            dy = sy + 1;
        }
        else if(keyCode == KeyEvent.VK_LEFT) // move left
        {
            dx = sx - 1;
            dy = sy;
        }
        else if(keyCode == KeyEvent.VK_RIGHT) // move right
        {
            dx = sx + 1;
            dy = sy;
        }

        // Get the destination cell from the map at the determined coordinates
        try
        {
            // Coordinates past the map edge throw an index exception, which leaves no destination
            // cell and so no move.
            this.destCell = game.getActiveMap().getRows().get(dy).get(dx);
        }
        catch(Exception e)
        {
            this.destCell = null;
        }
    }

    // isAbleToMakeMove : determine if the player character can make a move based on the game state and determined cells
    private Boolean isAbleToMakeMove()
    {
        // If destination cell contains a character, return false
        if (this.destCell.getCharacter() == null)
        {
            // There is no character in the destination cell - check if the destination cell terrain is passable
            if (destCell.getTerrain().getWalkable() == false)
            {
                // Terrain is not walkable, so only a walkable object makes the cell passable
                if (this.destCell.getTerrainObject() != null)
                {
                    // A terrain object overrides the terrain either way. A walkable object makes
                    // blocked terrain passable, and a non-walkable one blocks walkable terrain.
                    if (destCell.getTerrainObject().getWalkable() == false)
                        return false;
                    else
                        return true;
                }
                else
                    return false;
            }
            else
            {
                // This cell is a passable cell - check if cell is blocked by object
                if (destCell.getTerrainObject() != null)
                {
                    if (destCell.getTerrainObject().getWalkable() == false)
                        return false;
                    else
                        return true;
                }
                else
                    return true;
            }
        }
        else
        {
            // Destination cell is blocked by a character
            return false;
        }
    }

    // makeMove : move the character's graphics from the current cell to the destination cell
    private void makeMove()
    {
        // Moves whatever avatar is in the current cell. NPC and terrain checks must already have
        // passed.
        CharacterAvatar avatar = null;

        // Get the character from the current cell
        avatar = this.currentCell.getCharacter();

        // Clear the current cell and place the character in the destination cell
        this.currentCell.setCharacter(null);
        this.destCell.setCharacter(avatar);
    }

    // changePlayerStep : change the step image of the party leader to seem like the player is walking
    private void changePlayerStep(Integer keyCode)
    {
        Integer newImage = 0;
        Integer currentImage = 0;

        // Get the current image of the player character
        currentImage = game.getParty().get(0).getCharacterPosition();
        // Walking alternates between the _0 and _2 frames. Any other current frame, such as one
        // facing another way, resets to _0.
        newImage = currentImage;

        // Determine the direction the player is walking
        if (keyCode == KeyEvent.VK_UP) // player moving up
        {
            if (currentImage == CharacterSet.IMAGES_UP_0)
                newImage = CharacterSet.IMAGES_UP_2;
            else
                newImage = CharacterSet.IMAGES_UP_0;
        }
        else if (keyCode == KeyEvent.VK_DOWN) // player moving down
        {
            if (currentImage == CharacterSet.IMAGES_DOWN_0)
                newImage = CharacterSet.IMAGES_DOWN_2;
            else
                newImage = CharacterSet.IMAGES_DOWN_0;
        }
        else if (keyCode == KeyEvent.VK_LEFT) // player moving left
        {
            if (currentImage == CharacterSet.IMAGES_LEFT_0)
                newImage = CharacterSet.IMAGES_LEFT_2;
            else
                newImage = CharacterSet.IMAGES_LEFT_0;
        }
        else if (keyCode == KeyEvent.VK_RIGHT) // player moving right
        {
            if (currentImage == CharacterSet.IMAGES_RIGHT_0)
                newImage = CharacterSet.IMAGES_RIGHT_2;
            else
                newImage = CharacterSet.IMAGES_RIGHT_0;
        }

        // Now place the new image of the player
        game.getParty().get(0).setCharacterPosition(newImage);
    }
}
