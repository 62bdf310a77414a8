package ixraLix.Logic.Game;

import ixraLix.Data.Abstract.Enemy.EnemyParty;
import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.NPC.ScriptItem;
import ixraLix.Data.Abstract.NPC.ScriptPlayer;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.Shop;
import ixraLix.Resources.EnemyPartyPool;
import ixraLix.Resources.HeroPool;
import ixraLix.Resources.ItemPool;
import ixraLix.Resources.ShopPool;
import ixraLix.UI.MainFrame;

/**
 * This class manages the consuming of a character script event loop.
 * The event loop is comprised of a script player and an active game.
 * Any event loop must continue until the active script player has no more
 * events left in its script.
 *
 */
public class ScriptEventConsumer
{
   /**
     * The data for the script and the game
     */
    private Game game;

    /**
     * A reference to the main frame
     */
    private MainFrame mainFrame;

   /**
     * Constructor links the script event consumer with game engine
     * and main frame
     *
     * @param g The game engine type
     * @param mf The main frame type
     */
    public ScriptEventConsumer(Game g, MainFrame mf)
    {
        this.game = g;
        this.mainFrame = mf;
    }

    /**
     * Consumes all items in a script until a text item is reached,
     * when a text item is reached it returns control to the calling
     * method after it completely finishes using the item or it renders
     * the item on the screen.
     *
     */
    public void consumeScriptItem()
    {
        //Preconditions: None
        //Postconditions: Consumes all non-text script items until
        // there are no more event items or the next item to process
        // is a text item, in which case the event is finished up.

        //Variables:
        Item item = null;
        Integer itemID = -1, variable = -1, shopID = -1;
        Boolean varValue = false;
        Shop shop = null;
        ScriptItem scriptItem = null;
        ScriptPlayer scriptPlayer = null;
        HumanPlayer player = null;
        EnemyParty enemyParty = null;

        //Make sure we have a game
        if (game == null)
            return;

        //Start the loop
        scriptPlayer = game.getActiveScript();
        // Each pass takes one item. Items that return below leave the active script set, so a
        // later call resumes after them. Only a matching STOP_IF or running out of items clears
        // it.
        while (scriptPlayer.hasNext() == true)
        {
            //Get the next script item
            scriptItem = scriptPlayer.next();

            //Process the event based on its type
            //This is a text event so we end here so
            //we can display a text box to the user
            if (scriptItem.getType() == ScriptItem.TYPE_TEXT)
            {
                // A text item ends this call with the script still active, so the caller can show
                // the text box and then call again to continue.
                return;
            }
            else if (scriptItem.getType() == ScriptItem.TYPE_GIVE_ITEM)
            {
                // Argument 1 holds the item ID as text. A non-numeric value throws
                // NumberFormatException out of this method.
                itemID = Integer.valueOf(scriptItem.getArgument1());
                item = ItemPool.getInstance().getPoolItem(itemID);
                this.game.getInventory().addItemToInventory(item);
                return;
            }
            else if (scriptItem.getType() == ScriptItem.TYPE_GIVE_GOLD)
            {
                // Argument 1 is added to the gold as it is, so a negative value lowers the gold.
                game.setGold(game.getGold() + Integer.valueOf(scriptItem.getArgument1()));
                return;
            }
            else if (scriptItem.getType() == ScriptItem.TYPE_GIVE_EXPERIENCE)
            {
                PlayerExperienceGiver peg = new PlayerExperienceGiver(game);
                peg.giveExperienceToTeam(Integer.valueOf(scriptItem.getArgument1()));
                return;
            }
            else if (scriptItem.getType() == ScriptItem.TYPE_STOP_IF)
            {
                // Only the exact text "true" in argument 2 means true, and anything else means
                // false. On a match the whole rest of the script is dropped.
                variable = Integer.valueOf(scriptItem.getArgument1());
                if (scriptItem.getArgument2().equals("true"))
                    varValue = true;
                else
                    varValue = false;

                if (game.getVariable(variable) == varValue)
                {
                    game.setActiveScript(null);
                    return;
                }
            }
            else if (scriptItem.getType() == ScriptItem.TYPE_SET_VARIABLE)
            {
                variable = Integer.valueOf(scriptItem.getArgument1());
                if (scriptItem.getArgument2().equals("true"))
                    varValue = true;
                else
                    varValue = false;

                // Setting a variable does not stop the loop, and the next item is handled at once.
                game.setVariable(variable, varValue);
            }
            else if (scriptItem.getType() == ScriptItem.TYPE_SHOW_SHOP)
            {
                shopID = Integer.valueOf(scriptItem.getArgument1());
                shop = ShopPool.getInstance().getPoolItem(shopID);
                game.setActiveShop(shop);
                // Showing the shop does not end this call. The loop goes on with the following
                // items.
                mainFrame.showScreen(MainFrame.PANEL_SHOP);
            }
            else if (scriptItem.getType() == ScriptItem.TYPE_GIVE_CHARACTER_WITH_EXP)
            {
                //Give away the character
                variable = Integer.valueOf(scriptItem.getArgument1());
                player = HeroPool.getInstance().getCopyOfItem(variable);
                // The hero copy joins only while the party has fewer than four members. Experience
                // is given to the copy either way.
                if ((game.getParty().size() < 4))
                    game.getParty().add(player);

                //Now give the experience
                variable = Integer.valueOf(scriptItem.getArgument2());
                PlayerExperienceGiver peg = new PlayerExperienceGiver(game);
                peg.giveExperienceToPlayer(player, variable);
                return;
            }
            else if (scriptItem.getType() == ScriptItem.TYPE_BATTLE)
            {
                variable = Integer.valueOf(scriptItem.getArgument1());
                // The battle uses the result of createCopy, not the pooled party object.
                enemyParty = EnemyPartyPool.getInstance().getPoolItem(variable).createCopy();
                game.setActiveEnemyParty(enemyParty);
                // Like the shop, a battle does not end this call.
                mainFrame.showScreen(MainFrame.PANEL_BATTLE);
            }
        }

        //We have finished with the event, remove it
        //from the system.
        this.game.setActiveScript(null);
    }
}
