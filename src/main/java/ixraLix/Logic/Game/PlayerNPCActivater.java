package ixraLix.Logic.Game;

import java.awt.event.KeyEvent;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.NPC.NPC;
import ixraLix.Data.Abstract.NPC.Script;
import ixraLix.Data.Abstract.NPC.ScriptPlayer;
import ixraLix.Data.Abstract.World.Map;
import ixraLix.Data.Abstract.World.MapCell;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.UI.MainFrame;

/**
 * This class represents the interaction between the player and the world.
 * That is the act of finding and activating any NPC characters the user
 * may run into when moving around.
 *
 */
public class PlayerNPCActivater
{
    /**
     * The NPC the user has ran into and thus
     * will be activated
     */
    private NPC npc;

    /**
     * A reference to the main game class
     */
    private Game game;

   /**
     * Constructor connects to the main game class, NPC
     * variable must be found manually
     *
     * @param g The game engine type
     */
    public PlayerNPCActivater(Game g)
    {
        // This constructor leaves npc null, so activateNPC does nothing until findNPC has found an
        // NPC.
        this.game = g;
        this.npc = null;
    }

    /**
     * Constructor takes in the NPC to be activated directly
     *
     * @param g The game engine type
     * @param n The NPC type
     */
    public PlayerNPCActivater(Game g, NPC n)
    {
        this.npc = n;
        this.game = g;
    }

    /**
     * Finds an NPC character that is on the map cells next to the
     * character avatar the user is currently controlling, if it
     * finds such an NPC it populates the npc variable with them.
     *
     */
    public void findNPC()
    {
        //Preconditions: None
        //Postconditions: If there is an NPC standing next
        // to the player's character avatar in the direction
        // they last moved in it populates npc with that NPC.

        //Variables:
        Map map;
        Integer position = CharacterSet.IMAGES_DOWN_0;
        Integer keyCode = 0;
        MapCell currentCell = null, destCell = null;
        int sx = 0, sy = 0, dx = 0, dy = 0;
        Boolean varValue = false, varReq = false;
        Integer varID = -1;

        //Find the map
        map = game.getActiveMap();

        //Get user's position and direction
        currentCell = map.findCharacter(game.getParty().get(0));
        // Party member 0 is taken as the avatar the user controls.
        position = game.getParty().get(0).getCharacterPosition();

        // The facing sprite frame decides the direction. Any frame that is not a down, left or
        // right frame counts as facing up.
        if (position == CharacterSet.IMAGES_DOWN_0 || position == CharacterSet.IMAGES_DOWN_1 ||
                position == CharacterSet.IMAGES_DOWN_2)
            keyCode = KeyEvent.VK_DOWN;
        else if (position == CharacterSet.IMAGES_LEFT_0 || position == CharacterSet.IMAGES_LEFT_1 ||
                position == CharacterSet.IMAGES_LEFT_2)
            keyCode = KeyEvent.VK_LEFT;
        else if (position == CharacterSet.IMAGES_RIGHT_0 || position == CharacterSet.IMAGES_RIGHT_1 ||
                position == CharacterSet.IMAGES_RIGHT_2)
            keyCode = KeyEvent.VK_RIGHT;
        else
            keyCode = KeyEvent.VK_UP;

        //Calculate the cell the player is facing
        sx = currentCell.getX();
        sy = currentCell.getY();

        // Rows run down the map, so up is y - 1. For example, a player at (5, 3) facing left
        // checks (4, 3).
        if (keyCode == KeyEvent.VK_UP)
        {
            dx = sx;
            dy = sy - 1;
        }
        else if (keyCode == KeyEvent.VK_DOWN)
        {
            dx = sx;
            dy = sy + 1;
        }
        else if (keyCode == KeyEvent.VK_LEFT)
        {
            dx = sx - 1;
            dy = sy;
        }
        else if (keyCode == KeyEvent.VK_RIGHT)
        {
            dx = sx + 1;
            dy = sy;
        }

        //Try to fetch the destination object
        try
        {
            // Rows are indexed by y, and cells within a row by x. A facing cell off the map, such
            // as y = -1, throws an index exception, which is caught and treated as no cell.
            destCell = game.getActiveMap().getRows().get(dy).get(dx);
        }
        catch (Exception e)
        {
            destCell = null;
        }

        //We have an NPC to inspect
        if (destCell != null && destCell.getNPC() != null)
        {
            // npc is only assigned in this branch. When the facing cell is missing or empty, the
            // field keeps whatever it held before this call.
            this.npc = (NPC)destCell.getNPC();
            if (npc.getHasOnlyShowCriteria() == true)
            {
                varID = npc.getOnlyShowVariable();
                varReq = npc.getOnlyShowVariableValue();
                varValue = this.game.getVariable(varID);

                // An NPC with show criteria counts only while the game variable equals the
                // required value. Otherwise it is cleared and cannot be activated.
                if (varValue != varReq)
                    this.npc = null;
            }
        }
    }

    /**
     * Activates the NPC in front of the user by running their
     * script.
     *
     */
    public void activateNPC(MainFrame mf)
    {
        //Preconditions: None
        //Postconditions: This basic method will create the
        // necessary scripts and enter an event loop with the
        // ScriptEventConsumer where steps of the script are handled.

        //Variables:
        Script script = null;
        ScriptPlayer scriptPlayer = null;
        ScriptEventConsumer sec = null;

        //If no NPC to activate then return
        if (this.npc == null)
            return;

        //If we have no game engine set then
        //do not continue
        if (this.game == null)
            return;

        //Find the script for the NPC
        script = this.npc.getScript();

        //Combine the script and the current game in a
        //script player
        scriptPlayer = new ScriptPlayer(script);
        // The script must be stored in the game before the consumer runs, because
        // consumeScriptItem reads it back through getActiveScript.
        this.game.setActiveScript(scriptPlayer);

        //Now enter the script event loop
        sec = new ScriptEventConsumer(this.game, mf);
        // This runs the script only up to its first stopping item.
        sec.consumeScriptItem();
    }
}
