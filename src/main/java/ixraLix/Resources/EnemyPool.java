package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import ixraLix.Data.Abstract.Enemy.Enemy;
import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Raw.Graphics.EnemySet;

/**
 * This a Singleton class which is used to store the master list of enemies in the rpg engine
 *
 */
public class EnemyPool
{
    /**
     * The singleton reference
     */
    private static EnemyPool instance;

    /**
     * The list of items for this pool
     */
    private Dictionary<Integer, Enemy> items;

    /**
     * The constructor is private for singleton
     */
    private EnemyPool()
    {
       this.items = new Hashtable<Integer, Enemy>();
       this.loadData();
    }

    /**
     * Returns the singleton instance
     */
    public static EnemyPool getInstance()
    {
       // First use reads enemy.cfg. It also loads EnemySetPool and ItemPool through the lookups
       // below.
       if (EnemyPool.instance == null)
          EnemyPool.instance = new EnemyPool();

       return EnemyPool.instance;
    }

    /**
     * Return the item with the given key
     *
     * @param i ID to search with
     */
    public Enemy getPoolItem(Integer i)
    {
       Enemy item = null;
       try
       {
          // A null key and an unknown ID both give null.
          item = this.items.get(i);
          return item;
       }
       catch(Exception e)
       {
          return null;
       }
    }

    /**
     * This method gathers data from an external resource file
     * and uses it to populate the list of items.
     *
     */
    private void loadData()
    {
        //Preconditions: None
        //Postconditions: Loads a master collection of enemys to be used
        // by the rpg engine.

        //Variables:
        String filename = "enemy.cfg", line = "";
        String[] columns = null;
        InputStream fileStream = null;
        BufferedReader reader = null;
        Enemy enemy = null;

        //Types from file
        Integer ID = -1, HP = 0, MP = 0, Atk = 0;
        Integer Def = 0, Mag = 0, Bar = 0, enemySetID = 0;
        EnemySet enemySet = null;
        Integer experience = 0, gold = 0, itemID = null;
        Item item = null;
        Double itemChance = 0.0, attackChance = 0.0;
        Double magicChance = 0.0;

        //Load the config file
        try
        {
            // The path is relative to this package. A missing file leaves the pool empty.
            fileStream = this.getClass().getResourceAsStream("Config/" + filename);
            reader = new BufferedReader(new InputStreamReader(fileStream));
        }
        catch (Exception e)
        {
            System.err.println("Error openning file" + filename);
            System.err.println(e.toString());
            return;
        }

        //Process the file
        try
        {
            // An exception in any row ends loading. Earlier rows stay, and a repeated ID replaces
            // the earlier enemy.
            while (reader.ready())
            {
                line = reader.readLine();
                columns = line.split(",");

                //Skip header
                if (columns[0].equals("ID"))
                    continue;

                //Create the item
                ID = Integer.valueOf(columns[0]);
                // Columns 1 to 6 are HP, MP, Atk, Def, Mag and Bar, in the same order as the Enemy
                // constructor arguments. Swapped columns in the file swap stats without any error.
                HP = Integer.valueOf(columns[1]);
                MP = Integer.valueOf(columns[2]);
                Atk = Integer.valueOf(columns[3]);
                Def = Integer.valueOf(columns[4]);
                Mag = Integer.valueOf(columns[5]);
                Bar = Integer.valueOf(columns[6]);
                enemySetID = Integer.valueOf(columns[7]);
                // An unknown enemy set ID gives null here, and loading goes on.
                enemySet = EnemySetPool.getInstance().getPoolItem(enemySetID);
                experience = Integer.valueOf(columns[8]);
                gold = Integer.valueOf(columns[9]);
                itemID = Integer.valueOf(columns[10]);
                // A -1 in column 10 means the enemy carries no item.
                if (itemID == -1)
                    item = null;
                else
                    item = ItemPool.getInstance().getPoolItem(itemID);
                // The three chances are parsed as decimals with no range check. All 14 columns
                // must be present, or the row throws.
                itemChance = Double.valueOf(columns[11]);
                attackChance = Double.valueOf(columns[12]);
                magicChance = Double.valueOf(columns[13]);

                enemy = new Enemy(ID, HP, MP, Atk,
                            Def, Mag, Bar, enemySet, experience,
                            gold, item, itemChance,
                            attackChance, magicChance);

                //Add the item to the list
                this.items.put(ID, enemy);
            }
        }
        catch (Exception e)
        {
            System.err.println("Error reading file " + filename);
            System.err.println(e.toString());
        }

        //Close the file
        try
        {
            reader.close();
            fileStream.close();
        }
        catch (Exception e)
        {
            System.err.println("Error closing file " + filename);
            System.err.println(e.toString());
            return;
        }
    }
}
