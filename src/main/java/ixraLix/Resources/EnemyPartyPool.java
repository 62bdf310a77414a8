package ixraLix.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;

import ixraLix.Data.Abstract.Enemy.Enemy;
import ixraLix.Data.Abstract.Enemy.EnemyParty;

/**
 * This a Singleton class which is used to store the master list of enemy
 * parties in the system.
 *
 */
public class EnemyPartyPool
{
     /**
     * The singleton reference
     */
    private static EnemyPartyPool instance;

    /**
     * The list of items for this pool
     */
    private Dictionary<Integer, EnemyParty> items;

    /**
     * The constructor is private for singleton
     */
    private EnemyPartyPool()
    {
       this.items = new Hashtable<Integer, EnemyParty>();
       this.loadData();
    }

    /**
     * Returns the singleton instance
     */
    public static EnemyPartyPool getInstance()
    {
       // First use reads enemyparty.cfg. It also builds EnemyPool if needed, which in turn loads
       // its own files.
       if (EnemyPartyPool.instance == null)
          EnemyPartyPool.instance = new EnemyPartyPool();

       return EnemyPartyPool.instance;
    }

    /**
     * Return the item with the given key
     *
     * @param i Enemey party ID to search with
     */
    public EnemyParty getPoolItem(Integer i)
    {
       EnemyParty item = null;
       try
       {
          // A null key throws inside Hashtable.get and returns null here, just like an unknown ID.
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
        //Postconditions: Loads a master collection of enemy parties to be used
        // by the rpg engine.

        //Variables:
        String filename = "enemyparty.cfg", line = "";
        String[] columns = null, enemyColumns = null;
        Integer ID = 0;
        InputStream fileStream = null;
        BufferedReader reader = null;
        EnemyParty enemyParty = null;
        Integer enemyID = 0;
        Enemy enemy = null;
        Boolean boss = false;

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
            // An exception in a row ends loading, and rows before it stay. A repeated party ID
            // replaces the earlier one.
            while (reader.ready())
            {
                line = reader.readLine();
                columns = line.split(",");

                //Skip header
                if (columns[0].equals("ID"))
                    continue;

                //Create the item
                ID = Integer.valueOf(columns[0]);
                // Column 1 lists enemy IDs separated by colons. For example, "3:3:5" gives a party
                // of three, with enemy 3 twice.
                enemyColumns = columns[1].split(":");
                enemyParty = new EnemyParty(ID);

                //Add the enemies
                for (Integer i = 0; i < enemyColumns.length; i++)
                {
                    enemyID = Integer.valueOf(enemyColumns[i]);
                    // The pooled Enemy object is added directly, so repeats and other parties hold
                    // the same instance. An unknown ID adds null.
                    enemy = EnemyPool.getInstance().getPoolItem(enemyID);
                    enemyParty.getEnemies().add(enemy);
                }

                //Set boss battle
                if (columns[2].equals("BOSS"))
                    boss = true;
                else
                    boss = false;
                // Only the exact text BOSS in column 2 marks a boss battle. A row without a column
                // 2 throws and ends loading.
                enemyParty.setIsBossBattle(boss);

                //Add the item to the list
                this.items.put(ID, enemyParty);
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
